/*
 * Hides the share dialog's loading, then shares the exported URIs, or shows an export-failed
 * toast.
 */
package com.telrifen.cjsbds.ixrozo.document

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.dialog.share.DocumentShareDialog
import com.telrifen.cjsbds.ixrozo.utils.PoiHelper
import com.talmevan.kitcommon.utils.showToast

/** 导出图片/Excel 回调——隐藏 loading、Toast、分享 */
class ExportImgExcelCallback(
    private val shareDialog: DocumentShareDialog,
    private val activity: FragmentActivity
) : Function2<Boolean, List<Uri>?, Unit> {
    override fun invoke(isOk: Boolean, uris: List<Uri>?) {
        shareDialog.hideLoading()
        if (isOk) {
            // A success flag with null or empty URIs is still reported as a failure.
            if (!uris.isNullOrEmpty()) {
                showToast(R.string.export_success)
                // A single URI goes through shareFile with false as its flag, and several go
                // through shareFiles.
                if (uris.size == 1) PoiHelper.shareFile(activity, uris.first(), false)
                else PoiHelper.shareFiles(activity, uris)
            } else showToast(R.string.export_failed)
        } else showToast(R.string.export_failed)
    }
}
