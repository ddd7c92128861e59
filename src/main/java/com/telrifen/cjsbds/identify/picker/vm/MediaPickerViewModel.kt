/*
 * Loads every JPEG, PNG and WebP image from external MediaStore on the IO dispatcher, newest
 * first, and publishes two LiveData lists. One list holds the folders: a leading "all" entry plus
 * one per parent directory. The other holds the images of the selected folder. selectFolder
 * filters the cached allImages, so it only has data after loadAllImages has finished. The chosen
 * folder is remembered, so a later reload still shows that folder's images.
 */
package com.telrifen.cjsbds.identify.picker.vm

import android.content.ContentUris
import android.content.Context
import android.provider.MediaStore
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telrifen.cjsbds.identify.picker.data.PickerFolder
import com.telrifen.cjsbds.identify.picker.data.PickerInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Picker data: all images from MediaStore (newest first), the folders they sit in (the first entry,
 * path "all", stands for every folder) and the images of the selected folder.
 */
class MediaPickerViewModel : ViewModel() {

    /**
     * Set to null when the query failed, so observers can tell a failed read from an empty
     * library, which still yields the "all" folder.
     */
    val pickerFolderListData = MutableLiveData<List<PickerFolder>?>()

    val pickerListData = MutableLiveData<List<PickerInfo>?>()

    /**
     * Last query result, kept for selectFolder; it becomes an empty list after a failed query.
     */
    private var allImages: List<PickerInfo> = emptyList()

    private var selectedFolder: PickerFolder? = null

    fun loadAllImages(context: Context) {
        // The query is given the application context rather than the one passed in.
        val appContext = context.applicationContext
        viewModelScope.launch {
            val images = withContext(Dispatchers.IO) { queryImages(appContext) }
            allImages = images ?: emptyList()
            pickerFolderListData.value = images?.let { buildFolders(it) }
            pickerListData.value = images?.let { filter(it, selectedFolder) }
        }
    }

    fun selectFolder(folder: PickerFolder) {
        selectedFolder = folder
        pickerListData.value = filter(allImages, folder)
    }

    private fun filter(images: List<PickerInfo>, folder: PickerFolder?): List<PickerInfo> {
        if (folder == null || folder.path == "all") return images
        // Matches on the image's parent directory, e.g. /storage/DCIM/Camera/a.jpg belongs to the
        // folder whose path is /storage/DCIM/Camera.
        return images.filter { File(it.imagePath ?: "").parent == folder.path }
    }

    private fun buildFolders(images: List<PickerInfo>): List<PickerFolder> {
        val folders = ArrayList<PickerFolder>()
        // The "all" entry counts every image and shows the newest one's uri, which is null when
        // there are none; its last argument is 0.
        folders.add(PickerFolder("all", images.firstOrNull()?.uri, "all", images.size, 0))
        // groupBy keeps first-seen order, so folders follow their newest image and list.first() is
        // that image; the last argument is folders.size at insertion, i.e. 1, 2, 3 and so on.
        images.groupBy { File(it.imagePath ?: "").parent }.forEach { (dir, list) ->
            folders.add(PickerFolder(dir, list.first().uri, list.first().folderName, list.size, folders.size))
        }
        return folders
    }

    /** Null when MediaStore could not be read (no permission or no provider). */
    private fun queryImages(context: Context): List<PickerInfo>? {
        // This column order is the index order read below: 0 is the id and 7 the height.
        val projection = arrayOf(
            MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.TITLE,
            MediaStore.Images.Media.SIZE, MediaStore.Images.Media.MIME_TYPE,
            MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT
        )
        return try {
            // A null cursor makes the whole result null, the same as a thrown exception.
            context.contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                "mime_type=? or mime_type=? or mime_type=?", arrayOf("image/jpeg", "image/png", "image/webp"),
                "date_added DESC"
            )?.use { cursor ->
                val list = ArrayList<PickerInfo>()
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(0)
                    // A missing path becomes "", which gives a null parent directory and an empty
                    // folderName.
                    val path = cursor.getString(1) ?: ""
                    val info = PickerInfo(
                        id, path, cursor.getString(2), cursor.getLong(3), cursor.getString(4),
                        cursor.getLong(5), cursor.getInt(6), cursor.getInt(7),
                        ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)
                    )
                    info.folderName = File(path).parentFile?.name ?: ""
                    list.add(info)
                }
                list
            }
        } catch (e: Exception) {
            // Any exception, such as a SecurityException without read permission, yields null.
            null
        }
    }
}
