/*
 * Opens a stream on the entity's excelPath file and hands it to PoiHelper.saveStreamToDownloads
 * with false and pathRef's element, read at call time, using an empty string when the element is
 * null.
 */
package com.telrifen.cjsbds.ixrozo.scan

import com.telrifen.cjsbds.ixrozo.utils.PoiHelper
import com.telrifen.cjsbds.repository.db.entity.ScanDataEntity
import java.io.File
import java.io.FileInputStream
import kotlin.jvm.internal.Ref

class SaveExcelDownloadTask(
    private val entity: ScanDataEntity,
    private val pathRef: Ref.ObjectRef<String?>
) {
    suspend operator fun invoke() =
        PoiHelper.saveStreamToDownloads(FileInputStream(File(entity.excelPath)), pathRef.element ?: "", false)
}
