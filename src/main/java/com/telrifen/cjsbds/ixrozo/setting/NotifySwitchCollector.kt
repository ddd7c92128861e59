/*
 * Keeps the settings notification switch in step with both the app's stored preference and the
 * system permission. collect suspends until the owner is destroyed, re-running its block on each
 * resume. A true view.notificationEnabled on resume is treated as a pending request: it is either
 * granted in config or answered with a no-permission toast, then cleared.
 */
package com.telrifen.cjsbds.ixrozo.setting

import com.telrifen.cjsbds.R
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.telrifen.cjsbds.identify.base.config.AIIdentifyConfig
import com.talmevan.kitcommon.log.LogHelper
import com.talmevan.kitcommon.utils.toast

class NotifySwitchCollector(
    private val owner: LifecycleOwner,
    private val view: IxrozoSettingFragmentView
) {
    // Re-reads the app and system notification state every time the owner is resumed.
    suspend fun collect() {
        // The block starts each time the owner reaches RESUMED and is cancelled when it drops
        // below, so returning from system settings re-checks permission.
        owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            LogHelper.d("IxrozoSettingFragmentView", "viewModel.queryUserInfo Function Start")
            val isSystemOpen = NotificationManagerCompat.from(view.fragment.requireActivity())
                .areNotificationsEnabled()
            if (view.notificationEnabled) {
                if (!isSystemOpen) {
                    // The request is dropped rather than stored when the system permission is
                    // still off.
                    toast(R.string.no_permission_message)
                } else {
                    AIIdentifyConfig.getInstance(view.fragment.requireContext())
                        ?.putBoolean("key_is_notification_open", true)
                }
                // Cleared so the next resume does not repeat the toast or the write.
                view.notificationEnabled = false
            }
            // A missing config instance reads as false.
            val isAppOpen = AIIdentifyConfig.getInstance(view.fragment.requireContext())
                ?.getBoolean("key_is_notification_open", false) ?: false
            LogHelper.i("IxrozoSettingFragmentView", "onResumed() lastNotiSwitch = ${view.notificationEnabled}")
            LogHelper.i("IxrozoSettingFragmentView", "onResumed() isAppOPen = $isAppOpen")
            LogHelper.i("IxrozoSettingFragmentView", "onResumed() isSettingOpen = $isSystemOpen")
            // The switch shows on only when both are true; app true with system false gives false.
            view.checkNotificationPermission(isAppOpen && isSystemOpen)
        }
    }
}
