/*
 * Hands out one BackgroundAudioManager, made on first request, that plays through an
 * InnerAudioContext and relays that context's callbacks as named events, with at most one listener
 * per name. Property setters drive the player: assigning src passes startTime, loads the source
 * and asks to play, and assigning playbackRate sets the speed if audio is already playing. Errors
 * from the inner context come back as InnerAudioContextError and are rebuilt as
 * CreateBackgroundAudioFailImpl, whose message is looked up in BackgroundAudioUniErrors by code.
 * Seek completion and buffering progress are read straight from the inner MediaPlayer.
 */
package uts.sdk.modules.DCloudUniGetBackgroundAudioManager

import android.media.PlaybackParams
import io.dcloud.uniapp.extapi.createInnerAudioContext
import io.dcloud.uts.Map
import io.dcloud.uts._uA
import uts.sdk.modules.DCloudUniCreateInnerAudioContext.InnerAudioContextError

val BackgroundAudioUniErrorSubject = "uni-getBackgroundAudioManager"

// 错误码定义
val BackgroundAudioUniErrors = Map<Number, String>(_uA(
    _uA(10001, "getBackgroundAudioManager:fail system error"),
    _uA(10002, "getBackgroundAudioManager:fail network error"),
    _uA(10003, "getBackgroundAudioManager:fail file error"),
    _uA(10004, "getBackgroundAudioManager:fail format error"),
    _uA(-1, "getBackgroundAudioManager:fail unknown error")
))

interface ICreateBackgroundAudioFail {
    val errCode: Number
    val errSubject: String
    val errMsg: String
}

class CreateBackgroundAudioFailImpl(override val errCode: Number) : ICreateBackgroundAudioFail {
    override val errSubject = BackgroundAudioUniErrorSubject
    /**
     * A code absent from BackgroundAudioUniErrors, such as 123, leaves errMsg empty rather than
     * null.
     */
    override val errMsg = BackgroundAudioUniErrors[errCode] ?: ""
}

/**
 * by lazy builds the manager on the first getBackgroundAudioManager call and returns that same
 * instance on every later call, so all callers share its listeners and fields.
 */
private val manager by lazy { BackgroundAudioManager() }

/**
 * 获取全局唯一的背景音频管理器
 */
fun getBackgroundAudioManager(): BackgroundAudioManager = manager

/**
 * The app's background audio, played through an InnerAudioContext. Times are in seconds.
 * Nothing raises prev and next on Android; their listeners are kept and removed like the rest.
 */
open class BackgroundAudioManager {
    private val inner = createInnerAudioContext()
    /**
     * Registering again replaces the earlier callback for that name, and emit finds nothing once
     * an off method has removed it.
     */
    private val listeners = HashMap<String, (Any) -> Unit>()
    private var errorListener: ((ICreateBackgroundAudioFail) -> Unit)? = null
    /**
     * True from seek() until the player reports that the seek is complete. The seekTo(0) in
     * InnerAudioContext.stop and the startTime seek on preparation leave it false, so they raise
     * no seeked event. inner.seek does nothing before preparation; the flag then stays set, and
     * the next completed seek of any kind emits seeked.
     */
    private var seeking = false

    /**
     * Filled from getDuration on canplay. A new src does not clear it, so it holds the previous
     * source's value until the next canplay.
     */
    var duration: Number = 0
    /**
     * Reads the position live; assigning goes through seek and so emits seeking.
     */
    var currentTime: Number
        get() = inner.getCurrentTime()
        set(value) { seek(value) }
    var paused = true
    var startTime: Number = 0
    // Setting a new src loads it and starts playing from startTime.
    var src = ""
        set(value) {
            field = value
            inner.setStartTime(startTime)
            inner.setSrc(value)
            // play must follow setSrc, because setSrc clears playWhenReady. Before preparation
            // this play only records the request; the prepared listener then seeks to startTime (1
            // second becomes seekTo(1000)) and starts playback.
            inner.play()
        }
    /**
     * Seconds of the source that are buffered, as set by the buffering listener: a 2000 ms source
     * at 50 percent gives 2000 / 1000.0 * 50 / 100 = 1.0.
     */
    var buffered: Number = 0
    /**
     * title through protocol are stored and read back; nothing in this class passes them to the
     * player.
     */
    var title = ""
    var epname = ""
    var singer = ""
    var coverImgUrl = ""
    var webUrl = ""
    var protocol = "http"
    /**
     * applyRate uses speed 1 when the rate is null.
     */
    var playbackRate: Number? = 1
        set(value) {
            field = value
            applyRate()
        }
    var cache = false

    init {
        // getDuration answers 0 until the player is prepared, so duration is read here, where
        // preparation has just finished.
        inner.onCanplay { duration = inner.getDuration(); emit("canplay") }
        // InnerAudioContext calls onPlay right after player.start, so isPlaying is true and
        // applyRate can set the speed.
        inner.onPlay { paused = false; applyRate(); emit("play") }
        inner.onPause { paused = true; emit("pause") }
        inner.onStop { paused = true; emit("stop") }
        inner.onEnded { paused = true; emit("ended") }
        inner.onWaiting { emit("waiting") }
        inner.onTimeUpdate { emit("timeupdate") }
        inner.onError { err ->
            paused = true
            // InnerAudioContext only ever passes an InnerAudioContextError to this callback, so
            // the cast holds. Only the code is kept; the table's message replaces the player's.
            errorListener?.invoke(CreateBackgroundAudioFailImpl((err as InnerAudioContextError).errCode))
        }
        // InnerAudioContext sets neither the seek-complete listener nor the buffering listener, so
        // these two assignments replace none of its own.
        inner.player.setOnSeekCompleteListener { if (seeking) { seeking = false; emit("seeked") } }
        inner.player.setOnBufferingUpdateListener { player, percent -> buffered = player.duration / 1000.0 * percent / 100 }
    }

    /**
     * Listeners receive Unit as their argument.
     */
    private fun emit(event: String) { listeners[event]?.invoke(Unit) }

    // The player takes a speed only while it plays; play applies it again.
    private fun applyRate() {
        if (inner.player.isPlaying) inner.player.playbackParams = PlaybackParams().setSpeed(playbackRate?.toFloat() ?: 1f)
    }

    fun play() { inner.play() }
    fun pause() { inner.pause() }
    fun stop() { inner.stop() }
    fun seek(position: Number) {
        // The flag and the seeking event come before the seek is requested, so the completion
        // callback finds the flag already set.
        seeking = true
        emit("seeking")
        inner.seek(position)
    }

    fun onCanplay(callback: (Any) -> Unit) { listeners["canplay"] = callback }
    fun onPlay(callback: (Any) -> Unit) { listeners["play"] = callback }
    fun onPause(callback: (Any) -> Unit) { listeners["pause"] = callback }
    fun onStop(callback: (Any) -> Unit) { listeners["stop"] = callback }
    fun onEnded(callback: (Any) -> Unit) { listeners["ended"] = callback }
    fun onSeeking(callback: (Any) -> Unit) { listeners["seeking"] = callback }
    fun onSeeked(callback: (Any) -> Unit) { listeners["seeked"] = callback }
    fun onTimeUpdate(callback: (Any) -> Unit) { listeners["timeupdate"] = callback }
    fun onPrev(callback: (Any) -> Unit) { listeners["prev"] = callback }
    fun onNext(callback: (Any) -> Unit) { listeners["next"] = callback }
    fun onWaiting(callback: (Any) -> Unit) { listeners["waiting"] = callback }
    fun onError(callback: (ICreateBackgroundAudioFail) -> Unit) { errorListener = callback }

    fun offCanplay() { listeners.remove("canplay") }
    fun offPlay() { listeners.remove("play") }
    fun offPause() { listeners.remove("pause") }
    fun offStop() { listeners.remove("stop") }
    fun offEnded() { listeners.remove("ended") }
    fun offSeeking() { listeners.remove("seeking") }
    fun offSeeked() { listeners.remove("seeked") }
    fun offTimeUpdate() { listeners.remove("timeupdate") }
    fun offPrev() { listeners.remove("prev") }
    fun offNext() { listeners.remove("next") }
    fun offError() { errorListener = null }
    fun offWaiting() { listeners.remove("waiting") }
}
