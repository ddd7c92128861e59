/*
 * A span in the highlight color that forwards taps to the fragment's clickProtocol with the
 * protocol name and URL; any exception is caught and dropped.
 */
package phonelogin.ui

import android.view.View
import com.callaren.phonelogin.page.fragment.PlPhoneInputFrag

class ProtocolClickListener(highlightColor: Int, private val listener: PlPhoneInputFrag, private val msaProtocolName: String, private val msaProtocolUrl: String?) : ColoredClickableSpan(highlightColor) {
    override fun onClick(widget: View) {
        try {
            listener.clickProtocol(msaProtocolName, msaProtocolUrl)
        } catch (e: Exception) {

        }
    }
}
