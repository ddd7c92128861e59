/*
 * Opens SelectionsActivity with every page's text, passed through its static selectionList, plus
 * the current page index.
 */
package com.telrifen.cjsbds.ixrozo.scanresult

import android.util.Log
import android.view.View
import com.telrifen.cjsbds.ixrozo.selections.SelectionsActivity

internal class SelectionsClick(
    private val view: ScanMultiResultView
) : (View) -> Unit {

    override fun invoke(clickedView: View) {
        // The shared list is cleared first, so it holds only this result's texts in adapter order,
        // one per page.
        SelectionsActivity.selectionList.clear()
        view.mAdapter.items.forEach {
            SelectionsActivity.selectionList.add(it.text)
            Log.v("ScanMultiResultView", "it.text ${it.text}")
        }
        SelectionsActivity.start(view.activity, view.pageIndex)
    }
}
