/*
 * Routes a click by kind: 0 finishes the target MessageDetailActivity, and any other kind runs the
 * target LoginWarnDialog's callback, if set, then dismisses that dialog.
 */
package com.ixrivia.pay.push

import android.view.View
import phonelogin.ui.LoginWarnDialog

class ClickHandler(private val kind: Int, private val target: Any): View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> (target as MessageDetailActivity).finish()
            else -> {
                val dialog = target as LoginWarnDialog
                dialog.callback?.invoke()
                dialog.dismiss()
            }
        }
    }
}
