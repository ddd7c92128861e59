/*
 * Reports the outcome of an export job: given a boolean result, it hides the export dialog's
 * progress view and shows a toast chosen by export type and by whether the result is true.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate

import android.view.View
import com.talmevan.kitcommon.utils.showToast
import com.telrifen.cjsbds.R

class ExportResultToast(private val view: CameraTranslateResultFragmentView, private val dialog: CameraTranslateExportDialog, private val exportType: Int) :
        Function1<Boolean, Unit> {
    override fun invoke(onFinish: Boolean) {
        val vm = view.viewModel
        // isSaving is only written while it is false, so once it holds true this callback never
        // resets it.
        if (vm != null && !vm.isSaving) {
            vm.isSaving = onFinish
        }
        dialog.binding?.progressView?.visibility = View.GONE
        // Export types: 1 PDF, 2 Excel, 5 Word, others are pictures
        when (exportType) {
            1 -> {
                if (onFinish) {
                    showToast(R.string.export_pdf_done)
                } else {
                    showToast(R.string.export_pdf_start)
                }
            }
            2 -> {
                if (onFinish) {
                    showToast(R.string.export_success)
                } else {
                    showToast(R.string.export_failed)
                }
            }
            5 -> {
                if (onFinish) {
                    showToast(R.string.export_image_done)
                } else {
                    showToast(R.string.export_image_start)
                }
            }
            else -> {
                if (onFinish) {
                    showToast(R.string.save_success)
                } else {
                    showToast(R.string.save_failed)
                }
            }
        }
    }

}
