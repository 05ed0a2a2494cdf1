// Stand-in for the host app's UTS runtime: the Android context and current activity that the host
// sets, and its unifile:// paths.
package io.dcloud.uts

import android.app.Activity
import android.content.Context
import java.io.File

object UTSAndroid {
    var hostContext: Context? = null
    var hostActivity: Activity? = null

    fun getAppContext(): Context? = hostContext

    fun getUniActivity(): Activity? = hostActivity

    // unifile://cache/... is in the app's cache folder, unifile://usr/... in its files folder.
    fun convert2AbsFullPath(path: String): String {
        val context = hostContext ?: return path
        return when {
            path.startsWith("unifile://cache/") -> File(context.cacheDir, path.removePrefix("unifile://cache/")).path
            path.startsWith("unifile://usr/") -> File(context.filesDir, path.removePrefix("unifile://usr/")).path
            else -> path
        }
    }
}
