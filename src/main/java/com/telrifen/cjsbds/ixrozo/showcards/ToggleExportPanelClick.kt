/*
 * Click handler that flips the export panel between VISIBLE and INVISIBLE; a GONE panel counts as
 * hidden and becomes VISIBLE.
 */
package com.telrifen.cjsbds.ixrozo.showcards

import android.view.View

class ToggleExportPanelClick(private val view: ShowCardsActivityView) : (View) -> Unit {
    override fun invoke(v: View) {
            view.mViewBinding.apply {
                llExportPage.visibility = if (llExportPage.visibility == View.VISIBLE) View.INVISIBLE else View.VISIBLE
            }
    }
}
