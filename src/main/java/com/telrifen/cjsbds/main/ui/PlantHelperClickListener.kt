/*
 * Sends a click straight to PayHelper's non-VIP gate under "plant_helper", without reporting any
 * event first.
 */
package com.telrifen.cjsbds.main.ui

import android.view.View
import com.ixrivia.pay.PayHelper

class PlantHelperClickListener(private val fragment: HomeMenuFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        PayHelper.goSubPageOnNotVip(fragment.requireContext(), "plant_helper",  PlantHelperCallback(fragment))
    }
}
