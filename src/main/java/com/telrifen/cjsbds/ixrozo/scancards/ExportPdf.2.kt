package com.telrifen.cjsbds.ixrozo.scancards

import com.ixrozo.pay.manager.FreeUseManager
import com.telrifen.cjsbds.ixrozo.utils.PDFHelper
import com.talmevan.kitcommon.log.LogHelper
import com.talmevan.kitcommon.utils.showToast

class ExportPdf(private val view: IdCardActivityView) {
    suspend fun run() {
        // Set before export so a later back press finishes the activity instead of showing the
        // cancel dialog.
        view.clipEnabled = true
        view.loadingDialog.value.show()
        val printView = ScanDataManager.createIdCardPrintView(view.getActivity())
        view.saveViewToDb(printView)
        val result = PDFHelper.viewsToPdfFile(view.dateText, mutableListOf(printView))
        val resultUri = result?.uri
        // A null result or uri picks the failure toast.
        if(resultUri != null){
            2131952703.showToast()
        }else{
            2131952702.showToast()
        }
        view.loadingDialog.value.dismiss()
        LogHelper.log("IdCardActivityView", "result uri $resultUri")
        // Runs whether or not a uri came back.
        FreeUseManager.countFreeUse()
        PDFHelper.sharePdf(view.getActivity(), resultUri)
        view.paused = true
    }
}
