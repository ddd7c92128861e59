/*
 * A base activity that sets FLAG_SECURE unless AppConfig.allowScreenshots is true, and owns a
 * loading dialog built on first use. dismissProgressDialog posts DismissProgressRunnable to the UI
 * thread, and that runnable hides the dialog only while the activity is still alive.
 */
package com.ixrivia.pay.base.ui

import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import com.ixrivia.pay.AppConfig
import com.ixrivia.pay.ui.LoadingDialog

open class BaseActivity : FragmentActivity() {
    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * Lazy, so the dialog is built the first time anything touches it, including a dismiss call.
     */
    internal val progressDialog by lazy {
        LoadingDialog(this)
    }

    fun dismissProgressDialog() {
        runOnUiThread(DismissProgressRunnable(this))
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!AppConfig.allowScreenshots) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }
    }
}
