/*
 * Exports the named scan's text as a PDF, forcing a .pdf name and building on the main dispatcher;
 * missing data, no file, or any thrown error sends false to the callback.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate.extract

import android.content.Context
import com.talmevan.kitcommon.log.LogHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ExtractTextVM.exportPdfScope(fileName: String, context: Context, callback: (Boolean) -> Unit) {
    try {
        // The lookup uses the name as given, before the extension is forced.
        val sde = findScanDataEntity(fileName)
        if (sde == null) {
            LogHelper.e("ExtractTextVM", "exportPdf() sde null")
            withContext(Dispatchers.Main) { exportPdfMissingDataCallback(callback) }
            return
        }

        // Make sure the exported file carries a .pdf extension
        val fileName =  if(fileName.endsWith(".pdf")) fileName else {
            // Every dot is removed first, so "scan.v2" becomes "scanv2.pdf".
            fileName.replace(".", "") + ".pdf"
        }

        val pdfFileUri = withContext(Dispatchers.Main) {
            saveExportedPdf(context, fileName, this@exportPdfScope, callback)
        }

        // Success was already reported inside saveExportedPdf, so only null needs reporting here.
        if (pdfFileUri == null) {
            LogHelper.e("ExtractTextVM", "exportPdf() pdfFileUri null")
            withContext(Dispatchers.Main) { exportPdfNotSavedCallback(callback) }
        }
    } catch (e: Throwable) {
        LogHelper.e("ExtractTextVM", "exportPdf() 异常 = " + e.message)
        withContext(Dispatchers.Main) { exportPdfErrorCallback(callback) }
    }
}
