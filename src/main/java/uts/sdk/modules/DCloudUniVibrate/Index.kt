/*
 * Exposes short and long vibration as callback-style functions. Each one asks VibrateNative for an
 * integer code and treats 0 as success and any other value as failure. It then calls either
 * success or fail, followed by complete, with the same result object. VibrateUniErrors maps the
 * three known codes to their messages.
 */
package uts.sdk.modules.DCloudUniVibrate

import io.dcloud.uts.Map
import io.dcloud.uts._uA

val VibrateUniErrorSubject = "uni-vibrate"

// 错误码定义
val VibrateUniErrors = Map<Number, String>(_uA(
	_uA(9001001, "vibrate:fail app context is null"),
	_uA(9001002, "vibrate:fail system not support"),
	_uA(9001003, "vibrate:fail trigger vibrator failed")
))

/**
 * 触发短时间手机震动
 */
val vibrateShort = fun(options: VibrateShortOptions) {
	val errCode = VibrateNative.vibrateShort(options.type)
	if (errCode == 0) {
		val success = VibrateShortSuccess(
			errMsg = "vibrateShort:ok"
		)
		options.success?.invoke(success)
		options.complete?.invoke(success)
	} else {
		// A nonzero code such as 9001002 is passed unchanged into the failure object, so complete
		// receives exactly what fail received.
		val errorMessage = createVibrateShortFail(errCode)
		options.fail?.invoke(errorMessage)
		options.complete?.invoke(errorMessage)
	}
}

/**
 * 触发长时间手机震动
 */
val vibrateLong = fun(options: VibrateLongOptions) {
	val errCode = VibrateNative.vibrateLong()
	if (errCode == 0) {
		val success = VibrateLongSuccess(
			errMsg = "vibrateLong:ok"
		)
		options.success?.invoke(success)
		options.complete?.invoke(success)
	} else {
		val errorMessage = createVibrateLongFail(errCode)
		options.fail?.invoke(errorMessage)
		options.complete?.invoke(errorMessage)
	}
}

fun createVibrateShortFail(code: Number): IVibrateShortFail {
	return VibrateShortFailImpl(code)
}

fun createVibrateLongFail(code: Number): IVibrateLongFail {
	return VibrateLongFailImpl(code)
}
