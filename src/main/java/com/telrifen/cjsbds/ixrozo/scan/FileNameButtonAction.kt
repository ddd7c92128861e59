/*
 * Click listener that fills the lazily created rename dialog with the current file base name, then
 * shows it.
 */
package com.telrifen.cjsbds.ixrozo.scan

import android.view.View

/**
 * 重命名 右侧按钮
 */
class FileNameButtonAction(private val activityView: ScanMultiImagesActivityView) : Function1<View, Unit> {
    override fun invoke(view: View) {
        activityView.renameDialogLazy.value.text = activityView.fileBaseName
        activityView.renameDialogLazy.value.show()
    }
}
