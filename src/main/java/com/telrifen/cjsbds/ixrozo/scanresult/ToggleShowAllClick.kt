/*
 * Flips one item's show-all flag, then refreshes the adapter so the page redraws in the new state.
 */
package com.telrifen.cjsbds.ixrozo.scanresult

import android.view.View
import com.telrifen.cjsbds.ixrozo.scan.ScanTextTableManager

internal class ToggleShowAllClick(
    private val data: ScanTextTableManager.TextData,
    private val adapter: ScanMultiResultView.ScanMultiResultAdapter
) : (View) -> Unit {

    override fun invoke(view: View) {
        data.textShowAllScreen = !data.textShowAllScreen
        // Each item's full-screen state is stored on its TextData.
        adapter.notifyDataSetChanged()
    }
}
