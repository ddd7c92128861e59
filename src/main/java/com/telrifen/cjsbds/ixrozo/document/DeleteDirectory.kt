/*
 * Shows a loading dialog and deletes the directory on the IO dispatcher. On success it reloads the
 * screen; on failure it shows a toast and hides the dialog.
 */
package com.telrifen.cjsbds.ixrozo.document

import com.telrifen.cjsbds.R
import com.talmevan.kitcommon.utils.showToast
import com.talmevan.kitcommon.log.LogHelper
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun deleteDirectory(view: IxrozoDocumentFragmentView, file: File) {
    view.showLoadingDialog()
    // Without a view model nothing is deleted, so the dialog opened above has to be hidden on this
    // path too.
    if (view.viewModel == null) {
        showToast(R.string.delete_failure)
        view.hideLoadingDialog()
        return
    }
    LogHelper.d("IxrozoDocumentVM", "deleteDirFile ${file.path}")
    val deleted = withContext(Dispatchers.IO) {
        (view.viewModel as IxrozoDocumentVM).deleteDir(file)
    }
    if (deleted) {
        view.reloadDataAndResetUi()
    } else {
        showToast(R.string.delete_failure)
        view.hideLoadingDialog()
    }
}
