/*
 * Handles the back button: when the screen was opened from the document list it finishes the
 * activity, and otherwise it shows the owner's cancel dialog.
 */
package com.telrifen.cjsbds.ixrozo.scanresult

import android.view.View

/**
 * 点击返回按钮的处理类
 */
internal class TopBackClick(private val owner: ScanResultView) : (View) -> Unit {

    override fun invoke(view: View) {
        if (owner.fromDocumentList) {
            owner.activity.finish()
        } else {
            owner.cancelDialog.value.show()
        }
    }
}
