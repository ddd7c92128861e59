/*
 * Click handler that hides the overlay as INVISIBLE, so it still keeps its layout space.
 */
package com.telrifen.cjsbds.ixrozo.scancards

import android.view.View

class HideOverlayClick(
    private val view: IdCardActivityView,
) :
    (View) -> Unit {
    override fun invoke(clickedView: View) {
        view.mViewBinding.overlayView.visibility = View.INVISIBLE
    }
}
