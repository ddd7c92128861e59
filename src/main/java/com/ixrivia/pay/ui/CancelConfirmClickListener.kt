/*
 * Opens a confirmation dialog for cancelling a subscription, but only for a logged-in user; a
 * click while logged out does nothing.
 */
package com.ixrivia.pay.ui

import android.view.View
import com.ixrivia.pay.R
import com.ixrivia.pay.base.ui.ConfirmDialog
import com.ixrivia.pay.login.LoginManager

class CancelConfirmClickListener(private val activity: SubscriptionActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        if (!LoginManager.isLoggedIn()) {
            return
        }
        val confirmDialog = ConfirmDialog(activity)
        confirmDialog.binding.titleText.setText(R.string.l_c)
        confirmDialog.binding.messageText.setText(R.string.v_c_d)
        confirmDialog.binding.confirmButton.setText(R.string.v_c_u)
        // This interceptor receives the dialog's dismissal and acts on the activity.
        confirmDialog.dismissInterceptor = CancelSubscriptionListener(activity)
        confirmDialog.show()
    }

}
