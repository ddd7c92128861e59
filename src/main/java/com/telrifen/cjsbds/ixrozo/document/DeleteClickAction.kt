package com.telrifen.cjsbds.ixrozo.document

import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.dialog.ConfirmCancelDialog
import com.talmevan.kitcommon.log.LogHelper
import com.talmevan.kitcommon.utils.ResourceUtil

internal class DeleteClickAction(private val view: IxrozoDocumentFragmentView) : () -> Unit {
    override fun invoke() {
        LogHelper.a("IxrozoDocument_FV", "底部删除点击，回调删除")
        // With no attached context the dialog cannot be built, so the click is dropped without
        // feedback.
        val context = view.fragment.context ?: return
        val dialog = ConfirmCancelDialog(context).apply {
            setTitle(ResourceUtil.a(R.string.tips))
            setMessage(ResourceUtil.a(R.string.inspection_list_ixrozo_delete_content))
            setConfirmText(ResourceUtil.a(R.string.confirm))
            setCancelText(ResourceUtil.a(R.string.cancel))
            // The confirm and cancel handlers receive this dialog instance; cancel also receives
            // the fragment view.
            onConfirm = onDeleteConfirm(this)
            onCancel = onDeleteCancel(this, view)
        }

        dialog.show()
    }
}
