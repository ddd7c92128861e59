/*
 * On click, reports true to the optional callback and then dismisses the dialog it holds.
 */
package com.telrifen.app

import android.view.View
import com.telrifen.cjsbds.identify.base.ui.AIDialog

/**
 * 弹窗确定监听
 */
class DialogConfirmListener(
    val callback: ((Boolean) -> Unit)?,
    val dialog: AIDialog,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        callback?.invoke(true)
        dialog.dismiss()
    }
}
