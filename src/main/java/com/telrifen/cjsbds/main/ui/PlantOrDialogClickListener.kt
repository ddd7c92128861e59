/*
 * Action 0 reports a plant classify-entry event and runs PayHelper's non-VIP gate with a
 * PlantClassifyCallback. Any other action treats the listener as a LoginHostActivity, runs its
 * optional callback and then dismisses it.
 */
package com.telrifen.cjsbds.main.ui

import android.view.View
import com.telrifen.cjsbds.base.report.ReporterHelper
import com.ixrivia.pay.PayHelper
import phonelogin.ui.LoginHostActivity

class PlantOrDialogClickListener(private val listener: View.OnCreateContextMenuListener, private val action: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val homeMenuFragment = this.listener as HomeMenuFragment
                val key = "click"
                val key2 = "classify_enter"
                val value = "plant"
                ReporterHelper.reportKeyValue(key, key2, value)
                PayHelper.goSubPageOnNotVip(homeMenuFragment.requireContext(), "plant_classify", PlantClassifyCallback(homeMenuFragment))
            }
            else -> {
                val activityLoginPageBinding = this.listener as LoginHostActivity
                // Copying the callback into a local lets the null check and the call see the same
                // value. The callback runs before dismiss, and dismiss still runs when no callback
                // is set.
                val callback = activityLoginPageBinding.callback
                if (callback != null) {
                    callback.invoke()
                }
                activityLoginPageBinding.dismiss()
            }
        }
    }
}
