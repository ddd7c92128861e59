package ui

import android.content.Context
import phonelogin.ui.LoginWarnDialog

/** Asks to accept the agreements before the code is sent (the program's LoginWarnDialog); accepting runs onAgree. */
class PrivacyConfirmDialog(private val context: Context, private val onAgree: () -> Unit) {
    fun show() {
        LoginWarnDialog(context).apply { callback = onAgree }.show()
    }
}
