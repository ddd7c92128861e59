/*
 * Forwards a switch row's new state to the fragment's notification permission check, ignoring its
 * position.
 */
package com.telrifen.cjsbds.ixrozo.setting

/**
 * 开关项状态变化回调
 */
internal class NotificationSwitchChange(val fragmentView: IxrozoSettingFragmentView) :
    ((Int, Boolean) -> Unit) {
    override fun invoke(position: Int, checked: Boolean) {
        fragmentView.checkNotificationPermission(checked)
    }
}
