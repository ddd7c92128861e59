package com.media.picker.bean

import android.content.Context
import android.net.Uri

/**
 * An album of the picker: its name, the newest image as cover and how many images it holds.
 */
data class MediaFolder(
    val name: String,
    val cover: Uri?,
    val count: Int
) {
    fun getName(context: Context): String = name
}
