/*
 * Runs one media store query on a shared background thread, turns each row into an ImageMedia and
 * groups the rows into albums, then posts both lists to callback on the main thread. Set
 * projection and sortOrder before calling load, since the worker reads them when it runs. callback
 * is read only when the post is handled, so a callback assigned after load but before then still
 * gets the result.
 */
package com.media.picker.loader

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import com.media.picker.R
import com.media.picker.bean.ImageMedia
import com.media.picker.bean.MediaFolder
import java.io.File
import java.util.concurrent.Executors

/**
 * Queries the images under uri off the main thread and hands back, on the main thread, every image
 * and the albums: first "all pictures" (always there, also when empty), then one per bucket in the
 * order of their newest image.
 */
class ImageMediaLoader(context: Context, private val uri: Uri) {

    private val appContext = context.applicationContext

    var projection: Array<String>? = null

    var sortOrder: String? = null

    var callback: ((List<ImageMedia>, List<MediaFolder>) -> Unit)? = null

    fun load() {
        EXECUTOR.execute {
            val medias = arrayListOf<ImageMedia>()
            try {
                // use closes the cursor even when reading it throws. A failed query or read is
                // only printed, and any rows read before the failure are kept.
                appContext.contentResolver.query(uri, projection, null, null, sortOrder)?.use { cursor ->
                    while (cursor.moveToNext()) {
                        medias.add(toMedia(cursor))
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val folders = arrayListOf(
                MediaFolder(appContext.getString(R.string.mp_string_all_picture), medias.firstOrNull()?.uri, medias.size)
            )
            // groupBy keeps first-appearance order, so an album's cover is its first row in cursor
            // order. Two buckets with the same name merge into one album.
            medias.groupBy { it.folderName }.forEach { (name, list) ->
                folders.add(MediaFolder(name, list.first().uri, list.size))
            }
            MAIN.post { callback?.invoke(medias, folders) }
        }
    }

    private fun toMedia(cursor: Cursor): ImageMedia {
        val id = cursor.long(MediaStore.Files.FileColumns._ID)
        val path = cursor.string(MediaStore.MediaColumns.DATA)
        // A missing or empty bucket name falls back to the parent directory of the path, e.g.
        // /sdcard/Pictures/a.jpg goes to Pictures. An empty path gives an empty name.
        val bucket = cursor.string(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
            .ifEmpty { File(path).parentFile?.name ?: "" }
        return ImageMedia(
            id = id,
            uri = ContentUris.withAppendedId(uri, id),
            path = path,
            name = cursor.string(MediaStore.Images.Media.DISPLAY_NAME),
            folderName = bucket,
            size = cursor.long(MediaStore.MediaColumns.SIZE),
            mimeType = cursor.string(MediaStore.MediaColumns.MIME_TYPE),
            width = cursor.long(MediaStore.MediaColumns.WIDTH).toInt(),
            height = cursor.long(MediaStore.MediaColumns.HEIGHT).toInt(),
            dateAdded = cursor.long(MediaStore.MediaColumns.DATE_ADDED)
        )
    }

    private fun Cursor.string(column: String): String {
        val index = getColumnIndex(column)
        // A column absent from the projection, or a null cell, yields "" instead of throwing.
        return if (index < 0 || isNull(index)) "" else getString(index) ?: ""
    }

    private fun Cursor.long(column: String): Long {
        val index = getColumnIndex(column)
        // Missing or null numbers read as 0, so an image without size data gets width and height
        // 0.
        return if (index < 0 || isNull(index)) 0L else getLong(index)
    }

    companion object {
        /**
         * A single thread shared by every loader runs load requests one at a time, in submission
         * order.
         */
        private val EXECUTOR = Executors.newSingleThreadExecutor()
        private val MAIN = Handler(Looper.getMainLooper())
    }
}
