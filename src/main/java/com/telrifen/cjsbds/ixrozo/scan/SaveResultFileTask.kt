/*
 * Writes an image's recognition result as JSON to the given path. It then records the path on the
 * image data and stores a type-3 database row that links the image's MD5 to that path.
 */
package com.telrifen.cjsbds.ixrozo.scan

import com.ixrozo.pay.utils.GsonUtil
import com.telrifen.cjsbds.repository.db.DbManager
import com.telrifen.cjsbds.repository.db.entity.ResContentEntity
import java.io.File
import java.io.FileOutputStream

internal suspend fun saveResultFile(imageData: ScanTextTableManager.ImageScannerData, filePath: String, imgBase64Md5: String) {
    // 保存结果
    val result = GsonUtil.toJson(imageData.scanResultTable)!!

    try {
        val file = File(filePath)
        val dir = file.parentFile
        if (!dir.exists()) { dir.mkdirs() }
        FileOutputStream(file).use { fos ->
            fos.write(result.toByteArray())
        }
    } catch (e: Exception) {
        // A failed write is logged, and no path or record is kept.
        e.printStackTrace()
        return
    }

    // This is set only after the write succeeded, so a set path means the file was written.
    imageData.tableTextFilePath = filePath
    // 保存文档
    DbManager.getResContentDao().insert(ResContentEntity().apply {
        this.imgBase64Md5 = imgBase64Md5
        // This is the same type number as the save folder chosen in onScanResultTask.
        this.type = 3
        this.content = filePath
    })
}
