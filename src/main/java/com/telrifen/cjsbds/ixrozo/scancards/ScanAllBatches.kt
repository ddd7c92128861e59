package com.telrifen.cjsbds.ixrozo.scancards

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * Each chunk is awaited before the next starts, so at most four cards are scanned at once.
 */
suspend fun CoroutineScope.scanAllBatches(activityView: CardsActivityView) {
    // Process the cards four at a time, skipping those already handled
    activityView.mAdapter.cards.chunked(4).forEach { dataItems ->
        dataItems.filter { !it.hasAutoChoose }
            .map { cardCropData ->
                async {
                    scanCropData(cardCropData)
                }
            }.awaitAll()
    }
}
