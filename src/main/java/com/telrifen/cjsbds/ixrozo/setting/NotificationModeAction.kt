/*
 * Confirm callback that turns the notification switch off through setNotificationSwitch(0, false).
 */
package com.telrifen.cjsbds.ixrozo.setting

import android.app.Dialog

class NotificationModeAction(
    private val fragmentView: IxrozoSettingFragmentView
    ) : (Dialog) -> Boolean {
    override fun invoke(dlg: Dialog): Boolean {
        fragmentView.setNotificationSwitch(0, false)
        return false
    }
}
