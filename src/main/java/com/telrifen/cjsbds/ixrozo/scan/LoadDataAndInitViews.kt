/*
 * Loads the record for scanId from the database, then initialises the views; any exception is
 * caught and dropped, so initViews is skipped if loading throws.
 */
package com.telrifen.cjsbds.ixrozo.scan

import androidx.lifecycle.LifecycleOwner

/**Read data from database*/
internal suspend fun loadDataAndInitViews(
    view: ScanMultiImagesActivityView, scanId: Long, lifecycleOwner: LifecycleOwner
) {
    runCatching {
        view.loadDataFromDb(scanId)
        view.initViews()
    }
}
