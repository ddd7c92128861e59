/*
 * Handles a click in one of two ways, chosen by the action code given at construction. Action 0
 * reports a dishes classify-entry event and sends the user through PayHelper's non-VIP gate with a
 * DishesClassifyCallback. Any other action dismisses a ConfirmDialog2.
 */
package com.telrifen.cjsbds.main.ui

import android.view.View
import com.telrifen.cjsbds.base.report.ReporterHelper
import com.ixrivia.pay.PayHelper
import app.pay.ConfirmDialog2

class DishesOrDismissClickListener(private val listener: View.OnCreateContextMenuListener, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                // The listener is only a View.OnCreateContextMenuListener, so this cast throws
                // ClassCastException if action 0 comes with anything other than a
                // HomeMenuFragment.
                val homeMenuFragment = this.listener as HomeMenuFragment
                val key = "click"
                val key2 = "classify_enter"
                val value = "dishes"
                ReporterHelper.reportKeyValue(key, key2, value)
                PayHelper.goSubPageOnNotVip(homeMenuFragment.requireContext(), "dishes_classify", DishesClassifyCallback(homeMenuFragment))
            }
            else -> {
                val confirmDialogMonthlyVipBinding = this.listener as ConfirmDialog2
                confirmDialogMonthlyVipBinding.dismiss()
            }
        }
    }
}
