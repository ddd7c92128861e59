/*
 * Handles a tap on the personal info area: a signed-in user gets a logout dialog, and a signed-out
 * user is sent to login after a network check. Strings and the dialog style come from the pay
 * module's R rather than the app's.
 */
package com.telrifen.cjsbds.ixrozo.setting

import android.view.View
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import com.base.subscribe.UserManager
import com.ixrozo.pay.PayHelper
import com.ixrozo.pay.R
import com.ixrozo.pay.login.LoginManager
import com.ixrozo.pay.ui.LogoutDialog
import com.ixrozo.pay.utils.NetworkUtil
import com.talmevan.kitcommon.log.LogHelper

/**
 * 功能：
 *   - 用户个人信息区域点击：
 *     - 已登录：弹出退出登录对话框
 *     - 未登录：网络检测后跳转至登录页面
 */
internal class UserInfoClick(
    private val fragmentView: IxrozoSettingFragmentView,
    private val owner: LifecycleOwner
) : ((View) -> Unit) {
    override fun invoke(view: View) {
        LogHelper.log("IxrozoSettingFragmentView", "mViewBing?.clPersonInfo")
        if (UserManager.isLogin()) {
            // 用户已登录，弹出退出登录弹窗
            LogHelper.log("IxrozoSettingFragmentView", " isLogin true")
            val activity = fragmentView.fragment.requireActivity()
            val logoutDialog = LogoutDialog(activity, R.style.PayCustomDialog)
            // null is passed where LogoutItemClick passes its ConfirmDialog, and the LogoutDialog
            // itself goes to invoke instead.
            logoutDialog.onConfirmListener = {
                LogoutConfirmAction(activity, fragmentView, null).invoke(logoutDialog)
            }
            logoutDialog.show()
        } else {
            // 用户未登录，检测网络后跳转登录页
            LogHelper.log("IxrozoSettingFragmentView", " goto login")
            // The flag is set before the network check, so it stays set even when login never
            // starts; initLogin clears it on the next resume.
            fragmentView.loginPending = true // 标记正在登录，回到 RESUMED 时提示登录结果
            val mContext = fragmentView.fragment.requireContext()
            if (!NetworkUtil.hasInternetConnection(mContext)) {
                // Reports the network failure to PayHelper.resultCallback, if one is registered,
                // in addition to showing the toast.
                PayHelper.resultCallback?.invoke("fail", "reason", "-1_net_err", 0)
                Toast.makeText(mContext, R.string.error_net_network_exception, Toast.LENGTH_SHORT)
                    .show()
            } else {
                LogHelper.log("IxrozoSettingFragmentView", "login ")
                LoginManager.startLogin(
                    fragmentView.fragment.requireActivity(),
                    IxrozoLoginCallback(mContext, fragmentView)
                )
            }
        }
    }
}
