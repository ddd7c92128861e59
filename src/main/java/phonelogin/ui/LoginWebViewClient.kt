/*
 * Keeps link navigation inside the same WebView and shows the host's progress bar when a page
 * starts; onPageFinished only defers to the superclass.
 */
package phonelogin.ui

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.callaren.phonelogin.web.PhoneLoginWebClientActivity

class LoginWebViewClient(private val activity: PhoneLoginWebClientActivity) : WebViewClient() {

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)

    }
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // Alpha is reset to 1 because ProgressWebChromeClient fades it to 0 when a load completes.
        activity.pageHelper?.progressBar?.apply {
            visibility = View.VISIBLE
            alpha = 1.0f
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {//使用WebView加载显示url
        // Returning true tells the WebView the URL was handled here.
        view?.loadUrl(request?.url.toString())
        return true
    }
}
