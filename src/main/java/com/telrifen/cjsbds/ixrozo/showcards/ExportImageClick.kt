/*
 * Click handler that removes the export panel with GONE, then hands PayHelper a StartImageExport
 * callback for image export.
 */
package com.telrifen.cjsbds.ixrozo.showcards

import android.view.View
import com.ixrozo.pay.PayHelper

class ExportImageClick(private val view: ShowCardsActivityView) : (View) -> Unit {
    override fun invoke(v: View) {
            view.mViewBinding.llExportPage.visibility = View.GONE
            PayHelper.requireFreeOrVipWithDefaults(v.context, "", StartImageExport(view))
    }
}
