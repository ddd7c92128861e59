/*
 * Finishes an Excel export from images. It hides the share dialog's loading state, then shares
 * only when the export reported success and returned at least one URI. A failure flag, a null list
 * or an empty list all show the same Excel failure toast. A single URI goes to
 * PoiHelper.shareFile, and several go to PoiHelper.shareFiles.
 */
package com.telrifen.cjsbds.ixrozo.document.target

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.dialog.share.DocumentShareDialog
import com.telrifen.cjsbds.ixrozo.utils.PoiHelper
import com.talmevan.kitcommon.utils.showToast

class ExportImgExcelCallback(
    private val dialog: DocumentShareDialog,
    private val activity: FragmentActivity,
) : (Boolean, List<Uri>?) -> Unit {
    override fun invoke(success: Boolean, uris: List<Uri>?) {
        dialog.hideLoading()
        if (success) {
            if (!uris.isNullOrEmpty()) {
                showToast(R.string.scanner_excel_share_succ)
                if (uris.size == 1) {
                    PoiHelper.shareFile(activity, uris.first(), false)
                } else {
                    PoiHelper.shareFiles(activity, uris)
                }
            } else {
                showToast(R.string.scanner_excel_share_fail)
            }
        } else {
            showToast(R.string.scanner_excel_share_fail)
        }
    }
}
