/*
 * Back click: when opened from the document list it finishes the activity directly; otherwise it
 * shows the cancel dialog instead of leaving.
 */
package com.telrifen.cjsbds.ixrozo.scanresult

import android.view.View

internal class BackClick(
    private val view: ScanMultiResultView
) : (View) -> Unit {

    override fun invoke(v: View) {
        if (view.isFormDocumentList) {
            view.activity.finish()
        } else {
            view.mCancelDialog.show()
        }
    }
}
