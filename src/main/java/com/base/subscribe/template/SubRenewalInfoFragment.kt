/*
 * Shows the automatic renewal of one pay channel and lets the user cancel it. The channel comes
 * from the arguments set by newInstance. onViewCreated wires the cancel button and calls load,
 * which queries PaySdk in the view's lifecycle scope and passes show only an info whose
 * renewalStatus is 1, otherwise null. show then switches between the content panel and the empty
 * panel. After a confirmed cancel, load runs again so the panels follow the new state.
 */
package com.base.subscribe.template

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.base.sub.PriceFormatter
import com.base.subscribe.R
import com.tools.pay.PaySdk
import com.tools.pay.entity.SubscribeInfo
import common.base.sub.formatTime
import kotlinx.coroutines.launch

/** The automatic renewal on one pay channel (next charge, amount) with its cancel button. */
class SubRenewalInfoFragment : Fragment() {

    /**
     * Falls back to 1 only when there are no arguments; a bundle without the key gives getInt's
     * default of 0.
     */
    private val payChannel: Int get() = arguments?.getInt(KEY_CHANNEL) ?: 1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_sub_renewal_info, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.sub_canceled).setOnClickListener { confirmCancel() }
        load()
    }

    private fun load() {
        viewLifecycleOwner.lifecycleScope.launch {
            // A thrown query counts as no renewal, so the empty panel shows.
            val info = runCatching { PaySdk.querySubscribeInfo(payChannel) }.getOrNull()
            show(info?.takeIf { it.renewalStatus == 1 })
        }
    }

    private fun show(info: SubscribeInfo?) {
        // Returns without drawing when the fragment has no view at this point.
        val view = view ?: return
        view.findViewById<View>(R.id.sub_manager_content).visibility = if (info != null) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.sub_manager_empty).visibility = if (info != null) View.GONE else View.VISIBLE
        if (info == null) return
        // Channel 0 gets the WeChat label, every other channel the Alipay one.
        view.findViewById<TextView>(R.id.next_pay_type).text =
            getString(if (payChannel == 0) R.string.pay_str_limit_discount_wechat else R.string.pay_str_limit_discount_alipay)
        // A missing amount is passed on as "0".
        view.findViewById<TextView>(R.id.next_pay_price).text =
            getString(R.string.pay_str_sub_money_symbol) + PriceFormatter.changeF2Y((info.amount ?: 0L).toString())
        view.findViewById<TextView>(R.id.next_pay_time).text =
            info.nextTime?.formatTime(getString(R.string.str_expire_date_format)) ?: ""
    }

    private fun confirmCancel() {
        val context = context ?: return
        AlertDialog.Builder(context)
            .setMessage(R.string.str_cancel_auto_renewal_content)
            .setNegativeButton(R.string.pay_button_cancel, null)
            .setPositiveButton(R.string.pay_button_submit) { _, _ ->
                viewLifecycleOwner.lifecycleScope.launch {
                    // A thrown error counts as a failed cancel.
                    val ok = runCatching { PaySdk.unsubscribe(payChannel) }.getOrDefault(false)
                    Toast.makeText(context, if (ok) R.string.str_cancel_auto_renewal_done else R.string.str_cancel_auto_renewal_failed, Toast.LENGTH_SHORT).show()
                    // Reloads whatever the result, so the page shows the renewal state after the
                    // attempt.
                    load()
                }
            }
            .show()
    }

    companion object {
        private const val KEY_CHANNEL = "pay_channel"

        fun newInstance(payChannel: Int) = SubRenewalInfoFragment().apply {
            arguments = Bundle().apply { putInt(KEY_CHANNEL, payChannel) }
        }
    }
}
