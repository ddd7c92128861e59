/*
 * Copies a document's stored Excel file into Downloads under a new name and reports whether the
 * save returned a result.
 */
package com.telrifen.cjsbds.ixrozo.document

import com.telrifen.cjsbds.ixrozo.utils.PoiHelper
import com.telrifen.cjsbds.repository.db.entity.ScanDataEntity
import java.io.File
import java.io.FileInputStream
import java.io.InputStream

internal object ShareExcelWorker {
    suspend fun saveExcel(entity: ScanDataEntity): Boolean {
        val file = File(entity.excelPath)
        val inputStream = FileInputStream(file)
        var filename = entity.topic
        // The timestamp keeps names apart, so topic "Report" at time 1234 gives Report_V1234.xlsx.
        filename += "_V" + System.currentTimeMillis() + ".xlsx"
        return PoiHelper.saveStreamToDownloads(inputStream, filename, false) != null
    }
}
