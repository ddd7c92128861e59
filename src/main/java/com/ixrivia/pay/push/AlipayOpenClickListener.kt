/*
 * Opens the Alipay app at the applet whose id comes from PayHelper's pay config, using an alipays
 * deep link started as a new task. A missing config (the !! throws) or any other exception during
 * launch leaves isSuccess false and shows a short toast. The dialog is dismissed whether or not
 * the launch worked.
 */
package com.ixrivia.pay.push

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import com.ixrivia.pay.PayHelper
import com.ixrivia.pay.R
import app.dialog.AiDialog

class AlipayOpenClickListener(
    private val activity: MessageListActivity, private val dialog: AiDialog
) : View.OnClickListener {
    override fun onClick(v: View) {
        val context: Context = activity
        val dialog: Dialog = dialog
        var isSuccess = false
        try {
            val payConfig = PayHelper.payConfig!!
            val appletId = payConfig.appletId
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("alipays://platformapi/startapp?appId=$appletId&page=&query=")
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            isSuccess = true
        } catch (e: Exception) {
        }
        if (!isSuccess) {
            Toast.makeText(context, R.string.o_a_e, Toast.LENGTH_SHORT).show()
        }
        dialog.dismiss()
    }

}
