/*
 * Shows an OnlineCustomerDialog over the fragment's host activity when the online service item is
 * tapped.
 */
package com.telrifen.cjsbds.ixrozo.setting

import com.telrifen.cjsbds.ixrozo.dialog.OnlineCustomerDialog

/**
 * 在线客服 item 点击回调
 */
internal class OnlineServiceClick(val fragmentView: IxrozoSettingFragmentView) :
    ((Int, String) -> Unit) {
    override fun invoke(position: Int, title: String) {
        // Skipped when the fragment has no activity.
        fragmentView.fragment.activity?.let {
            val onlineCustomerDialog = OnlineCustomerDialog(it)
            onlineCustomerDialog.show()
        }
    }
}
