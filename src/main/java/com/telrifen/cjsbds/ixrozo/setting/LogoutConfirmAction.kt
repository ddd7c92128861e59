/*
 * Confirm callback for logout. It launches the work on the activity's lifecycleScope, so the work
 * is cancelled if the activity is destroyed, and it returns without waiting. Inside, it shows the
 * shared loading dialog, suspends on LoginManager.logout, and then, only on success, clears PaySdk
 * data, refreshes user info and dismisses the passed dialog.
 */
package com.telrifen.cjsbds.ixrozo.setting

import android.app.Dialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.telrifen.cjsbds.R
import com.ixrozo.pay.login.LoginManager
import com.telrifen.cjsbds.identify.picker.LoadingDialog
import com.callaren.phonelogin.PhoneLoginHelper
import com.talmevan.kitcommon.utils.toast
import com.tools.pay.PaySdk
import kotlinx.coroutines.launch

class LogoutConfirmAction(
    private val activity: FragmentActivity,
    private val fragmentView: IxrozoSettingFragmentView,
    private val dialog: Dialog?
    ) : (Dialog) -> Boolean {
    override fun invoke(dlg: Dialog): Boolean {
        activity.lifecycleScope.launch {
            if (fragmentView.loadingDialog == null) {
                fragmentView.loadingDialog = fragmentView.fragment.activity?.let { LoadingDialog(it) }
            }
            fragmentView.loadingDialog?.show()
            val result = LoginManager.logout()
            // Runs whether or not logout succeeded.
            PhoneLoginHelper.accelerateOneKeyLogin()
            if (result) {
                PaySdk.clearAll()
                toast(R.string.logout_success)
                val viewModel = fragmentView.viewModel as IxrozoSettingVM?
                viewModel?.queryUserInfo()
                dialog?.dismiss()
            } else {
                toast(R.string.logout_fail)
            }
            // Reached on both outcomes, so the loading dialog never stays up after logout returns.
            fragmentView.loadingDialog?.dismiss()
        }
        // Returned before logout finishes.
        return false
    }
}
