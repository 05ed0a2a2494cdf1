package uts.sdk.modules.DCloudUniCreateInnerAudioContext

import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper

/**
 * What the error listener receives: one of the audio codes 10001 system, 10002 network,
 * 10003 file, 10004 format or -1 unknown, and what the player reported.
 */
class InnerAudioContextError(val errCode: Number, val errMsg: String)

/**
 * An audio context played through android.media.MediaPlayer, one listener per event.
 * Times are in seconds.
 */
open class InnerAudioContext {
	internal val player = MediaPlayer()
	private val handler = Handler(Looper.getMainLooper())
	private var src = ""
	private var startTime: Number = 0
	private var volume: Number = 1
	private var prepared = false
	private var playWhenReady = false

	private var onPlayCb: ((Any) -> Unit)? = null
	private var onPauseCb: ((Any) -> Unit)? = null
	private var onStopCb: ((Any) -> Unit)? = null
	private var onWaitingCb: ((Any) -> Unit)? = null
	private var onCanplayCb: ((Any) -> Unit)? = null
	private var onEndedCb: ((Any) -> Unit)? = null
	private var onTimeUpdateCb: ((Any) -> Unit)? = null
	private var onErrorCb: ((Any) -> Unit)? = null

	fun onPlay(cb: (Any) -> Unit) { onPlayCb = cb }
	fun onPause(cb: (Any) -> Unit) { onPauseCb = cb }
	fun onStop(cb: (Any) -> Unit) { onStopCb = cb }
	fun onWaiting(cb: (Any) -> Unit) { onWaitingCb = cb }
	fun onCanplay(cb: (Any) -> Unit) { onCanplayCb = cb }
	fun onEnded(cb: (Any) -> Unit) { onEndedCb = cb }
	fun onTimeUpdate(cb: (Any) -> Unit) { onTimeUpdateCb = cb }
	fun onError(cb: (Any) -> Unit) { onErrorCb = cb }

	// timeupdate fires every 250 ms while playing.
	private val tick = object : Runnable {
		override fun run() {
			onTimeUpdateCb?.invoke(Unit)
			handler.postDelayed(this, 250)
		}
	}

	init {
		player.setOnPreparedListener {
			prepared = true
			if (startTime.toDouble() > 0) player.seekTo(millis(startTime))
			onCanplayCb?.invoke(Unit)
			if (playWhenReady) play()
		}
		player.setOnInfoListener { _, what, _ ->
			if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) onWaitingCb?.invoke(Unit)
			false
		}
		player.setOnCompletionListener {
			handler.removeCallbacks(tick)
			onEndedCb?.invoke(Unit)
		}
		player.setOnErrorListener { _, what, extra ->
			val code = when {
				what == MediaPlayer.MEDIA_ERROR_SERVER_DIED -> 10001
				extra == MediaPlayer.MEDIA_ERROR_IO || extra == MediaPlayer.MEDIA_ERROR_TIMED_OUT -> loadErrorCode()
				extra == MediaPlayer.MEDIA_ERROR_MALFORMED || extra == MediaPlayer.MEDIA_ERROR_UNSUPPORTED -> 10004
				else -> -1
			}
			fail(code, "MediaPlayer error $what, $extra")
			true
		}
	}

	// A source that fails to load is a network error when it is fetched over http(s), else a file error.
	private fun loadErrorCode(): Int = if (src.startsWith("http://") || src.startsWith("https://")) 10002 else 10003

	private fun millis(sec: Number): Int = (sec.toDouble() * 1000).toInt()

	private fun fail(code: Int, message: String) {
		prepared = false
		playWhenReady = false
		handler.removeCallbacks(tick)
		onErrorCb?.invoke(InnerAudioContextError(code, message))
	}

	fun setSrc(url: String) {
		player.reset()
		handler.removeCallbacks(tick)
		prepared = false
		playWhenReady = false
		src = url
		try {
			player.setDataSource(url)
			player.setVolume(volume.toFloat(), volume.toFloat())
			player.prepareAsync()
			onWaitingCb?.invoke(Unit)
		} catch (e: Exception) {
			fail(loadErrorCode(), "cannot open $url: ${e.message}")
		}
	}

	fun setStartTime(sec: Number) { startTime = sec }

	// A play() before the source is ready starts playback once it is.
	fun play() {
		if (!prepared) { playWhenReady = true; return }
		player.start()
		handler.removeCallbacks(tick)
		handler.post(tick)
		onPlayCb?.invoke(Unit)
	}

	private fun halt() {
		playWhenReady = false
		if (player.isPlaying) player.pause()
		handler.removeCallbacks(tick)
	}

	fun pause() {
		halt()
		onPauseCb?.invoke(Unit)
	}

	// Stopping goes back to the start; the source stays loaded for the next play().
	fun stop() {
		halt()
		if (prepared) player.seekTo(0)
		onStopCb?.invoke(Unit)
	}

	fun seek(sec: Number) { if (prepared) player.seekTo(millis(sec)) }

	fun getCurrentTime(): Number = if (prepared) player.currentPosition / 1000.0 else 0

	fun getDuration(): Number = if (prepared) player.duration / 1000.0 else 0

	fun setVolume(v: Number) {
		volume = v
		player.setVolume(v.toFloat(), v.toFloat())
	}

	fun getVolume(): Number = volume

	// Releases the player; the context is not used again.
	fun destroy() {
		halt()
		prepared = false
		player.release()
	}
}
