/*
 * Handles the end of a save check by hiding the loading dialog on the UI thread. It then either
 * toasts that there is nothing to save or opens the export dialog with each result's rendered
 * image, sending its export requests through ExportPermissionCheck.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate

import androidx.fragment.app.FragmentActivity
import com.talmevan.kitcommon.utils.UiRunner
import com.talmevan.kitcommon.utils.showToast
import com.telrifen.cjsbds.R
import com.youdao.sdk.ydonlinetranslate.OCRTranslateResult

class SaveTranslateListener(val view: CameraTranslateResultFragmentView, private val activity: FragmentActivity) :
        TranslateCheckListener {
    override fun onCheckFinished(resList: List<OCRTranslateResult>) {
        UiRunner.runOnUiThread { view.hideLoadingDialog() }
        if (resList.isEmpty()) {
            showToast(R.string.translate_save_empty)
        } else {
            val fileName = view.viewModel?.topic ?: ""
            // Each image becomes a base64 JPEG data URI, kept in result order.
            val list = ArrayList<String>(resList.size).apply {
                resList.forEach { res ->
                    this.add("data:image/jpg;base64,${res.renderImage}")
                }
            }
            CameraTranslateExportDialog(activity,TranslateExportBean(fileName,list),ExportPermissionCheck(view)).show()
        }
    }


}
