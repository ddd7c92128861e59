/*
 * Saves a file into Downloads through PDFHelper and publishes the resulting UriWrapper through a
 * shared reference.
 */
package com.telrifen.cjsbds.ixrozo.scan

import com.telrifen.cjsbds.ixrozo.utils.PDFHelper
import com.telrifen.cjsbds.ixrozo.utils.UriWrapper
import java.io.File
import java.io.FileInputStream
import kotlin.jvm.internal.Ref

/** 从文件生成 [UriWrapper] 的任务 */
class GetUriWrapSaveTask(private val wrapperRef: Ref.ObjectRef<UriWrapper>, private val file: File, private val pathRef: Ref.ObjectRef<String>) {

    fun save() {
        // The caller reads wrapperRef.element after save returns, and pathRef must be set
        // beforehand.
        wrapperRef.element = PDFHelper.saveStreamToDownloads(FileInputStream(file), pathRef.element)
    }

}
