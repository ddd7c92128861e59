/*
 * Shows a URL in a WebView below an AIToolBar. Callers start it through the companion's
 * startWebView or through the two legal-page helpers, which pass the URL, title and flags as
 * intent extras. onCreate finishes at once when the URL is empty. Otherwise it applies settings
 * and LoadStateWebViewClient only when the client flag is set, and always attaches
 * ErrorWebChromeClient. Both clients raise errorShown through callbacks, and a new page load
 * clears it.
 */
package com.telrifen.cjsbds.base.ui

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.constraintlayout.widget.ConstraintLayout
import binding.WebViewActivityBinding
import com.telrifen.app.R
import com.ixrivia.pay.base.ui.BaseTranslateStatusBarActivity
import viewfinder.ViewFinder

class WebViewActivity : BaseTranslateStatusBarActivity() {
    private lateinit var viewBinding: WebViewActivityBinding
    /**
     * Set by load errors or by titles containing "error", and reset to false whenever a page
     * starts loading.
     */
    private var errorShown = false


    companion object WebViewLauncher {

        const val DEFAULT_VALUE: Int = 0x00000000

        const val BUNDLE_KEY_CONTENT_URL: String = "url"

        const val BUNDLE_KEY_TITLE_STRING: String = "title_string"

        const val BUNDLE_KEY_ENABLE_JS: String = "enable_js"

        const val BUNDLE_KEY_ENABLE_CLIENT: String = "enable_client"

        @JvmStatic
        fun startWebView(context: ContextWrapper, url: String?, title: String?) {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra(BUNDLE_KEY_CONTENT_URL, url)
            intent.putExtra(BUNDLE_KEY_TITLE_STRING, title)
            intent.putExtra(BUNDLE_KEY_ENABLE_JS, true)
            intent.putExtra(BUNDLE_KEY_ENABLE_CLIENT, true)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        fun openPrivacyPolicy(context: ContextWrapper) {
            val url = context.getString(R.string.p_p_u)
            val title = context.getString(R.string.a_p_p_u)
                .filter { it != '《' && it != '》' }
            startWebView(context, url, title)
        }

        fun openUserAgreement(context: ContextWrapper) {
            val url = context.getString(R.string.u_a_u)
            val title = context.getString(R.string.a_u_a_u)
                .filter { it != '《' && it != '》' }
            startWebView(context, url, title)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // activity layout with the toolbar and the web view
        val view = layoutInflater.inflate(2131427410, null, false)
        // Each required view that is missing throws a NullPointerException naming its resource.
        val toolbar = ViewFinder.findChildView(2131231579, view) as AIToolBar?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131231579)}")
        val webView = ViewFinder.findChildView(2131231670, view) as WebView?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131231670)}")
        viewBinding = WebViewActivityBinding(view as ConstraintLayout, toolbar, webView)
        setContentView(viewBinding.root)
        val intent = intent
        val contentUrl = intent.getStringExtra(BUNDLE_KEY_CONTENT_URL)
        // isEmpty is true for both null and "", so the activity closes before the toolbar or
        // WebView is configured.
        if (TextUtils.isEmpty(contentUrl)) {
            finish()
            return
        }
        val titleName = intent.getStringExtra(BUNDLE_KEY_TITLE_STRING)
        viewBinding.toolbar.setTitle(titleName)
        viewBinding.toolbar.adjustForStatusBar()
        // If the extras are missing, JavaScript defaults to off and the client defaults to on.
        // startWebView sets both to true.
        val enableJs = intent.getBooleanExtra(BUNDLE_KEY_ENABLE_JS, false)
        val enableClient = intent.getBooleanExtra(BUNDLE_KEY_ENABLE_CLIENT, true)
        // These callbacks keep errorShown in step with the page's load cycle.
        val webViewClient = LoadStateWebViewClient().apply {
            onLoadingChanged = { isLoading ->
                if (isLoading) {
                    errorShown = false
                } else {
                    if (errorShown) {
                    }
                }
            }
            onErrorListener = { errorShown = true }
        }

        // When the client flag is false, the WebView keeps its default settings and client, so
        // JavaScript stays at the WebView default of off.
        if (enableClient) {
            viewBinding.webView.settings.apply {
                setSaveFormData(false)
                // Every load goes to the network rather than the cache.
                cacheMode = WebSettings.LOAD_NO_CACHE
                savePassword = false
                // Mixed-content handling is left to the WebView's compatibility mode.
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                setSupportZoom(false)
                javaScriptEnabled = enableJs
            }
            viewBinding.webView.webViewClient = webViewClient
        }

        val webChromeClient = ErrorWebChromeClient(this).apply {
            onErrorListener = {
                errorShown = true
            }
        }

        viewBinding.webView.webChromeClient = webChromeClient

        // contentUrl is known to be non-empty here, so the fallback is never used.
        viewBinding.webView.loadUrl(contentUrl ?: "")
    }


    override fun onBackPressed() {
        // Back first walks the WebView's history and only leaves the activity when there is no
        // earlier page.
        if (viewBinding.webView != null && viewBinding.webView.canGoBack()) {
            viewBinding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Turns WebView load events into a loading flag callback and an error callback.
     */
    private class LoadStateWebViewClient : WebViewClient() {
        var onLoadingChanged: ((Boolean) -> Unit)? = null
        var onErrorListener: (() -> Unit)? = null

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            onLoadingChanged?.invoke(false)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            // The loading flag is reported before the default handling runs.
            onLoadingChanged?.invoke(true)
            super.onPageStarted(view, url, favicon)
        }

        /**
         * This overload is also called for failed subresources, so any failed resource ends
         * loading and raises the error callback.
         */
        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
            onLoadingChanged?.invoke(false)
            onErrorListener?.invoke()
        }

        /**
         * URLs whose scheme starts with "https", or is exactly "http" or "file", go to the default
         * handling and load in place. Any other scheme, for example tel:123, is offered to another
         * app through ACTION_VIEW and consumed by returning true, whether or not an app resolved
         * it. A null URL, scheme or context falls back to the default, as does an exception.
         */
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            onLoadingChanged?.invoke(true)
            return if (request?.url != null) {
                if (request.url.scheme != null) {
                    if (request.url.scheme!!.startsWith("https")
                        || request.url.scheme!! == "http"
                        || request.url.scheme!! == "file"
                    ) {
                        super.shouldOverrideUrlLoading(view, request)
                    } else {
                        try {
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent.setData(request.url)
                            if (view?.context != null) {
                                if (intent.resolveActivity(view.context.packageManager) != null) {
                                    view.context.startActivity(intent)
                                }
                                // The WebView will not load this URL, so the loading flag is
                                // cleared.
                                onLoadingChanged?.invoke(false)
                                true
                            } else {
                                super.shouldOverrideUrlLoading(view, request)
                            }
                        } catch (e: Exception) {
                            onLoadingChanged?.invoke(false)
                            super.shouldOverrideUrlLoading(view, request)
                        }
                    }
                } else {
                    super.shouldOverrideUrlLoading(view, request)
                }
            } else {
                super.shouldOverrideUrlLoading(view, request)
            }

        }
    }

    /**
     * Treats any page title containing "error" (case-sensitive) as a failed load and reports it
     * through onErrorListener.
     */
    private class ErrorWebChromeClient(
        mContext: Context
    ) : WebChromeClient() {

        var onErrorListener: (() -> Unit)? = null

        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            if (title?.contains("error") == true) {
                onErrorListener?.invoke()
            }
        }
    }
}
