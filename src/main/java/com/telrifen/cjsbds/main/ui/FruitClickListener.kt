/*
 * On click, logs a fruit classify-entry event and passes the fragment's context to PayHelper's
 * non-VIP gate, tagged "fruit_classify", with a FruitClassifyCallback for the same fragment.
 */
package com.telrifen.cjsbds.main.ui

import android.view.View
import com.telrifen.cjsbds.base.report.ReporterHelper
import com.ixrivia.pay.PayHelper

class FruitClickListener(private val fragment: HomeMenuFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        val key = "click"
        val key2 = "classify_enter"
        val value = "fruit"
        ReporterHelper.reportKeyValue(key, key2, value)
        PayHelper.goSubPageOnNotVip(fragment.requireContext(), "fruit_classify", FruitClassifyCallback(fragment))
    }
}
