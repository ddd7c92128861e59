package app.pay.listeners

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.model.SubscribeRecord
import app.pay.PaySdkHolder
import com.tools.pay.ui.SubRecordActivity
import kotlinx.coroutines.launch

class ConfirmClickListener(
    val activity: SubRecordActivity,
    val record: SubscribeRecord
) : View.OnClickListener {
    override fun onClick(v: View?) {
        PaySdkHolder.showDialog(activity)
        val scope = activity.lifecycleScope
        // The coroutine is bound to the activity lifecycle and is cancelled if the activity is
        // destroyed.
        scope.launch {
            activity.requestRefund(record)
        }
    }

}
