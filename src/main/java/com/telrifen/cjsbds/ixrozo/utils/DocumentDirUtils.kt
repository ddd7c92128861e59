/*
 * Computes the document root path once under the app's internal files directory, caches it in
 * AppConfig.tempDirPath, and returns the cached value afterwards.
 */
package com.telrifen.cjsbds.ixrozo.utils

import com.telrifen.cjsbds.ixrozo.config.AppConfig
import com.talmevan.kitcommon.manager.KitCommManager
import java.io.File

object DocumentDirUtils {
    // 首次访问时在 filesDir 下拼出根目录路径并缓存到 AppConfig
    fun getRootDir(): String {
            if (AppConfig.tempDirPath.isEmpty()) {
                val docDire = File(KitCommManager.getContext().filesDir, "wanNeng_directory")
                // Only the path string is built; neither directory is created here.
                AppConfig.tempDirPath = docDire.absolutePath + File.separator + "wanNeng_dir_root"
            }
            return AppConfig.tempDirPath
    }
}
