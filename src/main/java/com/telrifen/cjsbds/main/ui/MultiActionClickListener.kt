/*
 * Click handler whose behaviour depends on the action code. Action 0 reports a ranging
 * classify-entry event and opens the gate for "object_ranging" with a RangingClassifyCallback. Any
 * other value dismisses the target as a RenewalDialog.
 */
package com.telrifen.cjsbds.main.ui

import android.view.View
import app.dialog.RenewalDialog
import com.telrifen.cjsbds.base.report.ReporterHelper
import com.ixrivia.pay.PayHelper

class MultiActionClickListener(private val action: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(this.action) {
            0 -> {
                // The target is typed Any, so the action code alone decides which cast is made; a
                // mismatched pair fails here at click time.
                val homeMenuFragment = target as HomeMenuFragment
                val key = "click"
                val key2 = "classify_enter"
                val value = "ranging"
                ReporterHelper.reportKeyValue(key, key2, value)
                PayHelper.goSubPageOnNotVip(homeMenuFragment.requireContext(), "object_ranging", RangingClassifyCallback(homeMenuFragment))
            }
            else -> {
                val dialog = target as RenewalDialog
                dialog.dismiss()
            }
        }
    }
}
