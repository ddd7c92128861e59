/*
 * Callback that closes the scan screen by finishing the host activity.
 */
package com.telrifen.cjsbds.ixrozo.scan

internal class CancelFinishAction(private val view: ScanImageActivityView) : () -> Unit{
    override fun invoke() {
        view.activity.finish()
    }
}
