/*
 * Builds a MediaStore image query and maps its rows to PickerInfo items. configure fills the
 * inherited query fields, and toItems walks a cursor over that query. For each row, toItems
 * applies path rules and picks either a file URI or a content URI. The legacy-storage decision is
 * cached in TempFileHelper and shared through it.
 */
package media.query

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import f2.MediaLoaderBase
import ia.CursorUtils
import ia.PickerInfo
import java.io.File
import java.util.ArrayList
import q9.TempFileHelper

/**
 *  获取图片数据源
 */
class ImageMediaLoader(context: Context) : MediaLoaderBase(context), MediaLoader {

    // 查询字段数组
    val IMAGE_PROJECTION = arrayOf(
        MediaStore.Files.FileColumns._ID,
        MediaStore.MediaColumns.DATA,
        MediaStore.MediaColumns.SIZE,
        MediaStore.MediaColumns.TITLE,
        MediaStore.MediaColumns.DATE_ADDED,
        MediaStore.MediaColumns.MIME_TYPE,
        MediaStore.MediaColumns.WIDTH,
        MediaStore.MediaColumns.HEIGHT)

    /**
     * mime type types
     */
    val mTypes = arrayOf(
        "image/jpeg",
        "image/jpg",
        "image/png"
    )

    /**
     * 路径中包含这些内容的文件会被跳过
     */
    val GIF_ERROR_LIST = arrayOf<String>()

    override fun toItems(cursor: Cursor?): java.util.ArrayList<PickerInfo>? {
        // A null cursor yields null, while a cursor with no rows yields an empty list.
        if (cursor == null) {
            return null
        }
        val result = ArrayList<PickerInfo>()
        while (cursor.moveToNext()) {
            val id = CursorUtils.getColumn(cursor, MediaStore.Files.FileColumns._ID, 0L) as Long
            val filePath = CursorUtils.getColumn(cursor, MediaStore.Files.FileColumns.DATA, "").toString()
            // From API 29 a row is kept even with an empty DATA path; below that, such rows are
            // dropped.
            if (Build.VERSION.SDK_INT >= 29 || !TextUtils.isEmpty(filePath)) {
                var isERROR = false
                val error = GIF_ERROR_LIST
                // With the list empty, no row is skipped here; any entry added is matched as a
                // plain substring of the path.
                for (e in error) {
                    if (filePath.contains(e)) {
                        isERROR = true
                        break
                    }
                }
                if (isERROR) {
                    continue
                }
                // Double-checked lazy init under a lock on TempFileHelper's class, so concurrent
                // loaders compute the flag once; it is true below API 29 or while external storage
                // is legacy.
                if (TempFileHelper.legacyStorage == null) {
                    synchronized(TempFileHelper::class.java) {
                        if (TempFileHelper.legacyStorage == null) {
                            TempFileHelper.legacyStorage =
                                !(Build.VERSION.SDK_INT >= 29 && !Environment.isExternalStorageLegacy())
                        }
                    }
                }
                val isLegacy = TempFileHelper.legacyStorage ?: false
                // Legacy storage gets a file URI from the path; otherwise the row id is appended
                // to the external images URI, so id 42 ends in /42.
                val photoUri = if (isLegacy) {
                    Uri.parse("file://$filePath")
                } else {
                    ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)
                }
                val displayName = CursorUtils.getColumn(cursor, MediaStore.Files.FileColumns.TITLE, "") as String
                val fileSize = CursorUtils.getColumn(cursor, MediaStore.Files.FileColumns.SIZE, 0L) as Long
                val mimeType = CursorUtils.getColumn(cursor, MediaStore.Files.FileColumns.MIME_TYPE, "") as String
                val time = CursorUtils.getColumn(cursor, MediaStore.Files.FileColumns.DATE_ADDED, 0L) as Long
                val w = CursorUtils.getColumn(cursor, MediaStore.Files.FileColumns.WIDTH, 0) as Int
                val h = CursorUtils.getColumn(cursor, MediaStore.Files.FileColumns.HEIGHT, 0) as Int
                val pictureItem = PickerInfo(id, filePath, displayName, fileSize, mimeType, time, w, h, photoUri)
                val file = File(filePath).parentFile
                // parentFile is null for a path with no parent, such as an empty one, which gives
                // an empty folder name.
                pictureItem.folderName = if (file == null) "" else file.name
                result.add(pictureItem)
            }
        }
        return result
    }

    override fun getLoader(): ImageMediaLoader = this

    override fun configure(args: Bundle?) {
        // args must be non-null, or !! throws.
        args!!.getInt("bundle_type", 1)
        m_uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        m_projection = IMAGE_PROJECTION
        // The three placeholders pair with the three entries of mTypes, so adding a type means
        // adding another "or mime_type=?".
        m_selection = "mime_type=? or mime_type=? or mime_type=?"
        m_args = mTypes
        m_orderBy = "date_added DESC"
    }
}
