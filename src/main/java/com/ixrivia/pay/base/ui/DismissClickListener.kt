/*
 * Handles the OK button: it dismisses the dialog unless dismissInterceptor returns true, and with
 * no interceptor it always dismisses.
 */
package com.ixrivia.pay.base.ui

import android.view.View

class DismissClickListener(private val dialog: ConfirmDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        val interceptor = dialog.dismissInterceptor
        val shouldDeny = interceptor?.invoke(dialog) ?: false
        if (!shouldDeny) {
            dialog.dismiss()
        }
    }
}
