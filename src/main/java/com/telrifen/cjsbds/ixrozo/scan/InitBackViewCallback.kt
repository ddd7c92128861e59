/*
 * Click handler that forwards any click to the activity view's back handling.
 */
package com.telrifen.cjsbds.ixrozo.scan

import android.view.View

class InitBackViewCallback(val view: ScanImageActivityView) : (View) -> Unit {
    override fun invoke(clickedView: View) {
        view.handleBack()
    }
}
