package com.telrifen.cjsbds.ixrozo.document.target

import android.view.View

import com.telrifen.cjsbds.ixrozo.dialog.ConfirmCancelDialog
import com.talmevan.kitcommon.utils.ResourceUtil

//文档管理页面，删除按钮点击
class DeleteClickListener(private val fragmentView: ShowTargetDirectoryFragmentView) :
    (View) -> Unit {

    override fun invoke(it: View) {
        // No dialog is shown when the fragment has no context, for example when it is detached.
        fragmentView.fragment.context?.let { cc ->
            ConfirmCancelDialog(cc).apply {
                setTitle(ResourceUtil.getString(2131952593))
                setMessage(ResourceUtil.getString(2131952592))
                setConfirmText(ResourceUtil.getString(2131951627))
                setCancelText(ResourceUtil.getString(2131951622))
                // Both handlers hold the dialog itself; only the cancel handler also gets the
                // fragment view.
                onConfirm = DeleteConfirmAction(this)
                onCancel = DeleteCancelAction(this, fragmentView)
                show()
            }
        }
    }

}
