/*
 * Creates the scan screen's loading dialog, set so that a touch outside it does not cancel it.
 */
package com.telrifen.cjsbds.ixrozo.scancards

import android.app.Dialog
import com.telrifen.cjsbds.identify.picker.LoadingDialog

class LoadingDialogProvider(
    private val view: IdCardActivityView
) : () -> Dialog {
    override fun invoke(): Dialog =
        LoadingDialog(view.activity).apply {
            setCanceledOnTouchOutside(false)
        }
}
