/*
 * Disables the resend view and shows the countdown, using the fragment's retryTextRes or the
 * default string, with countDownTime as the format argument.
 */
package phone.login

import androidx.appcompat.widget.AppCompatTextView
import com.callaren.phonelogin.R
import com.callaren.phonelogin.page.fragment.PlVerifyInputFrag
import kotlinx.coroutines.CoroutineScope

/**
 * Disables the resend TextView and shows the countdown text.
 */
class CountdownTextUpdater(
    private val view: AppCompatTextView,
    private val frag: PlVerifyInputFrag,
) : (CoroutineScope) -> Unit {
    override fun invoke(scope: CoroutineScope) {
        view.isEnabled = false
        view.text = frag.getString(
            frag.retryTextRes ?: R.string.str_pl_count_time_reset,
            frag.countDownTime.toString(),
        )
    }
}
