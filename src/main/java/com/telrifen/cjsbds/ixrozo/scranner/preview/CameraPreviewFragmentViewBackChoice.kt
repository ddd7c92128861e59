/*
 * Suspending extension that clears tempList and waits 500 ms when a guide is shown. It then hides
 * the card for scan type 4 and otherwise shows the back-choice fallback. Because of delay, it must
 * be called from a coroutine.
 */
package com.telrifen.cjsbds.ixrozo.scranner.preview

import com.telrifen.cjsbds.ixrozo.scranner.ScannerPreviewPageManager
import kotlinx.coroutines.delay

internal suspend fun CameraPreviewFragmentView.runBackChoiceCardView(showGuide: Boolean) {
        tempList.clear()
        if (showGuide) {
            delay(500L)
        }
        if (ScannerPreviewPageManager.isScanType4()) {
            setCardVisible(false)
        } else {
            showBackChoiceFallback()
        }
    }
