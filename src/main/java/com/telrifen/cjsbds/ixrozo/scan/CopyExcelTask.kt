/*
 * Copies the Excel file whose path is stored on a ScanDataEntity into Downloads through PoiHelper.
 */
package com.telrifen.cjsbds.ixrozo.scan

import com.telrifen.cjsbds.ixrozo.utils.PoiHelper
import com.telrifen.cjsbds.repository.db.entity.ScanDataEntity
import java.io.File
import java.io.FileInputStream
import kotlin.jvm.internal.Ref

/** 从数据库记录复制 Excel 文件的任务 */
class CopyExcelTask(private val entity: ScanDataEntity, private val pathRef: Ref.ObjectRef<String>) {

    fun save(): Any? {
        // pathRef is read when save runs, so it must be set first, and a missing file throws
        // FileNotFoundException.
        return PoiHelper.saveStreamToDownloads(FileInputStream(File(entity.excelPath)), pathRef.element, false)
    }

}
