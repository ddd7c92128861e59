/*
 * Re-enables the resend view and restores its label, using the fragment's end-of-retry text, or a
 * default string when none is set.
 */
package phone.login

import androidx.appcompat.widget.AppCompatTextView
import com.callaren.phonelogin.R
import com.callaren.phonelogin.page.fragment.PlVerifyInputFrag

class ResendButtonReset(
    private val view: AppCompatTextView,
    private val frag: PlVerifyInputFrag
) : () -> Unit {
    override fun invoke() {
        view.isEnabled = true
        view.text = frag.getString(frag.retryEndTextRes ?: R.string.str_pl_et_phone_code_text)
    }
}
