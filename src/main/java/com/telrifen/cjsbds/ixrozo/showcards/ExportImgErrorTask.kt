package com.telrifen.cjsbds.ixrozo.showcards

import com.telrifen.cjsbds.R
import com.talmevan.kitcommon.utils.showToast

// Export failed: report it and close the loading dialog.
class ExportImgErrorTask(private val view: ShowCardsActivityView) {
    /**
     * Both steps always run; the dialog ends closed either way.
     */
    fun run() {
        showToast(R.string.export_fail)
        view.loadingDialog.dismiss()
    }
}
