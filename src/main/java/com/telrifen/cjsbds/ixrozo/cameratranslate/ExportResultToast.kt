package com.telrifen.cjsbds.ixrozo.cameratranslate

import android.view.View
import com.talmevan.kitcommon.utils.showToast

class ExportResultToast(private val view: CameraTranslateResultFragmentView, private val dialog: CameraTranslateExportDialog, private val exportType: Int) :
        Function1<Boolean, Unit> {
    /**
     * Called with the export outcome, and true and false pick different messages for each type.
     */
    override fun invoke(onFinish: Boolean) {
        val vm = view.viewModel
        if (vm != null && !vm.isSaving) {
            // isSaving is written only while it is false, so a true value is never cleared here.
            vm.isSaving = onFinish
        }
        // The progress view is hidden on either outcome.
        dialog.binding?.progressView?.visibility = View.GONE
        // Export types: 1 PDF, 2 Excel, 5 Word, others are pictures
        when (exportType) {
            1 -> {
                if (onFinish) {
                    showToast(2131952703)
                } else {
                    showToast(2131952702)
                }
            }
            2 -> {
                if (onFinish) {
                    showToast(2131952696)
                } else {
                    showToast(2131952697)
                }
            }
            5 -> {
                if (onFinish) {
                    showToast(2131952707)
                } else {
                    showToast(2131952706)
                }
            }
            else -> {
                // Types 3, 4 and any unknown value share these picture messages.
                if (onFinish) {
                    showToast(2131952615)
                } else {
                    showToast(2131952613)
                }
            }
        }
    }

}
