/*
 * Hides the export panel as INVISIBLE, so it still keeps its layout space.
 */
package com.telrifen.cjsbds.ixrozo.showcards

import android.view.View

class HideExportPanelClick(private val view: ShowCardsActivityView) : (View) -> Unit {
    override fun invoke(v: View) {
            view.mViewBinding.llExportPage.visibility = View.INVISIBLE
    }
}
