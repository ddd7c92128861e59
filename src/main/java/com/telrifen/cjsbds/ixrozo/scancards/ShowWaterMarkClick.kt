/*
 * Click handler that makes the binding's hint view visible; it does not toggle it.
 */
package com.telrifen.cjsbds.ixrozo.scancards

import android.view.View

class ShowWaterMarkClick(private val view: IdCardActivityView): (View)->Unit {
    override fun invoke(clickedView:View) {
        view.mViewBinding.hintView.visibility = View.VISIBLE
    }
}
