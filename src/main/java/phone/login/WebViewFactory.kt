/*
 * Builds a new WebView on each call, using the activity as its context.
 */
package phone.login

import android.webkit.WebView
import com.callaren.phonelogin.web.PhoneLoginWebClientActivity

class WebViewFactory(private val activity: PhoneLoginWebClientActivity) : () -> WebView {

    override fun invoke(): WebView = WebView(activity)
}
