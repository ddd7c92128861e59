package com.telrifen.cjsbds.ixrozo.document

import com.telrifen.cjsbds.R
import com.talmevan.kitcommon.utils.showToast
import app.coroutines.util.StringAndSurfaceHelpers
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Shows loading first. Only the failure paths here hide it again.
 */
internal suspend fun deleteDirectory(view: IxrozoDocumentFragmentView, file: File) {
    view.showLoadingDialog()
    // Without a view model, nothing is deleted.
    if (view.viewModel == null) {
        showToast(R.string.delete_failure)
        IxrozoDocumentFragmentView.hideLoadingDialog(view)
        return
    }
    StringAndSurfaceHelpers.logMessage("deleteDirFile ", file.path, "IxrozoDocumentVM")
    // File deletion runs on the IO dispatcher.
    val deleted = withContext(Dispatchers.IO) {
        deleteDirFiles(file)
    }
    if (deleted) {
        view.reloadDataAndResetUi()
    } else {
        showToast(R.string.delete_failure)
        IxrozoDocumentFragmentView.hideLoadingDialog(view)
    }
}
