package app.pay.listeners

import android.view.View
import app.model.SubscribeRecord
import app.pay.ConfirmDialog2
import app.pay.PaySdkHolder
import com.tools.pay.R
import com.tools.pay.ui.SubRecordActivity

class RefundClickListener(
    val activity: SubRecordActivity,
    val record: SubscribeRecord
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val callback = PaySdkHolder.getPayConfig().callbacks
        // A configured interceptor may take over the refund; otherwise a prompt is shown.
        val handled = callback?.refundInterceptor?.invoke(activity, record) ?: false
        // A missing config callback, a missing interceptor or a false return all fall through to
        // the confirmation dialog.
        if (!handled) {
            val dialog = ConfirmDialog2(activity)
            dialog.setMessage(activity.getString(R.string.pay_sdk_refund_prompt))
            // Only the OK button goes on to request the refund.
            dialog.setPositiveButton(activity.getString(R.string.ok), ConfirmClickListener(activity, record))
            dialog.show()
        }
    }

}
