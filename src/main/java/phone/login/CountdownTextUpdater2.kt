/*
 * Formats the remaining count into the countdown label, using the fragment's countTimeResId when
 * set and the default countdown string otherwise.
 */
package phone.login

import androidx.appcompat.widget.AppCompatTextView
import com.callaren.phonelogin.R
import com.callaren.phonelogin.page.fragment.PlVerifyInputFrag

class CountdownTextUpdater2(private val tv: AppCompatTextView,
    private val fragment: PlVerifyInputFrag
): (Int) -> Unit {
    override fun invoke(millis: Int) {
        tv.text = fragment.getString(fragment.countTimeResId ?: R.string.str_pl_count_time_reset, millis.toString())
    }
}
