package com.telrifen.cjsbds.ixrozo.scancards

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun autoBoxChoose(
    activityView: CardsActivityView,
    startTime: Long
) {
    // Capped at four threads, matching the chunk size.
    withContext(Dispatchers.IO.limitedParallelism(4)) {
        scanAllBatches(activityView)
    }
    // Runs once, after every batch has finished.
    activityView.mAdapter.notifyDataSetChanged()
    // Keep the loading dialog visible for at least one second
    val timeDelay = System.currentTimeMillis() - startTime
    if (timeDelay < 1000) {
        kotlinx.coroutines.delay(1000 - timeDelay)
    }
    activityView.loadingDialog.dismiss()
}
