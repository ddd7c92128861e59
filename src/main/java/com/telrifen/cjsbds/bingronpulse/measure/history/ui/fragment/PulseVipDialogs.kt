package com.telrifen.cjsbds.bingronpulse.measure.history.ui.fragment

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.ixrozo.pay.PayHelper
import com.telrifen.cjsbds.R

/**
 * Offer for a new user without membership who wants to measure from the history: opens the pay
 * page.
 */
class AiWnNewUserSubFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.pulse_vip_new_user_title)
            .setMessage(R.string.pulse_vip_new_user_message)
            .setPositiveButton(R.string.pulse_vip_open) { _, _ -> PayHelper.startPay(requireContext()) }
            .setNegativeButton(R.string.pulse_vip_later, null)
            .create()
}

/**
 * Explains that the measurement history is a member privilege: opens the pay page.
 */
class AiWnHistoryPrivilegeFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.pulse_vip_history_title)
            .setMessage(R.string.pulse_vip_history_message)
            .setPositiveButton(R.string.pulse_vip_open) { _, _ -> PayHelper.startPay(requireContext()) }
            .setNegativeButton(R.string.pulse_vip_later, null)
            .create()
}
