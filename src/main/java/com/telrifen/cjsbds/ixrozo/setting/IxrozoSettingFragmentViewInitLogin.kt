/*
 * On every resume of the owner, reports a finished login, then reloads the VIP state, the user
 * info and the subscription check; repeatOnLifecycle keeps this call suspended until the owner is
 * destroyed.
 */
package com.telrifen.cjsbds.ixrozo.setting

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.base.subscribe.UserManager
import com.ixrozo.pay.PayHelper
import com.telrifen.cjsbds.R
import com.talmevan.kitcommon.utils.showToast

/**
 * 在 LifecycleOwner 处于 RESUMED 状态时，刷新 VIP 状态和用户信息。
 */
internal suspend fun IxrozoSettingFragmentView.initLogin(owner: LifecycleOwner) {
    owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        // 从登录流程返回时，登录成功则提示，并清除标记
        if (loginPending) {
            if (UserManager.isLogin()) {
                showToast(R.string.login_success)
            }
            // The flag is cleared even when login failed, so the toast appears at most once per
            // attempt.
            loginPending = false
        }
        updateVipState(PayHelper.isVip())
        refreshUserInfo()
        (viewModel as IxrozoSettingVM?)?.queryIsOnSubscribe()
    }
}
