/*
 * Type 0 forwards the click to PlVerifyInputFrag's submit handler; any other type casts target to
 * SubRecordActivity and goes back.
 */
package listeners

import android.view.View
import com.callaren.phonelogin.page.fragment.PlVerifyInputFrag
import com.tools.pay.ui.SubRecordActivity

class SubRecordClickListener(
    val type: Int,
    val target: Any
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> PlVerifyInputFrag.onSubmitClick(target as PlVerifyInputFrag, view)
            else -> (target as SubRecordActivity).onBackPressed()
        }
    }
}
