/*
 * Supplies LoaderManager callbacks that query MediaStore for external images and turn the cursor
 * into PickerInfo items. onCreateLoader sets up the given ImageLoader with the images uri and
 * projection, a three-way mime_type filter and newest-added-first order. onLoadFinished walks
 * every row and skips rows that are unusable or match an ignored path part. It builds a file or
 * content uri for each remaining row and hands the list to the ResultCallback. The ICursorLoader
 * passed in must be an ImageLoader, or the casts throw.
 */
package com.telrifen.cjsbds.identify.picker.data

import android.content.ContentUris
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import com.telrifen.cjsbds.identify.main.utils.FileHelper
import com.telrifen.cjsbds.identify.picker.data.loader.ICursorLoader
import com.telrifen.cjsbds.identify.picker.data.loader.ImageLoader
import java.io.File

class MediaPickerDataProvider {

    class MediaLoaderCallbacks(
        private val iCursorLoader: ICursorLoader,
        private val resultCallback: ResultCallback
    ) : LoaderManager.LoaderCallbacks<Cursor?> {

        override fun onCreateLoader(i: Int, bundle: Bundle?): Loader<Cursor?> {
            val loader = iCursorLoader as ImageLoader
            bundle?.getInt("bundle_type", 1)
            loader.setUri(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            loader.setProjection(loader.imageProjection)
            // Each ? is filled in order from the selection args set next.
            loader.setSelection("mime_type=? or mime_type=? or mime_type=?")
            loader.setSelectionArgs(loader.mimeTypes)
            loader.setSortOrder("date_added DESC")
            return loader
        }

        override fun onLoadFinished(loader: Loader<Cursor?>, cursor: Cursor?) {
            val imageLoader = iCursorLoader as ImageLoader
            val pickerInfos: ArrayList<PickerInfo>?
            if (cursor != null) {
                pickerInfos = ArrayList()
                // Rewinding first makes the loop start at the first row even if the cursor was
                // moved before.
                cursor.moveToPosition(-1)
                loop@ while (cursor.moveToNext()) {
                    // The _id column is an integer column, so a 0L default makes getColumnValue
                    // return a Long.
                    val id = LoaderHelper.getColumnValue(cursor, "_id", 0L) as Long
                    val path = LoaderHelper.getColumnValue(cursor, "_data", "").toString()
                    // Before API 29 the uri is built from the file path, so a row without a path
                    // cannot be used.
                    if (Build.VERSION.SDK_INT < 29 && TextUtils.isEmpty(path)) {
                        continue
                    }
                    // Skip images whose path contains one of the loader's ignored parts
                    for (ignoredPath in imageLoader.ignoredPaths) {
                        if (path.contains(ignoredPath)) {
                            continue@loop
                        }
                    }
                    // The storage flag is computed once and shared through FileHelper, with a
                    // second check inside the lock. Below API 29 it is true; otherwise it follows
                    // Environment.isExternalStorageLegacy.
                    if (FileHelper.legacyStorage == null) {
                        synchronized(FileHelper::class.java) {
                            if (FileHelper.legacyStorage == null) {
                                FileHelper.legacyStorage =
                                    Build.VERSION.SDK_INT < 29 || Environment.isExternalStorageLegacy()
                            }
                        }
                    }
                    val legacy = FileHelper.legacyStorage
                    // With legacy storage the file path is used directly, otherwise a content uri
                    val uri: Uri = if (legacy != null && legacy) {
                        Uri.fromFile(File(path))
                    } else {
                        // For example, id 57 gives the external images content uri with /57
                        // appended.
                        ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)
                    }
                    val title = LoaderHelper.getColumnValue(cursor, "title", "") as String
                    val size = LoaderHelper.getColumnValue(cursor, "_size", 0L) as Long
                    val mimeType = LoaderHelper.getColumnValue(cursor, "mime_type", "") as String
                    val dateAdded = LoaderHelper.getColumnValue(cursor, "date_added", 0L) as Long
                    val width = LoaderHelper.getColumnValue(cursor, "width", 0) as Int
                    val height = LoaderHelper.getColumnValue(cursor, "height", 0) as Int
                    val info = PickerInfo(id, path, title, size, mimeType, dateAdded, width, height, uri)
                    // The parent directory name becomes folderName: DCIM/Camera/a.jpg gives
                    // Camera, while a path with no parent, such as an empty one, gives an empty
                    // string.
                    val parentFile = File(path).parentFile
                    info.folderName = if (parentFile == null) "" else parentFile.name
                    pickerInfos.add(info)
                }
            } else {
                pickerInfos = null
            }
            // An empty list means no matching rows; null only means there was no cursor.
            resultCallback.onResult(pickerInfos)
        }

        override fun onLoaderReset(loader: Loader<Cursor?>) {
        }

    }
}
