/*
 * Collects the view model's action flow while the fragment is at least CREATED, and updates the
 * user info and VIP display for each action. On success it sets VIP from the returned user and,
 * for VIP users, asks the view model to check the subscription; on failure it clears VIP. The call
 * suspends while collecting, so code after it in the same coroutine waits until collection ends.
 */
package com.telrifen.cjsbds.ixrozo.setting

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.talmevan.kitcommon.log.LogHelper

/**
 * 初始化订阅状态更新 Flow 的观察者
 * 监听 ActionFlow，根据 Action 类型刷新用户信息和 VIP 状态
 */
internal suspend fun IxrozoSettingFragmentView.initFlowObserver() {
    // Without a view model nothing is collected and the function returns at once.
    if (viewModel != null) {
        (viewModel as IxrozoSettingVM).actionState.flowWithLifecycle(
            fragment.lifecycle,
            Lifecycle.State.CREATED
        ).collect {
            LogHelper.d("IxrozoSettingFragmentView", "ActionFlow listener inner")
            when (it) {
                // 用户订阅信息查询成功
                is IxrozoSettingVM.Action.QueryUserInfoSuccessAction -> {
                    LogHelper.d(
                        "IxrozoSettingFragmentView",
                        "Get Action to Load State"
                    )
                    refreshUserInfo() // 更新用户基本信息展示
                    // A null userInfo counts as not VIP.
                    updateVipState(it.userInfo?.isVip() ?: false) // 更新 VIP 状态
                    if (it.userInfo?.isVip() == true) {
                        it.subscribeInfo?.payChannel?.toInt()
                        (viewModel as IxrozoSettingVM?)?.queryIsOnSubscribe()
                    }
                }
                // 查询失败，刷新信息并取消 VIP 状态
                is IxrozoSettingVM.Action.QueryUserInfoFailedAction -> {
                    refreshUserInfo()
                    updateVipState(false)
                }

                else -> {
                    LogHelper.d("IxrozoSettingFragmentView", "action else")
                }
            }
        }
    }
}
