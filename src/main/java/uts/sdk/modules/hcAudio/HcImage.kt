/*
 * Flattens an image onto a solid background colour and writes the result as a PNG. It returns the
 * destination path on success and an empty string on any failure. The source may be a content URI
 * read through the app's content resolver, or a file path.
 */
package uts.sdk.modules.hcAudio

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color

import io.dcloud.uts.UTSAndroid

import java.io.File
import java.io.FileOutputStream

/**
 * Android 端图片合成工具。
 *
 * 将图片合成到纯色背景上，消除透明度。
 */
// Android 端的图片合成
open class HcImage {
  // 将图片合成到背景色上，消除透明度，返回合成后的文件路径
  open fun compositeOnColor(src: String, colorHex: String, dest: String): String {
    try {
      // 支持 content:// URI 和普通文件路径
      var bitmap: Bitmap? = null
      if (src.startsWith("content://")) {
        val ctx = UTSAndroid.getAppContext() ?: return ""
        val uri = android.net.Uri.parse(src)
        val stream = ctx.getContentResolver().openInputStream(uri) ?: return ""
        bitmap = stream.use { android.graphics.BitmapFactory.decodeStream(it) }
      } else {
        val path = toAbsPath(src)
        bitmap = android.graphics.BitmapFactory.decodeFile(path)
      }
      // Decoding yields null for unreadable data, which ends here as an empty string, like every
      // other failure.
      if (bitmap == null) return ""

      val w = bitmap.getWidth()
      val h = bitmap.getHeight()
      if (w <= 0 || h <= 0) return ""

      // Drawing the colour first and the bitmap over it blends each pixel by its alpha, so fully
      // transparent pixels show the background. If parseColor rejects the hex string, the catch
      // returns an empty string.
      val result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
      val canvas = Canvas(result)
      // 画底色
      canvas.drawColor(Color.parseColor(colorHex))
      // 画图片（透明像素会显示底色）
      canvas.drawBitmap(bitmap, 0f, 0f, null)

      FileOutputStream(File(toAbsPath(dest))).use { fos ->
        result.compress(Bitmap.CompressFormat.PNG, 100, fos)
        fos.flush()
      }

      return dest
    } catch (e: Throwable) {
      return ""
    }
  }

  /**
   * Only unifile paths are converted, and if conversion throws, the original string is used
   * unchanged.
   */
  private fun toAbsPath(p: String): String {
    if (p.startsWith("unifile://")) {
      try { return UTSAndroid.convert2AbsFullPath(p) } catch (e: Throwable) { }
    }
    return p
  }
}
