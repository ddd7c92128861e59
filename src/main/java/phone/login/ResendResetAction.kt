/*
 * Re-enables the resend view and sets its label from resendTextResId, or from the default string
 * when that id is null.
 */
package phone.login

import androidx.appcompat.widget.AppCompatTextView
import com.callaren.phonelogin.R
import com.callaren.phonelogin.page.fragment.PlVerifyInputFrag

class ResendResetAction(
    private val tv: AppCompatTextView,
    private val fragment: PlVerifyInputFrag
) : () -> Unit {
    override fun invoke() {
        tv.isEnabled = true
        tv.text = fragment.getString(fragment.resendTextResId ?: R.string.str_pl_et_phone_code_text)
    }
}
