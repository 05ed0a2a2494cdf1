/*
 * Drives the background audio module only through UTSBridge method ids, so registration, argument
 * checks and BackgroundAudioManager are exercised together. ShadowMediaPlayer plays the sources,
 * and idle advances the main looper. Because getBackgroundAudioManager returns one instance, setUp
 * writes 0 through id 11 on every run, a value that pauseSeekAndStopFireTheirEvents sets to 1.
 * setUp also registers its listeners again each time, and each registration replaces the previous
 * callback for that event.
 */
package uts.sdk.modules.DCloudUniGetBackgroundAudioManager

import android.os.Looper
import io.dcloud.uts.UTSBridge
import io.dcloud.uts.UTSCallback
import io.dcloud.uts.UTSError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo
import org.robolectric.shadows.util.DataSource
import java.io.IOException
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BackgroundAudioManagerTest {
    private val src = "https://music.test/background.mp3"
    private val events = mutableListOf<String>()
    private lateinit var manager: Any

    // The one manager from the start of its src, every event recorded by name and errors by code and message.
    @Before
    fun setUp() {
        UniUTSMethodRegister.registerUTSMethod()
        manager = call(1)!!
        call(11, manager, 0)
        // Each event name is registered under id 34 plus its place in this list.
        listOf("canplay", "play", "pause", "stop", "ended", "seeking", "seeked", "timeupdate").forEachIndexed { index, name ->
            call(34 + index, manager, UTSCallback { events.add(name) })
        }
        call(44, manager, UTSCallback { args ->
            val fail = args[0] as ICreateBackgroundAudioFail
            // Code and message go into one string, so a single comparison checks both.
            events.add("error ${fail.errCode} ${fail.errMsg}")
        })
    }

    private fun call(id: Int, vararg args: Any) = UTSBridge.callUTSMethod("_uni-getBackgroundAudioManager", id, *args)

    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun failObjectsCarryTheirCodesMessage() {
        val listed = call(0, 10004) as ICreateBackgroundAudioFail
        assertEquals(listOf<Any>(10004, "uni-getBackgroundAudioManager", "getBackgroundAudioManager:fail format error"),
            listOf(listed.errCode, listed.errSubject, listed.errMsg))
        // 123 is not in the table, so the message is empty.
        assertEquals("", (call(0, 123) as ICreateBackgroundAudioFail).errMsg)
    }

    @Test
    fun settingSrcPlaysItToTheEnd() {
        assertSame(manager, call(1))
        // The source is 2000 ms long and ready 100 ms after loading starts.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(src), MediaInfo(2000, 100))
        call(9, manager, src)
        call(15, manager, "Title")
        // Before the looper runs, preparation has not finished, so the requested play is still
        // pending and paused reads true.
        assertEquals(listOf(src, "Title", true), listOf(call(8, manager), call(14, manager), call(6, manager)))
        idle(600)
        // distinct folds the repeated timeupdate events, which come every 250 ms once playback
        // starts.
        assertEquals(listOf("canplay", "play", "timeupdate"), events.distinct())
        assertEquals(false, call(6, manager))
        assertEquals(2.0, call(2, manager))
        // The source is ready at 100 ms, so 600 ms of idling leaves 500 ms played: 0.5 seconds.
        assertEquals(0.5, call(4, manager) as Double, 0.01)
        // 2000 ms more runs past the 2-second end, so ended is the last event.
        idle(2000)
        assertEquals("ended", events.last())
        assertEquals(true, call(6, manager))
    }

    @Test
    fun pauseSeekAndStopFireTheirEvents() {
        // A preparation delay of 0 makes the source ready at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(src), MediaInfo(5000, 0))
        call(11, manager, 1)
        call(9, manager, src)
        idle(500)
        call(31, manager)
        assertEquals(true, call(6, manager))
        // Playback began at 1 second and ran for 500 ms, giving 1.5.
        assertEquals(1.5, call(4, manager) as Double, 0.01)
        call(32, manager, 3)
        // The 10 ms idle lets the seek completion arrive.
        idle(10)
        assertEquals(3.0, call(4, manager) as Double, 0.01)
        call(47, manager)
        call(30, manager)
        call(33, manager)
        idle(10)
        assertEquals(0.0, call(4, manager) as Double, 0.01)
        // drop(2) removes canplay and play. stop's seek back to 0 adds no seeked event, because
        // the flag was cleared at the earlier completion.
        assertEquals(listOf("pause", "seeking", "seeked", "stop"), events.filter { it != "timeupdate" }.drop(2))
    }

    @Test
    fun anUnopenableSrcReachesOnError() {
        ShadowMediaPlayer.addException(DataSource.toDataSource(src), IOException("unreachable"))
        call(9, manager, src)
        // setDataSource throws, setSrc catches it, and an https source maps to 10002. All of this
        // happens inside the call, so no idling is needed.
        assertEquals(listOf("error 10002 getBackgroundAudioManager:fail network error"), events)
    }

    @Test
    fun wrongArgumentCountAndUnknownIdGiveUTSError() {
        assertEquals("BackgroundAudioManager.seek parameters length error, got 0 parameters",
            assertThrows(UTSError::class.java) { call(32, manager) }.message)
        // No method is registered under 58.
        assertEquals("methodId 58 not found in module _uni-getBackgroundAudioManager",
            assertThrows(UTSError::class.java) { call(58) }.message)
    }
}
