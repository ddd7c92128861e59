/*
 * Routes a click by type: type 0 goes to PlVerifyInputFrag's next handler, and any other type must
 * carry a SubInfoActivity and cancels its subscription.
 */
package listeners

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.callaren.phonelogin.page.fragment.PlVerifyInputFrag
import com.tools.pay.cancelSubscription
import com.tools.pay.ui.SubInfoActivity
import kotlinx.coroutines.launch

class SubInfoClickListener(
    val type: Int,
    val target: Any
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> PlVerifyInputFrag.onNextClick(target as PlVerifyInputFrag, view)
            else -> {
                val activity = target as SubInfoActivity
                // Runs in the activity's lifecycle scope, so the call stops when the activity is
                // destroyed.
                activity.lifecycleScope.launch { activity.cancelSubscription() }
            }
        }
    }
}
