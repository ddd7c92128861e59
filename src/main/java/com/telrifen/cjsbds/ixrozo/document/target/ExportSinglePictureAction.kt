/*
 * Share-panel callback with no arguments that hands the dialog and host view to the view's static
 * single-picture export.
 */
package com.telrifen.cjsbds.ixrozo.document.target

import com.telrifen.cjsbds.ixrozo.dialog.share.DocumentShareDialog

internal class ExportSinglePictureAction(
    private val dialog: DocumentShareDialog,
    private val view: ShowTargetDirectoryFragmentView
) : () -> Unit {
    override fun invoke() {

        //导出单张图片
        ShowTargetDirectoryFragmentView.exportSinglePicture(dialog, view)
    }
}
