package ui

import android.app.AlertDialog
import android.content.Context
import com.callaren.phonelogin.R

/** Asks to accept the agreements before the code is sent; accepting runs onAgree. */
class PrivacyConfirmDialog(private val context: Context, private val onAgree: () -> Unit) {
    fun show() {
        AlertDialog.Builder(context)
            .setTitle(R.string.str_pl_privacy_confirm_title)
            .setNegativeButton(R.string.pay_button_cancel, null)
            .setPositiveButton(R.string.str_pl_privacy_confirm_ok) { _, _ -> onAgree() }
            .show()
    }
}
