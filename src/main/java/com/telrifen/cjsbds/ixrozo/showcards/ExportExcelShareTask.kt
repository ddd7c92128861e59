package com.telrifen.cjsbds.ixrozo.showcards

import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.utils.PoiHelper
import com.telrifen.cjsbds.ixrozo.utils.UriWrapper
import com.talmevan.kitcommon.utils.showToast

// Export succeeded: close the loading dialog and offer the file for sharing.
class ExportExcelShareTask(private val view: ShowCardsActivityView, private val wrapper: UriWrapper) {

    fun run() {
        // The dialog is closed before the share sheet opens, so it is not left showing behind it.
        view.loadingDialog.dismiss()
        showToast(R.string.export_success)

        PoiHelper.shareFile(view.activity, wrapper.uri, false)
    }
}
