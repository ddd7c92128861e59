/*
 * Renders each countdown tick into the text view, formatting the remaining count into the
 * fragment's retry text, or a default string when none is set.
 */
package phone.login

import androidx.appcompat.widget.AppCompatTextView
import com.callaren.phonelogin.R
import com.callaren.phonelogin.page.fragment.PlVerifyInputFrag

class CountDownTickHandler(
    private val view: AppCompatTextView,
    private val frag: PlVerifyInputFrag
) : (Int) -> Unit {
    override fun invoke(t: Int) {
        view.text = frag.getString(frag.retryTextRes ?: R.string.str_pl_count_time_reset, t.toString())
    }
}
