// The start: does the host app's part under Robolectric and no more. It sets the context and a
// started activity, registers both dispatchers, then calls them as the script would and prints
// what comes back. Inputs: -Dsrc (audio URL), -Dimage (PNG path), -Dcolor (#RRGGBB), -Dlink (URL).
// ShadowMediaPlayer stands in for the audio device, playing src as a 3-second source.
import android.app.Activity
import android.media.MediaDataSource
import android.os.Looper
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSBridge
import io.dcloud.uts.UTSCallback
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import uts.sdk.modules.DCloudUniVibrate.VibrateLongOptions
import uts.sdk.modules.DCloudUniVibrate.VibrateShortOptions
import uts.sdk.modules.DCloudUniVibrate.vibrateLong
import uts.sdk.modules.DCloudUniVibrate.vibrateShort
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HostExample {
    /**
     * error() throws IllegalStateException naming the missing property. src is read first, so
     * without it nothing is set up; image, color and link are read only after the audio calls have
     * run.
     */
    private fun input(name: String) = System.getProperty(name) ?: error("give -D$name=...")

    /**
     * Each callback prints the arguments it receives, joined with commas.
     */
    private fun printing(name: String) = UTSCallback { args -> println("  event $name ${args.joinToString()}") }

    /**
     * The player's callbacks and the 250 ms timeupdate ticks are posted to the main looper and run
     * only while this advances its clock. Kotlin tells this run apart from the test method run by
     * its Long argument.
     */
    private fun run(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun run() {
        val src = input("src")
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // hostContext and hostActivity must be set before any module call that needs a context or
        // an activity.
        UTSAndroid.hostContext = activity.applicationContext
        UTSAndroid.hostActivity = activity
        // MediaInfo gives a 3000 ms duration and a 100 ms preparation delay, so after run(1000)
        // the source has been ready for about 900 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(src), ShadowMediaPlayer.MediaInfo(3000, 100))
        // Both modules must be registered before callUTSMethod can find them by name.
        uts.sdk.modules.hcAudio.UniUTSMethodRegister.registerUTSMethod()
        uts.sdk.modules.DCloudUniGetBackgroundAudioManager.UniUTSMethodRegister.registerUTSMethod()

        println("hc-audio")
        // The number picks a method of the module, and the arguments are spread as varargs.
        val hc = { id: Int, args: Array<Any> -> UTSBridge.callUTSMethod("hc-audio", id, *args) }
        // The instance returned here is passed as the first argument of every later hc-audio call
        // on it.
        val audio = hc(0, arrayOf())!!
        // Each pair is a method id and the event name that its printing callback is labelled with.
        for ((id, name) in listOf(1 to "play", 7 to "timeupdate", 6 to "ended", 8 to "error")) hc(id, arrayOf(audio, printing(name)))
        hc(11, arrayOf(audio, src))
        hc(18, arrayOf(audio))
        run(1000)
        println("  getCur ${hc(13, arrayOf(audio))}, getDur ${hc(14, arrayOf(audio))}")
        hc(15, arrayOf(audio, 0.5))
        println("  getVolume ${hc(16, arrayOf(audio))}")
        hc(17, arrayOf(audio, 2.5))
        run(10)
        println("  seek 2.5: getCur ${hc(13, arrayOf(audio))}")
        run(1000)
        hc(19, arrayOf(audio))
        hc(20, arrayOf(audio))
        run(10)
        println("  pause, stop: getCur ${hc(13, arrayOf(audio))}")
        hc(26, arrayOf(audio))
        println("  destroy: getDur ${hc(14, arrayOf(audio))}")
        val image = hc(23, arrayOf())!!
        val dest = hc(24, arrayOf(image, input("image"), input("color"), "unifile://cache/composited.png"))
        println("  compositeOnColor: \"$dest\", ${File(activity.cacheDir, "composited.png").length()} bytes")
        hc(25, arrayOf(input("link")))
        // nextStartedActivity is null when no activity was started.
        println("  openExternalUrl started: ${shadowOf(activity).nextStartedActivity}")

        println("_uni-getBackgroundAudioManager")
        val bg = { id: Int, args: Array<Any> -> UTSBridge.callUTSMethod("_uni-getBackgroundAudioManager", id, *args) }
        val manager = bg(1, arrayOf())!!
        bg(15, arrayOf(manager, "Example title"))
        println("  title ${bg(14, arrayOf(manager))}")
        bg(35, arrayOf(manager, printing("play")))
        bg(38, arrayOf(manager, printing("ended")))
        bg(9, arrayOf(manager, src))
        println("  src ${bg(8, arrayOf(manager))}")
        run(1000)
        println("  currentTime ${bg(4, arrayOf(manager))}, duration ${bg(2, arrayOf(manager))}, paused ${bg(6, arrayOf(manager))}")
        // By now more than 3 seconds have played, past the end of the source, so paused is
        // expected to read true.
        run(3000)
        println("  paused ${bg(6, arrayOf(manager))}")

        println("vibrate")
        // The vibrate functions are called directly rather than through UTSBridge.
        vibrateShort(VibrateShortOptions("heavy", { println("  success ${it.errMsg}") }, { println("  fail ${it.errMsg}") }, { println("  complete") }))
        vibrateLong(VibrateLongOptions({ println("  success ${it.errMsg}") }, { println("  fail ${it.errMsg}") }, { println("  complete") }))
    }
}
