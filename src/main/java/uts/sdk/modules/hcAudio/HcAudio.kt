/*
 * Wraps one inner audio context in a class that guards the playback, seek and volume calls, and
 * forwards the context's events to callbacks the caller registers. The init block subscribes to
 * the context once, at construction. Each subscription reads its stored callback only when the
 * event fires, so a callback registered or replaced later still takes effect. Calls to the context
 * swallow any exception, and the getters fall back to 0.
 */
package uts.sdk.modules.hcAudio

import io.dcloud.uniapp.extapi.createInnerAudioContext
import uts.sdk.modules.DCloudUniCreateInnerAudioContext.InnerAudioContext

/**
 * 音频播放与进度控制的核心类。
 *
 * 基于 UniApp X 的 InnerAudioContext 封装，在 Android 平台提供原生音频播放能力。
 * 支持播放控制、进度跳转、音量调节、事件回调（播放/暂停/停止等）。
 */
open class HcAudio {
	/**
	 * Each instance creates and owns its own audio context when it is constructed and releases it
	 * in destroy().
	 */
	private val inner: InnerAudioContext = createInnerAudioContext()

	/**
	 * Each slot holds at most one callback, and registering again replaces the previous one. While
	 * a slot is null, the matching event does nothing.
	 */
	private var onPlayCb: (() -> Unit)? = null
	private var onPauseCb: (() -> Unit)? = null
	private var onStopCb: (() -> Unit)? = null
	private var onWaitingCb: (() -> Unit)? = null
	private var onCanplayCb: (() -> Unit)? = null
	private var onEndedCb: (() -> Unit)? = null
	private var onTimeUpdateCb: (() -> Unit)? = null
	private var onErrorCb: ((err: Any) -> Unit)? = null
	private var onNextCb: (() -> Unit)? = null
	private var onPrevCb: (() -> Unit)? = null

	open fun onPlay(cb: () -> Unit) { onPlayCb = cb }
	open fun onPause(cb: () -> Unit) { onPauseCb = cb }
	open fun onStop(cb: () -> Unit) { onStopCb = cb }
	open fun onWaiting(cb: () -> Unit) { onWaitingCb = cb }
	open fun onCanplay(cb: () -> Unit) { onCanplayCb = cb }
	open fun onEnded(cb: () -> Unit) { onEndedCb = cb }
	open fun onTimeUpdate(cb: () -> Unit) { onTimeUpdateCb = cb }
	open fun onError(cb: (err: Any) -> Unit) { onErrorCb = cb }
	open fun onNext(cb: () -> Unit) { onNextCb = cb }
	open fun onPrev(cb: () -> Unit) { onPrevCb = cb }

	/**
	 * Every control call swallows any Throwable, so a failed setSrc or play is silent to the
	 * caller.
	 */
	open fun setSrc(url: String) { try { inner.setSrc(url) } catch (e: Throwable) { } }
	open fun setStartTime(sec: Number) { try { inner.setStartTime(sec) } catch (e: Throwable) { } }
	/**
	 * A failed read returns 0, which cannot be told apart from a real position or duration of 0.
	 */
	open fun getCur(): Number { try { return inner.getCurrentTime() } catch (e: Throwable) { return 0 } }
	open fun getDur(): Number { try { return inner.getDuration() } catch (e: Throwable) { return 0 } }
	open fun setVolume(v: Number) { try { inner.setVolume(v) } catch (e: Throwable) { } }
	open fun getVolume(): Number { try { return inner.getVolume() } catch (e: Throwable) { return 0 } }
	open fun seek(sec: Number) { try { inner.seek(sec) } catch (e: Throwable) { } }
	open fun play() { try { inner.play() } catch (e: Throwable) { } }
	open fun pause() { try { inner.pause() } catch (e: Throwable) { } }
	open fun stop() { try { inner.stop() } catch (e: Throwable) { } }
	open fun destroy() { try { inner.destroy() } catch (e: Throwable) { } }
	open fun convertPath(p: String): String { return p }

	// Android 端为空实现
	open fun setMetadata(t: String, a: String, d: Number) { }

	/**
	 * Runs after the inner initializer above, so the context already exists. The context's event
	 * argument is dropped, except for errors, which pass it on as err.
	 */
	init {
		inner.onPlay({ _ -> onPlayCb?.invoke() })
		inner.onPause({ _ -> onPauseCb?.invoke() })
		inner.onStop({ _ -> onStopCb?.invoke() })
		inner.onWaiting({ _ -> onWaitingCb?.invoke() })
		inner.onCanplay({ _ -> onCanplayCb?.invoke() })
		inner.onEnded({ _ -> onEndedCb?.invoke() })
		inner.onTimeUpdate({ _ -> onTimeUpdateCb?.invoke() })
		inner.onError({ err -> onErrorCb?.invoke(err) })
	}
}
