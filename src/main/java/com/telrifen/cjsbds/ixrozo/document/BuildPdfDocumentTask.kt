/*
 * Builds a PDF from the image paths of the given records, keeping list order, by handing them to
 * ScanTextTableManager together with the fragment's activity.
 */
package com.telrifen.cjsbds.ixrozo.document

import com.telrifen.cjsbds.ixrozo.scan.ScanTextTableManager
import com.telrifen.cjsbds.repository.db.entity.DataContentEntity
import android.graphics.pdf.PdfDocument

internal class BuildPdfDocumentTask(
	private val documents: List<DataContentEntity>,
	private val fragmentView: IxrozoDocumentFragmentView
) {
	suspend operator fun invoke(): PdfDocument {
		val paths = arrayListOf<String>().apply {
			for (content in documents) {
				add(content.imgPath)
			}
		}
		// requireActivity throws if the fragment is not attached to an activity, so this task must
		// run while the view is alive.
		return ScanTextTableManager.createPdfDocument(fragmentView.fragment.requireActivity(), paths)
	}
}
