package ai.dordevik.anurasdk.output.listener

import android.view.View
import androidx.fragment.app.Fragment
import com.ixrozo.pay.PayHelper
import com.telrifen.cjsbds.bingronpulse.measure.front.real.ui.activity.FrontCameraMeasureActivity
import com.telrifen.cjsbds.bingronpulse.measure.history.ui.activity.PulseNewHistoryActivity

/**
 * Click actions of the pulse report: 0 opens the measurement history, 1 the pay page for the full
 * report, 3 starts a new measurement (through its quota and VIP gate).
 */
class FragmentClickListener(private val fragment: Fragment, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = fragment.activity ?: return
        when (type) {
            0 -> PulseNewHistoryActivity.start(activity)
            1 -> PayHelper.startPay(activity)
            3 -> FrontCameraMeasureActivity.startWithPreload(activity)
        }
    }
}
