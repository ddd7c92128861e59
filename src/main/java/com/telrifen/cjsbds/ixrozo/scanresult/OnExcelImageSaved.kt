/*
 * Once an export file exists, refreshes the multi-result view, shows the success toast, then opens
 * the share flow for the file's uri.
 */
package com.telrifen.cjsbds.ixrozo.scanresult

import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.utils.PoiHelper
import com.telrifen.cjsbds.ixrozo.utils.UriWrapper
import com.talmevan.kitcommon.utils.showToast

internal fun onExcelImageSaved(view: ScanMultiResultView, uriWrapper: UriWrapper) {
    ScanMultiResultView.refreshOnUi(view)
    showToast(R.string.toast_pdf_create_success)
    PoiHelper.shareFile(view.activity, uriWrapper.uri, false)
}
