/*
 * Loads every page's original bitmap on IO, at most four at once, and waits for all of them. After
 * a short pause it refreshes the whole adapter.
 */
package com.telrifen.cjsbds.ixrozo.scan

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun ScanMultiImagesActivityView.loadOriginBitmaps() {
    withContext(
        Dispatchers.IO.limitedParallelism(4)
    ) {
        mAdapter.items.map { dataClass ->
            async { loadOriginBitmap(dataClass) }
        }.awaitAll()
    }

    delay(32L)
    mAdapter.notifyDataSetChanged()
}
