/*
 * Dispatches a click by action code. Action 0 reports a multi classify-entry event and runs
 * PayHelper's non-VIP gate for "multi_classify" with a MultiClassifyCallback. Any other code hands
 * the target, as a SubInfoActivity, to CancelSubInfoCoroutine.
 */
package com.telrifen.cjsbds.main.ui

import android.view.View
import com.telrifen.cjsbds.base.report.ReporterHelper
import com.tools.pay.CancelSubInfoCoroutine
import com.tools.pay.ui.SubInfoActivity
import com.ixrivia.pay.PayHelper

class MultiClassifyClickListener(private val action: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val homeMenuFragment = target as HomeMenuFragment
                val key = "click"
                val key2 = "classify_enter"
                val value = "multi"
                ReporterHelper.reportKeyValue(key, key2, value)
                PayHelper.goSubPageOnNotVip(homeMenuFragment.requireContext(), "multi_classify", MultiClassifyCallback(homeMenuFragment))
            }
            else -> {
                // The clicked view, which may be null, is passed on unchanged together with the
                // cast target.
                CancelSubInfoCoroutine.openHuaweiSubscriptionPage(target as SubInfoActivity, view)
            }
        }
    }
}
