package com.media.picker.bean

import android.net.Uri

/**
 * One image row of MediaStore as the picker shows it; folderName is the album (bucket) it sits in.
 */
data class ImageMedia(
    val id: Long,
    val uri: Uri,
    val path: String,
    val name: String,
    val folderName: String,
    val size: Long,
    val mimeType: String,
    val width: Int,
    val height: Int,
    val dateAdded: Long
)
