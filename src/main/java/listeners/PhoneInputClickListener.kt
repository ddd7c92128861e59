/*
 * Forwards taps on the phone page's get-code button to PlPhoneInputFrag.onGetPhoneClick, passing
 * along the fragment and binding it was built with.
 */
package listeners

import android.view.View
import com.callaren.phonelogin.page.fragment.PlPhoneInputFrag
import phonelogin.ui.PhoneInputBinding

/** The phone page's "get code" button. */
class PhoneInputClickListener(
    private val fragment: PlPhoneInputFrag,
    private val binding: PhoneInputBinding
) : View.OnClickListener {
    override fun onClick(v: View) {
        PlPhoneInputFrag.onGetPhoneClick(binding, fragment, v)
    }
}
