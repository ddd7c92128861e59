/*
 * A no-argument callback that asks PayHelper to check free or VIP access, handing over a handler
 * carrying the same view and mode.
 */
package com.telrifen.cjsbds.ixrozo.scanresult

import com.ixrozo.pay.PayHelper

internal class WritePermissionAction(
    private val resultView: ScanResultView,
    private val toSaveMode: Boolean
) : () -> Unit {

    override fun invoke() {
        PayHelper.requireFreeOrVip(
            resultView.activity,
            "",
            WritePermissionResultHandler(resultView, toSaveMode)
        )
    }
}
