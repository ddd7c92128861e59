/*
 * Click listener that forwards any view click to the activity view's handleBackPressed.
 */
package com.telrifen.cjsbds.ixrozo.scan

import android.view.View

class BackClickAction(private val activityView: ScanMultiImagesActivityView) : Function1<View, Unit> {
    override fun invoke(view: View) {
        activityView.handleBackPressed()
    }
}
