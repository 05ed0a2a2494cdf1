/*
 * Defines the option, success and fail types for short and long vibration, and VibrateNative,
 * which fires one system one-shot vibration and returns 0 on success or an error code. The fail
 * classes take a code and look up their message in VibrateUniErrors, under VibrateUniErrorSubject.
 */
package uts.sdk.modules.DCloudUniVibrate

import android.os.VibrationEffect
import android.os.Vibrator

import io.dcloud.uts.UTSAndroid

class VibrateShortOptions(
	// "heavy", "medium" or "light"
	val type: String,
	val success: ((res: VibrateShortSuccess) -> Unit)? = null,
	val fail: ((res: IVibrateShortFail) -> Unit)? = null,
	val complete: ((res: Any) -> Unit)? = null
)

class VibrateLongOptions(
	val success: ((res: VibrateLongSuccess) -> Unit)? = null,
	val fail: ((res: IVibrateLongFail) -> Unit)? = null,
	val complete: ((res: Any) -> Unit)? = null
)

class VibrateShortSuccess(val errMsg: String)

class VibrateLongSuccess(val errMsg: String)

interface IVibrateShortFail {
	val errCode: Number
	val errSubject: String
	val errMsg: String
}

interface IVibrateLongFail {
	val errCode: Number
	val errSubject: String
	val errMsg: String
}

class VibrateShortFailImpl(override val errCode: Number) : IVibrateShortFail {
	override val errSubject = VibrateUniErrorSubject
	/**
	 * A code missing from VibrateUniErrors leaves the message empty.
	 */
	override val errMsg = VibrateUniErrors[errCode] ?: ""
}

class VibrateLongFailImpl(override val errCode: Number) : IVibrateLongFail {
	override val errSubject = VibrateUniErrorSubject
	override val errMsg = VibrateUniErrors[errCode] ?: ""
}

/**
 * Vibrates through the app context's Vibrator and answers 0, or the error code of VibrateUniErrors.
 */
object VibrateNative {
	// A short vibration lasts 15 ms, its strength set by type.
	fun vibrateShort(type: String): Int {
		// 255 is the largest one-shot amplitude. Any type other than heavy or medium, including
		// light or an unknown string, gets 64.
		val amplitude = when (type) {
			"heavy" -> 255
			"medium" -> 128
			else -> 64
		}
		return vibrate(15, amplitude)
	}

	/**
	 * DEFAULT_AMPLITUDE leaves the strength to the device.
	 */
	fun vibrateLong(): Int = vibrate(400, VibrationEffect.DEFAULT_AMPLITUDE)

	private fun vibrate(millis: Long, amplitude: Int): Int {
		// The checks run in order: a missing context gives 9001001 before the vibrator is
		// consulted, no vibrator gives 9001002, and an exception from vibrate gives 9001003.
		val context = UTSAndroid.getAppContext() ?: return 9001001
		val vibrator = context.getSystemService(Vibrator::class.java)
		if (vibrator == null || !vibrator.hasVibrator()) return 9001002
		try {
			vibrator.vibrate(VibrationEffect.createOneShot(millis, amplitude))
		} catch (e: Throwable) {
			return 9001003
		}
		return 0
	}
}
