/*
 * Click handler that removes the export panel with GONE, then hands PayHelper a
 * StartLargeImageExport callback for large-image export.
 */
package com.telrifen.cjsbds.ixrozo.showcards

import android.view.View
import com.ixrozo.pay.PayHelper

class ExportLargeImageClick(private val view: ShowCardsActivityView) : (View) -> Unit {
    override fun invoke(v: View) {
            view.mViewBinding.llExportPage.visibility = View.GONE
            PayHelper.requireFreeOrVipWithDefaults(v.context, "", StartLargeImageExport(view))
    }
}
