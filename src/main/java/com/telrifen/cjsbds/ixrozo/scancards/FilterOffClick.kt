/*
 * Click handler that clears the view's black filter flag, then asks the view to refresh its filter
 * selection.
 */
package com.telrifen.cjsbds.ixrozo.scancards

import android.view.View

class FilterOffClick(private val view: IdCardActivityView): (View)->Unit {
    override fun invoke(clickedView:View) {
        view.isBlackFilter = false
        for(data in ScanDataManager.cropDatas){

        }
        view.updateFilterSelection()
    }
}
