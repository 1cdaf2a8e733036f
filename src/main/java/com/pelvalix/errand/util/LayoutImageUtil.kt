/*
 * Captures what the assigned view currently draws, at its laid-out size, as a JPEG and returns a
 * content Uri for it. Call init with a context and set view before getUri, and make sure the view
 * has already been laid out, because its width and height size the bitmap.
 */
package com.pelvalix.errand.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Environment
import android.support.v4.content.FileProvider
import android.view.View
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

/*
Renders a view into a JPEG file and exposes it through the file provider
 */
class LayoutImageUtil {

    lateinit var view: View
    lateinit var context: Context

    fun init(context: Context) {
        this.context = context
    }

    fun getUri(): Uri {
        // The file is created before writing, so getUri still returns a Uri for it even when one
        // of the catches below runs.
        val file = createImageFile()
        try {
            val fos = FileOutputStream(file)
            viewToBitmap(view, view.width, view.height)
                    .compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos.flush()
            fos.close()
        } catch (e: FileNotFoundException) {
            Util.showLog(e.message!!)
        } catch (e: IOException) {
            Util.showLog(e.message!!)
        }
        return getContentUri(file)
    }

    fun share() {
    }

    private fun getContentUri(file: File): Uri {
        // The authority string must match a FileProvider that the manifest declares, or
        // getUriForFile cannot resolve the file.
        return FileProvider.getUriForFile(context, "com.pelvalix.errand.provider", file)
    }

    private fun createImageFile(): File {
        // createTempFile appends random digits after this prefix, so two captures in the same
        // second still get distinct names.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"
        return File.createTempFile(imageFileName, ".jpg", context.getExternalFilesDir(Environment.DIRECTORY_PICTURES))
    }

    private fun viewToBitmap(view: View, width: Int, height: Int): Bitmap {
        // ARGB_8888 uses 4 bytes per pixel, so a 1080x1920 view needs about 8.3 MB.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    companion object {
        var instance = LayoutImageUtil()
    }
}
