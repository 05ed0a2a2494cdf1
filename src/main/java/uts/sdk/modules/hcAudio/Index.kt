/*
 * Opens an http or https URL in an external viewer through the current activity.
 */
package uts.sdk.modules.hcAudio

import android.content.Intent

import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.indexOf
import io.dcloud.uts.numberEquals

fun openExternalUrl(url: String) {
  // An indexOf result of 0 means the URL starts with that scheme. Other schemes, a null activity
  // or a failed launch do nothing.
  if (numberEquals(url.indexOf("http://"), 0) || numberEquals(url.indexOf("https://"), 0)) {
    try {
      val activity = UTSAndroid.getUniActivity()
      if (activity != null) {
        val intent = Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
      }
    } catch (e: Throwable) {}
  }
}
