/*
 * Shows a logout confirmation dialog that only its own buttons can close, since back presses and
 * outside touches are ignored. Its cancel and confirm buttons each get a
 * LogoutDialogClickListener. show() first finds the Activity behind the dialog's context and does
 * nothing if that Activity is finishing or destroyed. A window-token failure while showing is
 * swallowed.
 */
package com.ixrozo.pay.ui

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.WindowManager
import com.ixrozo.pay.databinding.DialogLogoutLayoutBinding
import pay.listeners.LogoutDialogClickListener

class LogoutDialog : Dialog {
    companion object {
        const val DEFAULT_THEME = 0
    }

    constructor(context: Context, theme: Int) : super(context, theme)

    var binding: DialogLogoutLayoutBinding? = null

    var onConfirmListener: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogLogoutLayoutBinding.inflate(layoutInflater)
        // The binding was assigned on the line above, so the non-null assertion holds here.
        setContentView(binding?.root!!)
        setCanceledOnTouchOutside(false)
        setCancelable(false)


        // Both buttons share one listener type and are told apart by the index passed: 0 for
        // cancel, 1 for confirm.
        binding?.tvCancel?.setOnClickListener(LogoutDialogClickListener(this, 0))
        binding?.tvConfirm?.setOnClickListener(LogoutDialogClickListener(this, 1))
    }

    override fun show() {
        // When no Activity is found, as with an application context, the check below is skipped
        // and the plain context is used.
        val activity: Context = findActivity(this.context) ?: this.context
        if (activity is Activity && (activity.isFinishing || activity.isDestroyed)){
            return
        }
        try {
            super.show()
        } catch (ignore: WindowManager.BadTokenException) {
            // The window token is no longer valid, nothing to show
        }
    }

    private fun findActivity(context: Context): Activity? {
        var current: Context? = context
        // Unwraps baseContext layer by layer and stops at the first Activity; a chain that ends in
        // a non-wrapper context yields null.
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }
}
