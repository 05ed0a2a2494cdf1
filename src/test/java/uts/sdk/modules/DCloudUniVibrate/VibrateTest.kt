/*
 * Calls vibrateShort and vibrateLong with callbacks that record each outcome in order, and checks
 * duration and strength through Robolectric's ShadowVibrator. Every success or fail entry is
 * followed by complete.
 */
package uts.sdk.modules.DCloudUniVibrate

import android.os.Vibrator
import android.os.vibrator.StepSegment
import io.dcloud.uts.UTSAndroid
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVibrator
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class VibrateTest {
    private val results = mutableListOf<String>()
    private lateinit var vibrator: Vibrator

    @Before
    fun setUp() {
        // The module takes its context from here; setting it to null later makes vibrateLong fail
        // with 9001001.
        UTSAndroid.hostContext = RuntimeEnvironment.getApplication()
        vibrator = RuntimeEnvironment.getApplication().getSystemService(Vibrator::class.java)!!
    }

    private fun short(type: String) = vibrateShort(VibrateShortOptions(type,
        { results.add("success ${it.errMsg}") },
        { results.add("fail ${it.errCode} ${it.errSubject} ${it.errMsg}") },
        { results.add("complete") }))

    private fun long() = vibrateLong(VibrateLongOptions(
        { results.add("success ${it.errMsg}") },
        { results.add("fail ${it.errCode} ${it.errSubject} ${it.errMsg}") },
        { results.add("complete") }))

    /**
     * Reads the shadow's static list of effect segments by reflection. The last segment is the
     * latest vibration, and its amplitude is a fraction of 255.
     */
    private fun lastAmplitude(): Float =
        (ReflectionHelpers.getStaticField<List<Any>>(ShadowVibrator::class.java, "vibrationEffectSegments").last() as StepSegment).amplitude

    @Test
    fun shortVibrationLasts15msAtItsTypesStrength() {
        short("heavy")
        assertEquals(listOf("success vibrateShort:ok", "complete"), results)
        assertEquals(15L, shadowOf(vibrator).milliseconds)
        // An amplitude of 255 becomes 1.
        assertEquals(1f, lastAmplitude())
        short("light")
        // An amplitude of 64 becomes 64 / 255, about 0.25.
        assertEquals(64 / 255f, lastAmplitude(), 0.01f)
    }

    @Test
    fun longVibrationLasts400ms() {
        long()
        assertEquals(listOf("success vibrateLong:ok", "complete"), results)
        assertEquals(400L, shadowOf(vibrator).milliseconds)
    }

    @Test
    fun noContextOrNoVibratorFails() {
        // With no vibrator reported, the medium call fails with 9001002.
        shadowOf(vibrator).setHasVibrator(false)
        short("medium")
        UTSAndroid.hostContext = null
        long()
        assertEquals(listOf("fail 9001002 uni-vibrate vibrate:fail system not support", "complete",
            "fail 9001001 uni-vibrate vibrate:fail app context is null", "complete"), results)
    }
}
