package phone.login

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.callaren.phonelogin.web.PhoneLoginWebClientActivity

/**
 * Protocol-web-page `WebViewClient`: shows the progress view when a page starts loading and loads
 * every requested URL inside the WebView.
 */
class ProtocolWebViewClient(
    private val activity: PhoneLoginWebClientActivity,
) : WebViewClient() {

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // Shows the progress view fully opaque on every page start, even if it was faded out
        // before.
        activity.helper?.progressBar?.apply {
            visibility = View.VISIBLE
            alpha = 1f
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // Load the request inside this WebView.
        view?.loadUrl(request?.url.toString())
        // true tells the WebView that this client has handled the URL, so the WebView does not
        // load it itself a second time.
        return true
    }
}
