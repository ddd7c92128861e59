package com.telrifen.cjsbds.ixrozo.document.target

import com.telrifen.cjsbds.ixrozo.dialog.share.DocumentShareDialog

internal class ShareExcelAction(
    private val dialog: DocumentShareDialog,
    private val view: ShowTargetDirectoryFragmentView,
) : () -> Unit {
    /**
     * A new ShareExcelResultCallback is built per tap; a null viewModel means no export and no
     * callback.
     */
    override fun invoke() {
        (view.viewModel as ShowTargetDirectoryFragmentVM?)?.let { vm ->
            val resultCallback = ShareExcelResultCallback(dialog, view)
            // the view model runs the export on its own IO coroutine
            vm.shareExcel(resultCallback)
        }
    }
}
