/*
 * Checks, under Robolectric, values passed into and returned from the overloads of Outline.m. Each
 * test either reads back the framework object it gets or inspects the one it handed in. The last
 * two tests share assertSaved, which turns on view-attribute debugging and obtains a typed array
 * for one attribute from Theme_Material_Light. It then expects the view's attribute source map to
 * name that style.
 */
package androidx.tracing

import android.content.res.TypedArray
import android.graphics.Region
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.TracingConfig
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers
import androidx.tracing.`Trace$$ExternalSyntheticApiModelOutline0` as Outline

@RunWith(RobolectricTestRunner::class)
class TraceOutlineTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun remoteUserInfoCarriesPackageAndIds() {
        val info = Outline.m("com.example.player", 12, 10034)
        // Comparing lists reports all three fields in one assertion.
        assertEquals(listOf<Any>("com.example.player", 12, 10034), listOf(info.packageName, info.pid, info.uid))
    }

    @Test
    fun touchDelegateInfoCarriesItsRegions() {
        // A single 10 by 10 region is keyed to a fresh view, so exactly one region is expected, at
        // index 0.
        val region = Region(0, 0, 10, 10)
        val info = Outline.m(mapOf(region to View(context)))
        assertEquals(1, info.regionCount)
        assertEquals(region, info.getRegionAt(0))
    }

    @Test
    fun tracingConfigIsBuiltFromTheBuilder() {
        val config = Outline.m().addCategories(TracingConfig.CATEGORIES_WEB_DEVELOPER).build()
        assertEquals(TracingConfig.CATEGORIES_WEB_DEVELOPER, config.predefinedCategories)
    }

    @Test
    fun editorInfoKeepsTheGivenMimeTypes() {
        val info = EditorInfo()
        val types = arrayOf("image/png", "image/gif")
        Outline.m(info, types)
        // assertSame requires the very array that was passed in, not an equal one.
        assertSame(types, info.contentMimeTypes)
    }

    // With the platform's view-attribute debugging on, a view keeps where each attribute came from.
    private fun assertSaved(view: View, save: (IntArray, TypedArray) -> Unit) {
        ReflectionHelpers.setStaticField(View::class.java, "sDebugViewAttributes", true)
        val styleable = intArrayOf(android.R.attr.colorAccent)
        // The theme given here is the source the map below is expected to name.
        save(styleable, context.obtainStyledAttributes(android.R.style.Theme_Material_Light, styleable))
        assertEquals(mapOf(android.R.attr.colorAccent to android.R.style.Theme_Material_Light), view.attributeSourceResourceMap)
    }

    @Test
    fun recyclerViewSavesItsAttributeData() {
        val view = RecyclerView(context)
        // The call gets a null attribute set and zero for both the default style attribute and the
        // default style resource.
        assertSaved(view) { styleable, typed -> Outline.m(view, context, styleable, null, typed, 0, 0) }
    }

    @Test
    fun viewPager2SavesItsAttributeData() {
        val view = ViewPager2(context)
        assertSaved(view) { styleable, typed -> Outline.m(view, context, styleable, null, typed, 0, 0) }
    }
}
