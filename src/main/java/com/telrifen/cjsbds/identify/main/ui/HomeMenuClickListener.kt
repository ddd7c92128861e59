/*
 * Turns a home-menu tap into one of three actions, chosen by the action code fixed at
 * construction. Code 0 passes PayHelper.checkPay a callback that calls goPlantHelper. Code 1
 * reports a "ranging" event and navigates to the picture-ranging fragment. Any other code starts
 * SettingActivity.
 */
package com.telrifen.cjsbds.identify.main.ui

import android.content.Intent
import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.ixrozo.pay.PayHelper
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.setting.SettingActivity
import com.telrifen.cjsbds.identify.main.report.MainReporter

class HomeMenuClickListener(
    private val fragment: HomeMenuFragment, private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                PayHelper.checkPay(fragment.requireContext(), "plant_helper", { goPlantHelper(fragment) })
            }
            1 -> {
                MainReporter.reportClassifyEnter("ranging")
                fragment.findNavController().navigate(ActionOnlyNavDirections(R.id.action_homeMenuFragment_to_pictureRangingFragment))
            }
            else -> {
                // requireContext throws when the fragment is not attached. That exception, and any
                // error from startActivity, is swallowed here, so the tap simply does nothing.
                try {
                    fragment.requireContext().let { context ->
                        context.startActivity(Intent(context, SettingActivity::class.java))
                    }
                } catch (e: Exception) {

                }
            }
        }
    }
}
