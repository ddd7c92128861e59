/*
 * Creates a LoadingDialog for the activity that neither back press nor an outside touch can
 * dismiss, so code must close it.
 */
package com.telrifen.cjsbds.ixrozo.scan

import android.app.Dialog
import com.telrifen.cjsbds.identify.picker.LoadingDialog

/**Loading dialog*/
internal class LoadingDialogInitializer(
    private val view: ScanMultiImagesActivityView
) : () -> Dialog {

    override fun invoke(): Dialog {
        val dialog = LoadingDialog(view.activity)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

}
