/*
 * Hides the dialog's loading state after a single-picture export and shows a failure toast only
 * when no URI came back.
 */
package com.telrifen.cjsbds.ixrozo.document.target

import android.net.Uri
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.dialog.share.DocumentShareDialog
import com.talmevan.kitcommon.utils.showToast

class ExportSinglePictureCallback(
    private val dialog: DocumentShareDialog,
) : (List<Uri>) -> Unit {
    override fun invoke(list: List<Uri>) {
        dialog.hideLoading()
        if (list.isEmpty()) {
            showToast(R.string.scanner_pdf_share_fail)
        }
    }
}
