/*
 * Handles the add option of the change popup by setting tableIndex to the current item count,
 * launching the add-picture launcher with the current type, then closing the popup.
 */
package com.telrifen.cjsbds.ixrozo.scan

import android.view.View

internal class ChangePopAddAction(private val activityView: ScanMultiImagesActivityView) : (View) -> Unit {
    override fun invoke(view: View) {
        activityView.tableIndex = activityView.mAdapter.items.size
        activityView.mAddPicLauncher.launch(activityView.mCurrentType)
        activityView.mChangePopWindow.dismiss()
    }
}
