/*
 * Passes the scanning marker and the unlock overlay setup to PayHelper.runDelayed as its two
 * callbacks.
 */
package com.telrifen.cjsbds.ixrozo.scan

import com.ixrozo.pay.PayHelper

internal class ClickTvScanPay(
    private val activityView: ScanMultiImagesActivityView
) : () -> Unit {
    override fun invoke() {
        PayHelper.runDelayed(CanNotUseWithAnimMarker(activityView), CanNotUseWithAnimSetup(activityView))
    }
}
