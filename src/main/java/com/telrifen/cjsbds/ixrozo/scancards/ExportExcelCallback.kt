package com.telrifen.cjsbds.ixrozo.scancards

import android.net.Uri
import com.ixrozo.pay.manager.FreeUseManager
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.utils.PoiHelper
import com.talmevan.kitcommon.utils.showToast

class ExportExcelCallback(private val activityView: CardsActivityView) : (Boolean, Uri) -> Unit {
    override fun invoke(success: Boolean, uri: Uri) {
        activityView.isFiltered = success
        activityView.loadingDialog.hide()
        if (success) {
            // A free use is counted only when the export succeeds.
            FreeUseManager.countFreeUse()
            showToast(R.string.save_success)
            PoiHelper.shareFile(activityView.activity, uri, false)
        } else {
            showToast(R.string.save_fail)
        }
    }
}
