/*
 * Starts a refund for one subscription record. The click shows the activity's loading indicator,
 * then submits the record from a coroutine on the activity's lifecycle scope, which is cancelled
 * when the activity is destroyed.
 */
package app.pay.listeners

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.model.SubscribeRecord
import com.tools.pay.ui.SubRecordActivity
import kotlinx.coroutines.launch

internal class ConfirmClickListener(
    val activity: SubRecordActivity,
    val record: SubscribeRecord
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.loading.show()
        val scope = activity.lifecycleScope
        scope.launch {
            SubRecordActivity.RefundSubmitter.submit(record, activity)
        }
    }

}
