/*
 * Handles the logout settings item. A signed-out user only gets a toast, while a signed-in user
 * gets a confirmation dialog whose confirm button runs LogoutConfirmAction with that dialog.
 */
package com.telrifen.cjsbds.ixrozo.setting

import com.base.subscribe.UserManager
import com.ixrozo.pay.base.ui.ConfirmDialog
import com.telrifen.cjsbds.R
import com.talmevan.kitcommon.utils.showToast

// 退出登录 item 点击回调
internal class LogoutItemClick(val fragmentView: IxrozoSettingFragmentView) :
    ((Int, String) -> Unit) {

    override fun invoke(position: Int, title: String) {
        val activity = (fragmentView.fragment.activity)
        // With no host activity the dialog cannot be built, so the tap is ignored.
        if (activity != null) {
            if (!UserManager.isLogin()) {
                showToast(R.string.fragment_settings_need_sign_in)
            } else {
                val confirmDialog = ConfirmDialog(activity)
                confirmDialog.binding.tvMessage.setText(R.string.really_want_exit)
                confirmDialog.binding.tvConfirm.setText(R.string.logout)
                confirmDialog.binding.tvCancel.setText(R.string.add_gift)
                // The button labelled "sign out" signs out; the dialog itself is passed in so the
                // action can close it.
                confirmDialog.confirmCallback = {
                    LogoutConfirmAction(activity, fragmentView, confirmDialog).invoke(confirmDialog)
                }

                // Nothing is signed out until the confirm button is pressed.
                confirmDialog.show()
            }
        }
    }

}
