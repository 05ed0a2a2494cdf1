/*
 * Exercises the hc-audio module through UTSBridge method ids under Robolectric. It covers audio
 * playback over InnerAudioContext with ShadowMediaPlayer as the player, the error codes that reach
 * onError, compositing an image onto a color into a PNG, and opening external links. setUp builds
 * a started activity and hands it and its application context to UTSAndroid before registering, so
 * each test starts with a fresh activity. idle advances the main looper's clock, which is where
 * the player's callbacks and the 250 ms timeupdate ticks run.
 */
package uts.sdk.modules.hcAudio

import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Looper
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSBridge
import io.dcloud.uts.UTSCallback
import io.dcloud.uts.UTSError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo
import org.robolectric.shadows.util.DataSource
import uts.sdk.modules.DCloudUniCreateInnerAudioContext.InnerAudioContextError
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.time.Duration
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class HcAudioTest {
    private val src = "https://music.test/song.mp3"
    private val events = mutableListOf<String>()
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        UTSAndroid.hostContext = activity.applicationContext
        UTSAndroid.hostActivity = activity
        UniUTSMethodRegister.registerUTSMethod()
    }

    private fun call(id: Int, vararg args: Any) = UTSBridge.callUTSMethod("hc-audio", id, *args)

    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    // A new HcAudio on src, every event recorded by name and errors by code.
    private fun newAudio(source: String): Any {
        // Ids 1 to 7 take the listeners in the order of the names listed, 8 takes the error
        // listener and 11 the source. The source comes last so that the waiting event setSrc
        // raises right after prepareAsync reaches a listener.
        val audio = call(0)!!
        listOf("play", "pause", "stop", "waiting", "canplay", "ended", "timeupdate").forEachIndexed { index, name ->
            call(index + 1, audio, UTSCallback { events.add(name) })
        }
        // Errors arrive as InnerAudioContextError and are recorded by code only.
        call(8, audio, UTSCallback { args -> events.add("error " + (args[0] as InnerAudioContextError).errCode) })
        call(11, audio, source)
        return audio
    }

    @Test
    fun wrongArgumentCountAndUnknownIdGiveUTSError() {
        // The constructor takes no arguments, so one extra argument is refused.
        assertEquals("HcAudio.constructor parameters length error, got 1 parameters",
            assertThrows(UTSError::class.java) { call(0, "extra") }.message)
        assertEquals("methodId 27 not found in module hc-audio", assertThrows(UTSError::class.java) { call(27) }.message)
    }

    @Test
    fun playsASourceToItsEnd() {
        // The source is 2000 ms long and ready 100 ms after loading starts.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(src), MediaInfo(2000, 100))
        val audio = newAudio(src)
        call(18, audio)
        // Before the looper runs, only waiting has fired; the requested play is held until
        // preparation.
        assertEquals(listOf("waiting"), events)
        idle(1100)
        // Preparation at 100 ms gives canplay, then the held play, then the timeupdate ticks.
        assertEquals(listOf("waiting", "canplay", "play", "timeupdate"), events.distinct())
        // 1100 ms of idling less the 100 ms delay leaves 1000 ms played.
        assertEquals(1.0, call(13, audio) as Double, 0.01)
        // 2000 ms divided by 1000.0 gives exactly 2.0.
        assertEquals(2.0, call(14, audio))
        call(15, audio, 0.25)
        // The volume is returned as stored, so 0.25 comes back unchanged.
        assertEquals(0.25, call(16, audio))
        events.clear()
        idle(1500)
        assertEquals("ended", events.last())
        // From 1.1 s to the end at 2.1 s, only timeupdate events and one final ended arrive.
        // Completion removes the tick, so nothing follows ended.
        assertEquals(events.size - 1, events.count { it == "timeupdate" })
    }

    @Test
    fun pauseSeekAndStopMoveTheTime() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(src), MediaInfo(5000, 0))
        val audio = newAudio(src)
        // Set before play: with no preparation delay the player seeks to 1000 ms and plays 500 ms.
        // The call with id 19 then halts it, and the further 1000 ms of idling leaves the time at
        // 1.5.
        call(12, audio, 1)
        call(18, audio)
        idle(500)
        call(19, audio)
        idle(1000)
        assertEquals(1.5, call(13, audio) as Double, 0.01)
        call(17, audio, 3)
        idle(10)
        assertEquals(3.0, call(13, audio) as Double, 0.01)
        call(20, audio)
        idle(10)
        // The stop call seeks back to 0.
        assertEquals(0.0, call(13, audio) as Double, 0.01)
        assertEquals(listOf("pause", "stop"), events.filter { it == "pause" || it == "stop" })
    }

    @Test
    fun destroyReleasesThePlayer() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(src), MediaInfo(2000, 0))
        val audio = newAudio(src)
        call(18, audio)
        idle(500)
        // After id 26 no events arrive, though the source would have ended. getDuration answers
        // the Int 0 it gives when not prepared.
        call(26, audio)
        events.clear()
        idle(2000)
        assertEquals(listOf<String>(), events)
        assertEquals(0, call(14, audio))
    }

    @Test
    fun failuresReachOnErrorWithTheirCode() {
        // A path without http or https gives the file error 10003.
        val file = "/sdcard/missing.mp3"
        ShadowMediaPlayer.addException(DataSource.toDataSource(src), IOException("unreachable"))
        ShadowMediaPlayer.addException(DataSource.toDataSource(file), IOException("no such file"))
        val audio = newAudio(src)
        // The failed load left the player unprepared, so the duration reads 0.
        assertEquals(0, call(14, audio))
        newAudio(file)
        // Each pair is scheduled as a player error 500 ms into playback: SERVER_DIED maps to
        // 10001, an extra of MALFORMED to 10004, and what 1 with extra 0 to -1. The URL joins both
        // numbers, so every pair gets its own registered source.
        for ((what, extra) in listOf(MediaPlayer.MEDIA_ERROR_SERVER_DIED to 0, 1 to MediaPlayer.MEDIA_ERROR_MALFORMED, 1 to 0)) {
            val source = "https://music.test/$what$extra.mp3"
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(source), MediaInfo(2000, 0).apply { scheduleErrorAtOffset(500, what, extra) })
            call(18, newAudio(source))
            idle(1000)
        }
        // The two load errors are raised inside setSrc, before any of the scheduled ones.
        assertEquals(listOf("error 10002", "error 10003", "error 10001", "error 10004", "error -1"), events.filter { it.startsWith("error") })
    }

    @Test
    fun compositeOnColorWritesAPngOfTheSourceSize() {
        val source = File(activity.cacheDir, "in.png")
        // A blank 20 by 10 PNG serves as the source.
        ImageIO.write(java.awt.image.BufferedImage(20, 10, java.awt.image.BufferedImage.TYPE_INT_ARGB), "png", source)
        val contentUri = Uri.parse("content://images.test/in.png")
        // The shadow resolver serves the content URI from the file's stream.
        shadowOf(activity.contentResolver).registerInputStream(contentUri, source.inputStream())
        val image = call(23)!!
        for ((from, dest) in listOf(source.path to File(activity.filesDir, "a.png").path,
                source.path to "unifile://usr/b.png", contentUri.toString() to File(activity.filesDir, "c.png").path)) {
            // Success returns dest. The output is read back through convert2AbsFullPath, which
            // also resolves unifile paths, and must keep the source's 20 by 10 size.
            assertEquals(dest, call(24, image, from, "#00FF00", dest))
            val written = ImageIO.read(File(UTSAndroid.convert2AbsFullPath(dest)))
            assertEquals(20 to 10, written.width to written.height)
        }
        val dest = File(activity.filesDir, "d.png").path
        val gone = Uri.parse("content://images.test/gone.png")
        shadowOf(activity.contentResolver).registerInputStreamSupplier(gone) { throw FileNotFoundException() }
        // An unreadable content URI returns an empty string.
        assertEquals("", call(24, image, gone.toString(), "#00FF00", dest))
        // A color with only five hex digits also returns an empty string.
        assertEquals("", call(24, image, source.path, "#00FF0", dest))
    }

    @Test
    fun openExternalUrlOpensOnlyWebLinks() {
        for (link in listOf("http://www.test/a", "https://www.test/b")) {
            call(25, link)
            // nextStartedActivity takes the started intent off the list, so each loop pass sees
            // only its own.
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW to link, started.action to started.dataString)
        }
        call(25, "ftp://www.test/c")
        // An ftp link starts nothing.
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
