/*
 * A span in the highlight color that forwards taps to the fragment's clickPrivacy with the policy
 * name and URL; any exception is logged as a warning, not rethrown.
 */
package phonelogin.ui

import android.util.Log
import android.view.View
import com.callaren.phonelogin.page.fragment.PlPhoneInputFrag

class PrivacyClickListener(highlightColor: Int, private val listener: PlPhoneInputFrag, private val privacyPolicyName: String, private val privacyPolicyUrl: String?) : ColoredClickableSpan(highlightColor) {
    override fun onClick(widget: View) {
        try {
            listener.clickPrivacy(privacyPolicyName, privacyPolicyUrl)
        } catch (e: Exception) {
            Log.w("PrivacyClickListener", "Unable to open privacy policy", e)
        }
    }
}
