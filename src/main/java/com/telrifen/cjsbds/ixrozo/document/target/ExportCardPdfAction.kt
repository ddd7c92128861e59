/*
 * Share-panel callback that asks the view model to export a card PDF, passing the dialog's context
 * and a callback bound to the dialog and view.
 */
package com.telrifen.cjsbds.ixrozo.document.target

import com.telrifen.cjsbds.ixrozo.dialog.share.DocumentShareDialog

internal class ExportCardPdfAction(
    private val dialog: DocumentShareDialog,
    private val view: ShowTargetDirectoryFragmentView
) : () -> Unit {
    override fun invoke() {
        (view.viewModel as ShowTargetDirectoryFragmentVM?)?.let { vm ->

            //导出打印Pdf
            vm.exportCardPdf(
                dialog.context,
                ExportCardPdfCallback(dialog, view)
            )
        }
    }
}
