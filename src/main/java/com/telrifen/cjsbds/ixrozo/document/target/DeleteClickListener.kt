/*
 * Opens a confirmation dialog for deleting the selected documents, taking its title, message and
 * button texts from string resources; confirming hands the dialog and the fragment view to
 * DeleteConfirmAction.
 */
package com.telrifen.cjsbds.ixrozo.document.target

import android.view.View

import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.dialog.ConfirmCancelDialog
import com.talmevan.kitcommon.utils.ResourceUtil

//文档管理页面，删除按钮点击
class DeleteClickListener(private val fragmentView: ShowTargetDirectoryFragmentView) :
    (View) -> Unit {

    override fun invoke(it: View) {
        // No dialog is shown when the fragment has no context, for example while it is not
        // attached.
        fragmentView.fragment.context?.let { context ->
            ConfirmCancelDialog(context).apply {
                title = ResourceUtil.getString(R.string.delete_file_title)
                message = ResourceUtil.getString(R.string.delete_confirm_message)
                confirmText = ResourceUtil.getString(R.string.ai_ok)
                cancelText = ResourceUtil.getString(R.string.crop_quit_confirm)
                // Cancel only closes the dialog (the dialog dismisses itself); the selection stays.
                onConfirm = DeleteConfirmAction(this, fragmentView)
                show()
            }
        }
    }

}
