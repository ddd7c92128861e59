package com.telrifen.cjsbds.ixrozo.scan

import android.graphics.pdf.PdfDocument
import com.telrifen.cjsbds.ixrozo.utils.PDFHelper
import com.telrifen.cjsbds.ixrozo.utils.UriWrapper
import kotlin.jvm.internal.Ref

/**Writes the document through [PDFHelper] and stores the resulting uri*/
private suspend fun PdfDocument.saveDocumentToDownloads(
    outUriWrapper: Ref.ObjectRef<UriWrapper?>, savePath: Ref.ObjectRef<String>
) {
    // The result is returned through the ref, overwriting its previous element.
    outUriWrapper.element = PDFHelper.savePdfToDownloads(this, savePath.element)
}
