/*
 * Base dialog that applies a fixed theme and content layout and exposes the layout's container
 * view for subclasses to fill. Unless AppConfig allows screenshots, the window is marked
 * FLAG_SECURE. show() skips finishing or destroyed activities and absorbs a bad window token.
 */
package com.telrifen.cjsbds.base.ui

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.ViewGroup
import android.view.WindowManager
import com.ixrivia.pay.AppConfig

open class BaseDialog(context: Context) : Dialog(context, 2131952173) {

    val container: ViewGroup?

    init {
        if (!AppConfig.allowScreenshots) {
            window?.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }

        setContentView(2131427374)

        // Null if the layout has no view with this id, so subclasses must handle a null container.
        container = findViewById<ViewGroup>(2131230812)
    }

    @Deprecated("Deprecated in Java")
    final override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Avoids show dialog crashing.
     * */
    override fun show() {
        val ctx = context
        if (ctx is Activity) {
            // Showing on a finishing or destroyed activity would fail, so the call is dropped.
            if (ctx.isFinishing || ctx.isDestroyed) return
        }

        try {
            // A BadTokenException is swallowed, and the dialog simply stays hidden.
            super.show()
        } catch (e: WindowManager.BadTokenException) {
        }
    }
}
