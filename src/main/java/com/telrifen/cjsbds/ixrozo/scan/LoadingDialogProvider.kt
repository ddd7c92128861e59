/*
 * Factory that creates a new LoadingDialog bound to the scan activity on each call.
 */
package com.telrifen.cjsbds.ixrozo.scan

import com.telrifen.cjsbds.identify.picker.LoadingDialog

internal class LoadingDialogProvider(private val view: ScanImageActivityView) : () -> LoadingDialog{
    override fun invoke(): LoadingDialog {
        return LoadingDialog(view.activity)
    }
}
