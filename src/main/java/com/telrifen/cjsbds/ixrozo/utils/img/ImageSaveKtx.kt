/*
 * Every load goes through decodeSource, which accepts either a file path or a base64 data URI.
 * Every save wrapper ends in copyFileToGallery, which copies the file's bytes, or bitmapToGallery,
 * which compresses to JPEG. Both call writeToGallery. On Android 10 and later, writeToGallery
 * inserts a MediaStore entry under Pictures/<folder>. On older systems it writes a file there and
 * then asks the media scanner to index it. Callers see failures as a null result, not as an
 * exception.
 */
package com.telrifen.cjsbds.ixrozo.utils.img

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

/*
 * Loading pictures (from a file path or a "data:image/...;base64," URI) and saving pictures into
 * the gallery (Pictures/<folder>), as the scanner screens call them.
 */

private const val DEFAULT_FOLDER = "Scanner"

/**
 * Returns null for an empty path, a data URI with nothing after "base64,", the literal "null",
 * undecodable base64, or a missing file. With inJustDecodeBounds set it also returns null but
 * fills in the size fields.
 */
private fun decodeSource(path: String?, opts: BitmapFactory.Options): Bitmap? {
    if (path.isNullOrEmpty()) return null
    if (path.startsWith("data:")) {
        val b64 = path.substringAfter("base64,", "")
        if (b64.isEmpty() || b64 == "null") return null
        val bytes = runCatching { Base64.decode(b64, Base64.DEFAULT) }.getOrNull() ?: return null
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size, opts)
    }
    val file = File(path)
    if (!file.exists()) return null
    return BitmapFactory.decodeFile(file.absolutePath, opts)
}

/** Decodes the picture at most about reqWidth x reqHeight (power-of-two subsampling); null when unreadable. */
fun loadScaledBitmap(context: Context?, path: String?, reqWidth: Int, reqHeight: Int): Bitmap? {
    val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    // This is a bounds-only pass. The returned bitmap is ignored and only outWidth and outHeight
    // are read.
    decodeSource(path, bounds)
    // An unreadable source leaves the sizes non-positive, so nothing is decoded a second time.
    if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
    var sample = 1
    // Doubling stops before either side drops below the request. For example, 4000x3000 with a
    // request of 1000x1000 goes to sample 2, because 3000/4 = 750 would be too small. The decode
    // is then 2000x1500.
    while (bounds.outWidth / (sample * 2) >= reqWidth && bounds.outHeight / (sample * 2) >= reqHeight) sample *= 2
    return decodeSource(path, BitmapFactory.Options().apply { inSampleSize = sample })
}

/** Decodes the whole picture; null when unreadable. */
fun loadFullBitmap(context: Context?, path: String?): Bitmap? = decodeSource(path, BitmapFactory.Options())

/** Opens a new gallery entry Pictures/<folder>/<fileName> and writes it; null when it fails. */
private fun writeToGallery(context: Context, fileName: String, folder: String?, mime: String, write: (OutputStream) -> Unit): Uri? {
    // A null or empty folder falls back to DEFAULT_FOLDER.
    val dir = folder?.takeIf { it.isNotEmpty() } ?: DEFAULT_FOLDER
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val resolver = context.contentResolver
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
            put(MediaStore.Images.Media.MIME_TYPE, mime)
            put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + dir)
        }
        // Insert can throw or return null. Either way the result is null and nothing is written.
        val uri = runCatching { resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) }.getOrNull()
        if (uri != null) {
            // A null output stream counts as a failed write, the same as an exception from write.
            val ok = runCatching { resolver.openOutputStream(uri)?.use { write(it); true } ?: false }.getOrDefault(false)
            if (ok) return uri
            // The entry already exists after insert, so a failed write removes it again rather
            // than leaving an empty gallery item.
            runCatching { resolver.delete(uri, null, null) }
        }
        return null
    }
    // Older systems: a file in the public pictures folder, then handed to the media scanner.
    @Suppress("DEPRECATION")
    val base = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
    val target = File(File(base, dir).apply { mkdirs() }, fileName)
    // The media scan runs only after a successful write, because also is skipped on null.
    return runCatching { FileOutputStream(target).use { write(it) }; Uri.fromFile(target) }.getOrNull()
        ?.also { MediaScannerConnection.scanFile(context, arrayOf(target.absolutePath), arrayOf(mime), null) }
}

/**
 * The file's bytes are copied unchanged, and the entry is registered as image/jpeg.
 */
private fun copyFileToGallery(context: Context?, fileName: String, file: File?, folder: String?): Uri? {
    if (context == null || file == null || !file.exists()) return null
    return writeToGallery(context, fileName, folder, "image/jpeg") { out -> file.inputStream().use { it.copyTo(out) } }
}

private fun bitmapToGallery(bitmap: Bitmap?, context: Context?, fileName: String, folder: String?, quality: Int): Uri? {
    // A recycled bitmap is rejected up front, since compress cannot read its pixels.
    if (context == null || bitmap == null || bitmap.isRecycled) return null
    return writeToGallery(context, fileName, folder, "image/jpeg") { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }
}

/**
 * This wrapper and the file-based ones after it all call copyFileToGallery with the same
 * arguments; only the name differs.
 */
fun saveImage(context: Context?, fileName: String, file: File?, folder: String?): Uri? = copyFileToGallery(context, fileName, file, folder)

fun saveImage(bitmap: Bitmap?, context: Context?, fileName: String, folder: String?, quality: Int): Uri? =
    bitmapToGallery(bitmap, context, fileName, folder, quality)

fun saveImageToGallery(context: Context?, fileName: String, file: File?, folder: String?): Uri? = copyFileToGallery(context, fileName, file, folder)

fun saveImageFile(context: Context?, fileName: String, file: File?, folder: String?): Uri? = copyFileToGallery(context, fileName, file, folder)

fun saveImageToAlbum(context: Context?, fileName: String, file: File?, folder: String?): Uri? = copyFileToGallery(context, fileName, file, folder)

fun saveScannerImage(context: Context?, fileName: String, file: File?, folder: String?): Uri? = copyFileToGallery(context, fileName, file, folder)

/**
 * The JVM name is required here. Without it, this extension and the top-level saveScannerImage
 * would compile to the same JVM signature.
 */
@JvmName("saveScannerImageExt")
fun Context.saveScannerImage(fileName: String, file: File?, folder: String?): Uri? = copyFileToGallery(this, fileName, file, folder)

/** Saves the bitmap into the gallery; the saved entry as text (its URI), null when it fails. */
@JvmName("saveToGalleryExt")
fun Bitmap.saveToGallery(context: Context?, fileName: String): String? = bitmapToGallery(this, context, fileName, null, 100)?.toString()

/**
 * These bitmap wrappers always use quality 100 and the default folder.
 */
fun saveToGallery(bitmap: Bitmap?, context: Context?, fileName: String): Uri? = bitmapToGallery(bitmap, context, fileName, null, 100)

fun saveBitmap(bitmap: Bitmap?, context: Context?, fileName: String): Uri? = bitmapToGallery(bitmap, context, fileName, null, 100)

/**
 * This extension lets the caller choose the folder and the JPEG quality, which runs from 0 to 100.
 */
fun Bitmap.saveBitmap(context: Context?, fileName: String, folder: String?, quality: Int): Uri? =
    bitmapToGallery(this, context, fileName, folder, quality)

fun saveBitmapImage(bitmap: Bitmap?, context: Context?, fileName: String): Uri? = bitmapToGallery(bitmap, context, fileName, null, 100)
