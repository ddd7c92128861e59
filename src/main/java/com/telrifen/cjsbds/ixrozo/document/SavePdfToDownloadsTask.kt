/*
 * Names the output PDF after the record's topic with a .pdf extension and hands it to PDFHelper to
 * write into Downloads.
 */
package com.telrifen.cjsbds.ixrozo.document

import android.graphics.pdf.PdfDocument
import com.telrifen.cjsbds.ixrozo.bean.DocumentFileBean
import com.telrifen.cjsbds.ixrozo.utils.PDFHelper
import com.telrifen.cjsbds.ixrozo.utils.UriWrapper

internal class SavePdfToDownloadsTask(
	private val document: PdfDocument,
	private val bean: DocumentFileBean
) {
	suspend operator fun invoke(): UriWrapper? {
		val displayName = bean.entity?.topic + ".pdf"
		// The result is nullable and is returned unchanged from PDFHelper.
		return PDFHelper.savePdfToDownloads(document, displayName)
	}
}
