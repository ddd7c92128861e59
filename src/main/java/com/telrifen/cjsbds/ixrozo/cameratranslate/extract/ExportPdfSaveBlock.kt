/*
 * Builds a PDF from the view model's item contents, shares it, then reports success.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate.extract

import android.content.Context
import com.telrifen.cjsbds.ixrozo.utils.PDFHelper
import com.talmevan.kitcommon.log.LogHelper

suspend fun saveExportedPdf(
    context: Context,
    fileName: String,
    viewModel: ExtractTextVM,
    callback: (Boolean) -> Unit
) = PDFHelper.textsToPdfFile(context, ArrayList(viewModel.dataList.map { it.content }), fileName)?.also {
    LogHelper.e("ExtractTextVM", "exportPdf() 导出完成")
    PDFHelper.sharePdf(context, it.uri)
    callback(true)
}
