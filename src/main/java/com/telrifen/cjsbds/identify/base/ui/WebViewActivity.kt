/*
 * Shows one URL in a WebView under an AIToolBar title. The companion helpers pack url, title and
 * the JS and client flags into the Intent. onCreate finishes at once when the url is empty.
 * Otherwise it applies the settings and installs LoadingWebViewClient only when enable_client is
 * true, and always installs MwWebChromeClient. Both clients report through lambdas that set or
 * clear hasLoadError. Back presses walk the WebView history before leaving the screen.
 */
package com.telrifen.cjsbds.identify.base.ui

import android.app.Activity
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
import com.ixrozo.pay.base.ui.BaseTranslateStatusBarActivity
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.databinding.AiWebviewActivityBinding

class WebViewActivity : BaseTranslateStatusBarActivity() {
    companion object {
        fun start(context: ContextWrapper, url: String?, titleString: String?) {
            context.run {
                val intent = Intent(this, WebViewActivity::class.java).apply {
                    putExtra("url", url)
                    putExtra("title_string", titleString)
                    putExtra("enable_js", true)
                    putExtra("enable_client", true)
                    // Android needs a new task when an activity is started from a non-Activity
                    // context such as the Application.
                    if (context !is Activity) {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                }
                startActivity(intent)
            }
        }

        fun startWithTitleResource(context: ContextWrapper) {
            val url = context.getString(R.string.ai_ti)
            // The 《 and 》 brackets are stripped from the title, so a string such as 《ABC》 is shown
            // as ABC.
            val title = context.getString(R.string.id_qu).filter { it != '《' && it != '》' }
            start(context, url, title)
        }

        fun startWithAltTitleResource(context: ContextWrapper) {
            val url = context.getString(R.string.ai_mi)
            val title = context.getString(R.string.id_sh).filter { it != '《' && it != '》' }
            start(context, url, title)
        }
    }

    /**
     * Set when the client reports an error or the page title contains "error", and cleared when a
     * new load starts.
     */
    private var hasLoadError = false

    private lateinit var viewBinding: AiWebviewActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = AiWebviewActivityBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        val intent = intent
        val url = intent.getStringExtra("url")
        if (TextUtils.isEmpty(url)) {
            finish()
            return
        }
        val titleString = intent.getStringExtra("title_string")
        viewBinding.toolbar.setTitle(titleString)

        viewBinding.toolbar.adjustForStatusBar()

        val enableJS = intent.getBooleanExtra("enable_js", false)
        // The defaults differ: JS stays off unless the extra enables it, while the client is
        // installed unless the extra disables it. start sets both to true.
        val enableClient = intent.getBooleanExtra("enable_client", true)


        val viewClient = LoadingWebViewClient().apply {
            // Every page start or intercepted navigation clears the flag, so an error lasts only
            // until the next navigation begins.
            onLoadStateChanged = { isLoading ->

                if (isLoading) {
                    hasLoadError = false
                }
            }
            onLoadError = {
                hasLoadError = true
            }
        }

        // Without the client the settings block is skipped too, so the WebView keeps its default
        // settings.
        if (enableClient) {
            viewBinding.myWebView.settings.apply {
                this.javaScriptEnabled = enableJS
                setSaveFormData(false);
                cacheMode = WebSettings.LOAD_NO_CACHE
                setSavePassword(false);
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                setSupportZoom(false)
            }
            viewBinding.myWebView.webViewClient = viewClient
        }

        viewBinding.myWebView.webChromeClient = MwWebChromeClient().apply {
            onTitleError = {
                hasLoadError = true
            }
        }
        // url is non-empty here after the isEmpty check; the elvis only satisfies the nullable
        // type.
        viewBinding.myWebView.loadUrl(url ?: "")
    }

    class MwWebChromeClient : WebChromeClient() {
        var onTitleError: (() -> Unit)? = null

        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            // The match is case-sensitive, so a title of "Error" does not trigger the callback.
            if (title?.contains("error") == true) {
                onTitleError?.invoke()
            }
        }
    }

    class LoadingWebViewClient : WebViewClient() {

        // 加载状态
        var onLoadStateChanged: ((Boolean) -> Unit)? = null

        var onLoadError: (() -> Unit)? = null

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            onLoadStateChanged?.invoke(false)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            onLoadStateChanged?.invoke(true)
            super.onPageStarted(view, url, favicon)
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            if (error != null) {
                error.toString()
            }
            onLoadStateChanged?.invoke(false)
            onLoadError?.invoke()
        }

        /**
         * Schemes starting with https, plus http and file, stay in the WebView through the default
         * result. Other schemes are handed to an external app through ACTION_VIEW and return true
         * so the WebView does not load them. true is returned even when no app resolves the link,
         * which then simply goes nowhere.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            onLoadStateChanged?.invoke(true)
            if (request == null ||
                request.url == null ||
                request.url.scheme == null
            ) {
                return super.shouldOverrideUrlLoading(view, request)
            }
            val scheme = request.url.scheme

            if (scheme?.startsWith("https") == true ||
                scheme == "http" ||
                scheme == "file") {
                return super.shouldOverrideUrlLoading(view, request)
            }
            // 用于打开其他应用
            try {
                val implicitIntent = Intent(Intent.ACTION_VIEW).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    data = request.url
                }
                // With no view context no app can be started, so the default result is returned.
                val context = view?.context ?: return super.shouldOverrideUrlLoading(view, request)
                if (implicitIntent.resolveActivity(context.packageManager) != null) {
                    context.startActivity(implicitIntent)
                }
                onLoadStateChanged?.invoke(false)
                return true
            } catch (e: Exception) {
                // If starting the app throws, loading is marked finished and the default result
                // below lets the WebView handle the URL.
                onLoadStateChanged?.invoke(false)
            }
            return super.shouldOverrideUrlLoading(view, request)
        }
    }

    override fun onBackPressed() {
        if (viewBinding.myWebView != null) {
            if (viewBinding.myWebView.canGoBack()) {
                viewBinding.myWebView.goBack()
                return
            }
        }
        super.onBackPressed()
    }
}
