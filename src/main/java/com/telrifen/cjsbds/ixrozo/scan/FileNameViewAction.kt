/*
 * Does the same as the rename button action: it preloads the dialog with the file base name and
 * shows it.
 */
package com.telrifen.cjsbds.ixrozo.scan

import android.view.View

/**
 * 重命名 点击
 */
class FileNameViewAction(private val activityView: ScanMultiImagesActivityView) : Function1<View, Unit> {
    override fun invoke(view: View) {
        activityView.renameDialogLazy.value.text = activityView.fileBaseName
        activityView.renameDialogLazy.value.show()
    }
}
