/*
 * Shows a web page full-screen under a transparent status bar, with a title taken from the intent
 * extra "title" and a back view that closes the activity. The binding, WebView and URL are each
 * built lazily on first read. In onCreate the root layout is padded by the system insets, and the
 * WebView is configured, added to the container and pointed at the URL. Without a URL the activity
 * finishes at once. onDestroy blanks, detaches and destroys the WebView and drops the progress
 * holder's listener lists.
 */
package com.callaren.phonelogin.web

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.callaren.phonelogin.PhoneLoginHelper
import phone.login.LayoutState
import phone.login.ProgressHolder
import phone.login.ProgressWebChromeClient
import phone.login.ProtocolWebViewClient
import phone.login.UrlExtraGetter
import phone.login.WebBinding
import phone.login.WebBindingInflater
import phone.login.WebViewFactory

class PhoneLoginWebClientActivity : Activity() {
    /**
     * Built on the progress view in onCreate; onDestroy empties its lists and sets it back to
     * null.
     */
    var helper: ProgressHolder? = null
    /**
     * lazy runs the given initializer only on the first read of binding, which happens at
     * setContentView in onCreate.
     */
    private val bindingLazy = lazy(WebBindingInflater(this))
    protected val binding: WebBinding by bindingLazy
    private val webViewLazy = lazy(WebViewFactory(this))
    protected val webView: WebView by webViewLazy
    /**
     * Read once and cached; a null value makes onCreate finish the activity.
     */
    private val urlLazy = lazy(UrlExtraGetter(this))
    protected val url: String? by urlLazy
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clearing translucent status and enabling system bar backgrounds lets statusBarColor
        // apply, and LAYOUT_FULLSCREEN lays the content out behind the status bar.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        val decor: View = window.decorView
        decor.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.statusBarColor = Color.TRANSPARENT
        setContentView(binding.root)
        // Constructed with the activity; the result is not kept.
        LayoutState(this)
        binding?.rootLayout?.let {
            // The content sits under the bars, so each side is padded by the union of system-bar
            // and display-cutout insets; a 24px status bar gives 24px top padding.
            ViewCompat.setOnApplyWindowInsetsListener(it, { v, insets ->
                val insetsCompat: WindowInsetsCompat = insets
                val statusBars: Insets = insetsCompat.getInsets(
                    WindowInsetsCompat.Type.systemBars()
                            or WindowInsetsCompat.Type.displayCutout())
                v.updatePadding(
                    left = statusBars.left,
                    top = statusBars.top,
                    right = statusBars.right,
                    bottom = statusBars.bottom
                )
                // CONSUMED stops these insets from reaching the root layout's children, so they
                // are not padded again.
                WindowInsetsCompat.CONSUMED
            })
        }

        // INVISIBLE hides the progress view but keeps its space in the layout.
        binding?.progressView?.visibility = View.INVISIBLE
        helper = ProgressHolder(binding?.progressView)
        binding?.titleView?.text = intent.getStringExtra("title")
        binding?.backView?.setOnClickListener { finish() }
        // With no URL nothing is added or configured, and the activity closes.
        if (url == null) finish()
        else {
            // The local copy shadows the property, and the null check above keeps the !! from
            // throwing.
            val url = url!!
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            webView.layoutParams = params
            binding?.webContainer?.addView(webView)
            val webSettings: WebSettings = webView.settings
            webSettings.javaScriptEnabled = true
            webSettings.javaScriptCanOpenWindowsAutomatically = true
            // The page's viewport width is used and the page starts zoomed out to fit the screen,
            // with text fixed at 100 percent.
            webSettings.useWideViewPort = true
            webSettings.loadWithOverviewMode = true
            webSettings.textZoom = 100
            // Pinch zoom works while the on-screen zoom buttons stay hidden.
            webSettings.setSupportZoom(true)
            webSettings.builtInZoomControls = false
            webSettings.displayZoomControls = false
            webSettings.cacheMode = WebSettings.LOAD_DEFAULT
            webSettings.domStorageEnabled = true
            webSettings.databaseEnabled = true
            webSettings.allowFileAccess = true
            webSettings.setSavePassword(false)
            webSettings.loadsImagesAutomatically = true
            webSettings.defaultTextEncodingName = "utf-8"
            webView.loadUrl(url)
            webView.webViewClient = ProtocolWebViewClient(this)
            webView.webChromeClient = ProgressWebChromeClient(this)
            // Remote debugging is switched on only when isLogPrint() is true, and the setting
            // applies to every WebView in the process.
            if (PhoneLoginHelper.isLogPrint()) {
                WebView.setWebContentsDebuggingEnabled(true)
            }
        }
    }

    override fun onDestroy() {
        if (webView != null) {
            // Clear the content and detach the WebView before destroying it
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            webView.clearHistory()
            binding?.webContainer?.removeAllViews()
            (webView.parent as? ViewGroup)?.removeView(webView)
            webView.destroy()
        }
        // Both listener lists are emptied and nulled before the holder itself is released.
        helper?.let { holder ->
            holder.listeners?.let { list ->
                list.clear()
                holder.listeners = null
            }
            holder.pendingListeners?.let { list ->
                list.clear()
                holder.pendingListeners = null
            }
            helper = null
        }
        super.onDestroy()
    }

    companion object {
        const val defaultFlag = 0
    }
}
