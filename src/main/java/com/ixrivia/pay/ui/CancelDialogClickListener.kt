/*
 * Shows a confirmation dialog on the subscription manager screen with cancel-related title,
 * message and button text, and hands its dismissal to a listener bound to that activity.
 */
package com.ixrivia.pay.ui

import android.view.View
import com.ixrivia.pay.R
import com.ixrivia.pay.base.ui.ConfirmDialog

class CancelDialogClickListener(private val activity: SubManagerActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        val dialog = ConfirmDialog(activity)
        dialog.binding.titleText.setText(R.string.v_s_c_m)
        dialog.binding.messageText.setText(R.string.v_l_m_t_a)
        dialog.binding.confirmButton.setText(R.string.v_c_c)
        dialog.dismissInterceptor = SubManagerCancelListener(activity)
        dialog.show()
    }

}
