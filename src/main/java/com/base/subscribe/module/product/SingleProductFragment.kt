package com.base.subscribe.module.product

import android.view.View
import androidx.fragment.app.Fragment
import com.ixrozo.pay.PayHelper

/** The single-product pay page; its third button opens the full paywall. */
class SingleProductFragment : Fragment() {

    companion object {
        @JvmStatic
        fun onThirdButtonClick(view: View) {
            PayHelper.startPay(view.context)
        }
    }
}
