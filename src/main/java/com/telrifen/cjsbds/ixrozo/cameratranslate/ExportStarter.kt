/*
 * Starts one export job by showing the dialog's progress view, storing the file name as the view
 * model's topic and launching the job that matches the export type. Jobs run on Dispatchers.IO
 * within viewModelScope, so running jobs are cancelled when the view model is cleared. Each job
 * gets an ExportResultToast to report its boolean outcome.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

public class ExportStarter(private val dialog: CameraTranslateExportDialog, private val view: CameraTranslateResultFragmentView, private val exportType: Int, private val fileName: String) : () -> Unit {
    override fun invoke()  {
        dialog.binding?.progressView?.visibility = View.VISIBLE
        val vm = view.viewModel ?: return
        val activity = view.fragment.context
        val toast = ExportResultToast(view, dialog, exportType)
        // A missing context is reported as a false result, which also hides the progress view.
        if (activity == null) {
            toast.invoke(false)
            return
        }
        vm.topic = fileName
        // Export types: 1 PDF, 2 Excel, 3 single picture, 4 long picture, 5 Word
        when (exportType) {
            1 -> {
                vm.viewModelScope.launch(Dispatchers.IO) { vm.exportPdf(activity, toast) }
            }
            3 -> {
                vm.viewModelScope.launch(Dispatchers.IO) { vm.exportSinglePictureTask(activity, toast) }
            }
            4 -> {
                vm.viewModelScope.launch(Dispatchers.IO) { ExportLongPicJob(vm, activity, toast).run() }
            }
            2 -> {
                vm.viewModelScope.launch(Dispatchers.IO) { ExportExcelJob(vm, activity, toast).run() }
            }
            5 -> {
                vm.viewModelScope.launch(Dispatchers.IO) { ExportWordAction(vm, activity, toast).execute() }
            }
        }
    }

}
