/*
 * Exports scanned content as a PDF from two screens. The CardsActivityView extension saves the
 * record and builds the document from the view model. It then writes the file to Downloads on the
 * IO dispatcher, toasts the outcome and offers it for sharing. The ExportPdf class does the same
 * for an ID-card print view through PDFHelper.viewsToPdfFile. Both count a free use and then mark
 * their view as stopped or paused.
 */
package com.telrifen.cjsbds.ixrozo.scancards

import android.graphics.pdf.PdfDocument
import com.ixrozo.pay.manager.FreeUseManager
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.utils.PDFHelper
import com.telrifen.cjsbds.ixrozo.utils.UriWrapper
import com.talmevan.kitcommon.log.LogHelper
import com.talmevan.kitcommon.utils.showToast
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CardsActivityView.exportPdf() {
    loadingDialog.show()
    // A failed record save or page leaves no document, so the failure toast below is shown.
    val pdfDocument = runCatching {
        viewModel?.run {
            insertDb(activity, fileName)
        }
        // With no view model, an empty PdfDocument is saved instead.
        viewModel?.getPdfDocument(activity) ?: PdfDocument()
    }.onFailure { if (it is CancellationException) throw it }.getOrNull()
    var nameForPdf = fileName
    // Dots are removed before the extension is added, so "scan.v2" becomes "scanv2.pdf", while
    // "a.pdf" stays as is.
    if (!nameForPdf.endsWith(".pdf")) {
        nameForPdf = "${nameForPdf.replace(".", "")}.pdf"
    }
    var uriWrapper: UriWrapper? = null
    withContext(Dispatchers.IO) {
        uriWrapper = pdfDocument?.let { PDFHelper.savePdfToDownloads(it, nameForPdf) }
    }

    uriWrapper?.uri?.also {
        showToast(R.string.pdf_f_saved)
    } ?: kotlin.run {
        showToast(R.string.pdf_f_failed)
    }
    LogHelper.log("CardCropActivityView", "result uri ${uriWrapper?.uri}")
    // Sharing, the free-use count and closing the dialog run whether or not saving succeeded.
    PDFHelper.sharePdf(activity, uriWrapper?.uri)
    FreeUseManager.countFreeUse()
    isStopped = true
    loadingDialog.dismiss()
}

class ExportPdf(private val view: IdCardActivityView) {
    suspend fun run() {
        view.clipEnabled = true
        view.loadingDialog.value.show()
        val printView = ScanDataManager.createIdCardPrintView(view.getActivity())
        view.saveViewToDb(printView)
        val result = PDFHelper.viewsToPdfFile(view.dateText, mutableListOf(printView))
        val resultUri = result?.uri
        if(resultUri != null){
            R.string.export_pdf_done.showToast()
        }else{
            R.string.export_pdf_start.showToast()
        }
        view.loadingDialog.value.dismiss()
        FreeUseManager.countFreeUse()
        PDFHelper.sharePdf(view.getActivity(), resultUri)
        view.paused = true
    }
}
