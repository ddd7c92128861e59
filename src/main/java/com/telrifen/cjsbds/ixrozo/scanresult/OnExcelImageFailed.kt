/*
 * Refreshes the multi-result view, then shows the creation-failed toast.
 */
package com.telrifen.cjsbds.ixrozo.scanresult

import com.telrifen.cjsbds.R
import com.talmevan.kitcommon.utils.showToast

internal fun onExcelImageFailed(view: ScanMultiResultView) {
    ScanMultiResultView.refreshOnUi(view)
    showToast(R.string.toast_pdf_create_error)
}
