/*
 * Builds paths for a cache subdirectory and an app-specific external files directory from the
 * context held by KitCommManager. On failure it returns "-1" instead of throwing. Returned paths
 * end with a separator, so callers can append a file name directly.
 */
package com.telrifen.cjsbds.ixrozo.config

import com.talmevan.kitcommon.manager.KitCommManager
import java.io.File

object AppConfig {

    var tempDirPath = ""


    fun getTempDirectory(): String {
        val cahceDir = KitCommManager.getContext().cacheDir.absolutePath + File.separator + "wn_camera_temp"
        if (cahceDir.isNullOrEmpty() || cahceDir.trim().isEmpty()) {
            return "-1"
        }
        val file = File(cahceDir)
        if (file.exists()) {
            if (file.isDirectory) {
                return cahceDir + File.separator
            } else {
                // A plain file with the same name is removed so that mkdirs can create the
                // directory in its place.
                file.delete()
            }
        }
        if (!file.mkdirs()) {
            return "-1"
        }
        return cahceDir + File.separator
    }


    // 获取外置磁盘的相机路径的文档夹
    fun getDocumentDirectory(dirName: String): String {
        // getExternalFilesDir returns null when shared storage is unavailable.
        val documentDir = KitCommManager.getContext().getExternalFilesDir("wanNeng_document")
            ?: return "-1"
        return documentDir.absolutePath + File.separator + dirName + File.separator
    }

}
