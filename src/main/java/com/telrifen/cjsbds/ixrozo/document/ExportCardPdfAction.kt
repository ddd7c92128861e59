/*
 * Click handler that starts the card PDF export of the given documents in a coroutine tied to the
 * fragment's lifecycle, passing along the share dialog.
 */
package com.telrifen.cjsbds.ixrozo.document

import androidx.lifecycle.lifecycleScope
import com.telrifen.cjsbds.ixrozo.bean.DocumentFileBean
import com.telrifen.cjsbds.ixrozo.dialog.share.DocumentShareDialog
import kotlinx.coroutines.launch

internal class ExportCardPdfAction(
    private val view: IxrozoDocumentFragmentView,
    private val list: List<DocumentFileBean>,
    private val dialog: DocumentShareDialog
) : () -> Unit {
    override fun invoke() {
        view.fragment.lifecycleScope.launch {
            ExportCardPdfTask(dialog, list, view).run()
        }
    }
}
