/*
 * Creates a new LoadingDialog for the view's activity on each call, set so that touching outside
 * it does not dismiss it.
 */
package com.telrifen.cjsbds.ixrozo.showcards

import android.app.Dialog
import com.telrifen.cjsbds.identify.picker.LoadingDialog

internal class LoadingDialogFactory(
    private val view: ShowCardsActivityView
) : () -> Dialog {
    override fun invoke(): Dialog {
        val loadingDialog = LoadingDialog(view.activity)
        loadingDialog.setCanceledOnTouchOutside(false)
        return loadingDialog
    }
}
