/*
 * Routes a click by type. Type 0 hands it to PlVerifyInputFrag's back handler. Any other type
 * needs a SubInfoActivity as target, shows a confirmation dialog, and once the user confirms,
 * reuses SubInfoClickListener with type 1 to start the cancellation.
 */
package listeners

import android.view.View
import com.callaren.phonelogin.page.fragment.PlVerifyInputFrag
import com.tools.pay.R
import com.tools.pay.ui.SubInfoActivity
import com.ixrozo.pay.base.ui.ConfirmDialog

class CancelSubClickListener(
    val type: Int,
    val target: Any
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> PlVerifyInputFrag.onBackClick(target as PlVerifyInputFrag, view)
            else -> {
                val activity = target as SubInfoActivity
                val confirmDialog = ConfirmDialog(activity)
                val desc = activity.getString(R.string.pay_sdk_cancel_sub_desc)
                confirmDialog.binding.tvMessage.text = desc
                val ok = activity.getString(R.string.ok)
                confirmDialog.binding.tvConfirm.text = ok
                // Confirming delegates to the type-1 path, which launches cancelSubscription in
                // the activity's lifecycle scope.
                confirmDialog.confirmCallback = { SubInfoClickListener(1, activity).onClick(it as View?) }
                confirmDialog.show()
            }
        }
    }
}
