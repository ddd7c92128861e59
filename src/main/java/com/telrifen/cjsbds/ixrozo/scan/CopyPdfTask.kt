/*
 * Copies the PDF file whose path is stored on a ScanDataEntity into Downloads through PDFHelper.
 */
package com.telrifen.cjsbds.ixrozo.scan

import com.telrifen.cjsbds.ixrozo.utils.PDFHelper
import com.telrifen.cjsbds.repository.db.entity.ScanDataEntity
import java.io.File
import java.io.FileInputStream
import kotlin.jvm.internal.Ref

/** 从数据库记录复制 PDF 文件的任务 */
class CopyPdfTask(private val entity: ScanDataEntity, private val pathRef: Ref.ObjectRef<String>) {

    fun save(): Any? {
        // pathRef is read when save runs, and a missing pdfPath file throws FileNotFoundException.
        return PDFHelper.saveStreamToDownloads(FileInputStream(File(entity.pdfPath)), pathRef.element)
    }

}
