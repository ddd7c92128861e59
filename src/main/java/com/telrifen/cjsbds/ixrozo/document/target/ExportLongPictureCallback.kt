/*
 * Shows a success or failure toast for a long-picture share, then hides the dialog's loading state
 * in either case.
 */
package com.telrifen.cjsbds.ixrozo.document.target

import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.dialog.share.DocumentShareDialog
import com.talmevan.kitcommon.utils.showToast

class ExportLongPictureCallback(
    private val dialog: DocumentShareDialog,
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        // 分享图片
        if (success) {
            showToast(R.string.scanner_share_long_photo_succ)
        } else {
            showToast(R.string.scanner_share_long_photo_fail)
        }
        dialog.hideLoading()
    }
}
