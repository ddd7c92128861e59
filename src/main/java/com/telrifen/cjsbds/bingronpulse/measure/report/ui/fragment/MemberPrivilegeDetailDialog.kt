/*
 * Shows a two-button alert. The positive button opens the pay page through PayHelper. The negative
 * button has a null listener, so it only dismisses the dialog.
 */
package com.telrifen.cjsbds.bingronpulse.measure.report.ui.fragment

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.ixrozo.pay.PayHelper
import com.telrifen.cjsbds.R

/**
 * Tells a non-member what the masked report items hold and offers the pay page.
 */
class MemberPrivilegeDetailDialog : DialogFragment() {

    companion object {
        /**
         * The class name is used as the fragment tag. Each call adds a new instance, whether or
         * not one is already showing.
         */
        fun show(fragmentManager: FragmentManager) {
            MemberPrivilegeDetailDialog().show(fragmentManager, MemberPrivilegeDetailDialog::class.java.name)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.pulse_vip_report_title)
            .setMessage(R.string.pulse_vip_report_message)
            .setPositiveButton(R.string.pulse_vip_open) { _, _ -> PayHelper.startPay(requireContext()) }
            .setNegativeButton(R.string.pulse_vip_later, null)
            .create()
}
