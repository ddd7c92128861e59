package com.tools.pay.ui

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import com.tools.pay.PaySdk

/**
 * The pay SDK's VIP account prompt: its first button opens the paywall, the second closes it. The
 * dialog sits in its root view's tag.
 */
class VipAccountDialog(context: Context) : Dialog(context) {

    companion object {
        @JvmStatic
        fun onFirstButtonClick(view: View) {
            var context: Context? = view.context
            while (context is ContextWrapper && context !is Activity) context = context.baseContext
            (context as? Activity)?.let { PaySdk.showPayPage(it) }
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
