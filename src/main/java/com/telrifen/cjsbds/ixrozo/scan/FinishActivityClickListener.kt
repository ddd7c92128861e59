/*
 * Click listener that finishes the hosting activity, whichever view was clicked.
 */
package com.telrifen.cjsbds.ixrozo.scan

import android.view.View

internal class FinishActivityClickListener(private val activityView: ScanMultiImagesActivityView) : (View) -> Unit {
    override fun invoke(view: View) {
        activityView.activity.finish()
    }
}
