/*
 * Handles the replace option of the change popup by launching the replace-picture launcher with
 * the current type, then closing the popup.
 */
package com.telrifen.cjsbds.ixrozo.scan

import android.view.View

internal class ChangePopReplaceAction(private val activityView: ScanMultiImagesActivityView) : (View) -> Unit {
    override fun invoke(view: View) {
        activityView.mReplacePicLauncher.launch(activityView.mCurrentType)
        activityView.mChangePopWindow.dismiss()
    }
}
