package com.telrifen.cjsbds.ixrozo.document.target

import android.view.View

import com.telrifen.cjsbds.ixrozo.dialog.ConfirmCancelDialog
import com.talmevan.kitcommon.utils.ResourceUtil

//文档管理页面，删除按钮点击
class DeleteClickListener(private val fragmentView: ShowTargetDirectoryFragmentView) :
    (View) -> Unit {

    override fun invoke(it: View) {
        // No dialog is shown when the fragment has no context, for example when it is detached.
        fragmentView.fragment.context?.let { context ->
            ConfirmCancelDialog(context).apply {
                title = ResourceUtil.getString(2131952593)
                message = ResourceUtil.getString(2131952592)
                confirmText = ResourceUtil.getString(2131951627)
                cancelText = ResourceUtil.getString(2131951622)
                // Cancel only closes the dialog (the dialog dismisses itself); the selection stays.
                onConfirm = DeleteConfirmAction(this, fragmentView)
                show()
            }
        }
    }

}
