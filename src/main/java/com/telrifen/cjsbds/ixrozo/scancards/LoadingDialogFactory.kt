/*
 * Creates a LoadingDialog on the view's activity that a tap outside its window does not cancel.
 */
package com.telrifen.cjsbds.ixrozo.scancards

import android.app.Dialog
import com.telrifen.cjsbds.identify.picker.LoadingDialog

class LoadingDialogFactory(
    private val activityView: CardsActivityView
) : () -> Dialog {
    override fun invoke(): Dialog {
        return LoadingDialog(activityView.activity).apply {
            setCanceledOnTouchOutside(false)
        }
    }
}
