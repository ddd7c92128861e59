/*
 * Handles the end of an Excel export. It stores the outcome in isFiltered and closes the loading
 * dialog. On success it counts one free use, shows a toast and shares the file at the URI. On
 * failure it only shows a toast.
 */
package com.telrifen.cjsbds.ixrozo.scancards

import com.telrifen.cjsbds.ixrozo.utils.UriWrapper
import com.ixrozo.pay.manager.FreeUseManager
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.utils.PoiHelper
import com.talmevan.kitcommon.utils.showToast

class ExportExcelCallback(private val activityView: CardsActivityView) : (Boolean, UriWrapper?) -> Unit {
    override fun invoke(success: Boolean, uri: UriWrapper?) {
        activityView.isFiltered = success
        activityView.loadingDialog.dismiss()
        if (success) {
            FreeUseManager.countFreeUse()
            showToast(R.string.save_success)
            PoiHelper.shareFile(activityView.activity, uri?.uri, false)
        } else {
            showToast(R.string.save_fail)
        }
    }
}
