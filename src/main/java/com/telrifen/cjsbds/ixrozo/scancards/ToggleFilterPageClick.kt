/*
 * Click handler that toggles the filter page between visible and invisible.
 */
package com.telrifen.cjsbds.ixrozo.scancards

import android.view.View

class ToggleFilterPageClick(private val view: IdCardActivityView): (View)->Unit {
    override fun invoke(clickedView:View) {
        // Any state other than INVISIBLE, including GONE, becomes INVISIBLE, so a GONE page needs
        // two clicks to appear.
        view.mViewBinding.llFilterPage.visibility =
            if(view.mViewBinding.llFilterPage.visibility == View.INVISIBLE){
                View.VISIBLE
            }else{
                View.INVISIBLE
            }
    }
}
