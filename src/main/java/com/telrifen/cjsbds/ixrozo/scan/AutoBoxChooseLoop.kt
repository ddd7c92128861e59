/*
 * Loads every adapter item's bitmap concurrently, then runs box detection over the items in
 * successive batches, waiting for each batch to finish before starting the next.
 */
package com.telrifen.cjsbds.ixrozo.scan

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.async

class AutoBoxChooseLoop(
    private val activityView: ScanMultiImagesActivityView,
    private val scope: CoroutineScope
) {
    suspend operator fun invoke() {
        // All loads must finish before detection starts, because detection reads originBitmap.
        activityView.mAdapter.items.map {
            scope.async { DeferredBitmapLoader(activityView, it).invoke() }
        }.awaitAll()

        // Box detection runs in groups of four, skipping items already processed
        activityView.mAdapter.items.chunked(4).forEach { chunk ->
            chunk.filter { !it.hasAutoChoose }
                .map { scope.async { ScanTaskLoader(activityView, it).invoke() } }
                .awaitAll()
        }
    }
}
