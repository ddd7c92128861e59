/*
 * Click handler that sets the view's black filter flag, then asks the view to refresh its filter
 * selection.
 */
package com.telrifen.cjsbds.ixrozo.scancards

import android.view.View

class FilterOnClick(private val view: IdCardActivityView): (View)->Unit {
    override fun invoke(clickedView:View) {
        view.isBlackFilter = true
        for(data in ScanDataManager.cropDatas){

        }
        view.updateFilterSelection()
    }
}
