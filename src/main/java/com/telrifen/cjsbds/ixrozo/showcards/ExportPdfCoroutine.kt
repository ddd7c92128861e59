/*
 * Saves pdfDocument to Downloads under the name held in fileStr, and stores the resulting URI,
 * which may be null, in the shared fileUri reference for the caller to read once invoke returns.
 */
package com.telrifen.cjsbds.ixrozo.showcards

import android.graphics.pdf.PdfDocument
import com.telrifen.cjsbds.ixrozo.utils.PDFHelper
import com.telrifen.cjsbds.ixrozo.utils.UriWrapper
import kotlin.jvm.internal.Ref

class ExportPdfCoroutine(
    private val pdfDocument: PdfDocument,
    private val fileUri: Ref.ObjectRef<UriWrapper?>,
    private val fileStr: Ref.ObjectRef<String>
) {

    suspend operator fun invoke()
    {
        fileUri.element =
            PDFHelper.savePdfToDownloads(pdfDocument, fileStr.element)


    }
}
