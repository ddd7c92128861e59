/*
 * Builds and shows a confirmation dialog for deleting documents from the fragment's bottom bar.
 * Deletion runs only when the user confirms, through ConfirmDeleteAction, while cancel is handled
 * by DismissDialogAction.
 */
package com.telrifen.cjsbds.ixrozo.document

import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.dialog.ConfirmCancelDialog
import com.talmevan.kitcommon.log.LogHelper
import com.talmevan.kitcommon.utils.ResourceUtil

internal class DeleteClickAction(private val view: IxrozoDocumentFragmentView) : () -> Unit {
    override fun invoke() {
        LogHelper.d("IxrozoDocument_FV", "底部删除点击，回调删除")
        // If the fragment is detached, its context is null and the click does nothing, so no
        // dialog is built.
        val context = view.fragment.context ?: return
        val dialog = ConfirmCancelDialog(context).apply {
            title = ResourceUtil.getString(R.string.tips)
            message = ResourceUtil.getString(R.string.inspection_list_ixrozo_delete_content)
            confirmText = ResourceUtil.getString(R.string.confirm)
            cancelText = ResourceUtil.getString(R.string.cancel)
            // The confirm handler receives this dialog and the fragment view; cancel only closes.
            onConfirm = ConfirmDeleteAction(this, view)
            onCancel = DismissDialogAction(this)
        }

        dialog.show()
    }
}
