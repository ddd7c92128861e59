/*
 * Asks for confirmation before a refund. The click opens a dialog with the refund prompt and an OK
 * button, and only confirming hands off to ConfirmClickListener, which shows loading and submits
 * the record.
 */
package app.pay.listeners

import android.view.View
import app.model.SubscribeRecord
import com.ixrozo.pay.base.ui.ConfirmDialog
import com.tools.pay.R
import com.tools.pay.ui.SubRecordActivity

internal class RefundClickListener(
    val activity: SubRecordActivity,
    val record: SubscribeRecord
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The program's pay config has no refund interceptor, so a prompt is always shown.
        val dialog = ConfirmDialog(activity)
        dialog.binding.tvMessage.text = activity.getString(R.string.pay_sdk_refund_prompt)
        dialog.binding.tvConfirm.text = activity.getString(R.string.ok)
        // The dialog's callback argument is passed on as the clicked view.
        dialog.confirmCallback = { ConfirmClickListener(activity, record).onClick(it as View?) }
        dialog.show()
    }

}
