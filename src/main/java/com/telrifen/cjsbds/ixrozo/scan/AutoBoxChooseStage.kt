/*
 * Runs the box-choosing loop on an IO dispatcher limited to four threads, then refreshes the
 * adapter and closes the loading dialog.
 */
package com.telrifen.cjsbds.ixrozo.scan

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class AutoBoxChooseStage(
    private val activityView: ScanMultiImagesActivityView
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO.limitedParallelism(4)) { AutoBoxChooseLoop(activityView, this).invoke() }
        activityView.mAdapter.notifyDataSetChanged()
        delay(32)
        activityView.loadingDialog.dismiss()
    }
}
