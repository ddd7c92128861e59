package com.telrifen.cjsbds.identify.picker.data

import android.net.Uri

/**
 * One image row from MediaStore: id, file path, title, size, mime type, date (seconds), size in
 * pixels and the uri to load it by; folderName is the name of the directory holding it.
 */
class PickerInfo(
    @JvmField val id: Long,
    @JvmField val imagePath: String?,
    @JvmField val title: String?,
    @JvmField val size: Long,
    @JvmField val mimeType: String?,
    @JvmField val dateModified: Long,
    @JvmField val width: Int,
    @JvmField val height: Int,
    @JvmField val uri: Uri?
) {
    @JvmField
    var folderName: String? = null

    override fun equals(other: Any?): Boolean = other is PickerInfo && other.id == id && other.uri == uri

    override fun hashCode(): Int = id.hashCode() * 31 + (uri?.hashCode() ?: 0)
}
