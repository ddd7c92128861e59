/*
 * Builds image file paths under the app temp directory and deletes file trees. createPngFile
 * resolves the directory, creating childPath when needed, and names the file <fileName>.png.
 * createImageFile reuses that directory with a .jpeg name instead. Neither method creates the
 * image file itself.
 */
package com.telrifen.cjsbds.ixrozo.scranner

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import com.telrifen.cjsbds.ixrozo.config.AppConfig
import java.io.File

abstract class CameraFileUtils {

    companion object{
        /**
         * Children are deleted before their directory because File.delete fails on a non-empty
         * directory; the first failed deletion returns false and leaves the rest in place, while a
         * missing file counts as success.
         */
        fun deleteRecursively(file: File): Boolean {
            if (file.exists()) {
                if (file.isFile) return file.delete()
                if (file.isDirectory) {
                    val files = file.listFiles()
                    // listFiles returns null when the directory cannot be read; the directory
                    // delete is then tried directly.
                    if (files != null) {
                        for (i in files.indices) {
                            if (!deleteRecursively(files[i])) return false
                        }
                    }
                    return file.delete()
                }
            } else {
                file.absolutePath
                return true
            }
            // Reached only for a path that exists but is neither a regular file nor a directory.
            return false
        }

        /**
         * Like createPngFile, for a JPEG: <temp>/<childPath>/<fileName>.jpeg (path only).
         */
        fun createImageFile(context: Context?, fileName: String?, childPath: String?): File? {
            // Only the parent of the PNG path is kept, so fileName "scan" yields
            // <temp>/<childPath>/scan.jpeg; null cases match createPngFile.
            val png = createPngFile(context, fileName, childPath) ?: return null
            return File(png.parentFile, "$fileName.jpeg")
        }

        fun createPngFile(context: Context?, fileName: String?, childPath: String?): File? {
            // A null context or name, or "-1" from getTempDirectory, gives null rather than a
            // path.
            if (context == null) return null
            if (fileName == null) return null
            val sdCardPath: String = AppConfig.getTempDirectory()
            if (TextUtils.equals("-1", sdCardPath)) return null

            val targetFile: File
            if (childPath != null) {
                targetFile = File(sdCardPath, childPath)
                if (!targetFile.exists()) {
                    targetFile.mkdirs()
                }
            } else {
                targetFile = File(sdCardPath)
            }
            // The enum name "PNG" lowercased gives the extension, so fileName "page1" becomes
            // page1.png.
            return File(
                targetFile, StringBuilder().append(fileName).append(".").append(Bitmap.CompressFormat.PNG.toString().lowercase()).toString())
        }
    }
}
