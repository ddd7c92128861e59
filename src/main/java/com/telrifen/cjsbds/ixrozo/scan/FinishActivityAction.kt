package com.telrifen.cjsbds.ixrozo.scan

/**
 * Closes the screen. Passed as the first action of the permission dialog.
 */
internal class FinishActivityAction(
    private val view: ScanImageActivityView,
) : () -> Unit {
    override fun invoke() {
        view.activity.finish()
    }
}
