/*
 * Sets up the cards adapter with the scanned preview data and loads any missing bitmaps in
 * parallel on the IO dispatcher before the list is refreshed.
 */
package com.telrifen.cjsbds.ixrozo.scancards

import com.telrifen.cjsbds.ixrozo.scancards.adapter.CardsAdapter
import com.telrifen.cjsbds.identify.main.utils.BitmapUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

suspend fun CardsActivityView.initData() {
    mAdapter = CardsAdapter(activity, defaultFilter)
    mAdapter.run {
        cards = ScanDataManager.previewDatas
        withContext(Dispatchers.IO) {
            cards.map {
                async {
                    // Cards that already hold a bitmap are kept, and a newly loaded one becomes
                    // the origin, rotated and changed bitmap alike.
                    if (it.originBitmap == null) {
                        val originBitmap = BitmapUtils.loadBitmap(activity, it.originPath)
                        it.originBitmap = originBitmap
                        it.rotateBitmap = originBitmap
                        it.changedBitmap = originBitmap
                    }
                    it
                }
            }.awaitAll()
            isAdapterReady = true
        }
        // Runs only after every load has finished, back on the caller's context.
        notifyDataSetChanged()
        autoBoxChoose()
    }
}
