package com.tools.pay.ui

import android.app.Dialog
import android.content.Context
import android.view.View
import com.tools.pay.PaySdk

/**
 * The pay SDK's VIP account prompt: its first button opens the subscription info, the second
 * closes it. The dialog sits in its root view's tag.
 */
class VipAccountDialog(context: Context) : Dialog(context) {

    companion object {
        @JvmStatic
        fun onFirstButtonClick(view: View) {
            PaySdk.skipToActivity("com.tools.pay.ui.SubInfoActivity")
            dismissOf(view)
        }

        @JvmStatic
        fun onSecondButtonClick(view: View) {
            dismissOf(view)
        }

        private fun dismissOf(view: View) {
            (view.rootView.tag as? Dialog)?.dismiss()
        }
    }
}
