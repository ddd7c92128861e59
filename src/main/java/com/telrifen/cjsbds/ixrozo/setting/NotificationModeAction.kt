package com.telrifen.cjsbds.ixrozo.setting

import android.app.Dialog

class NotificationModeAction(
    private val fragment: IxrozoSettingFragmentView
    ) : (Dialog) -> Boolean {
    override fun invoke(dlg: Dialog): Boolean {
        // Turns the notification switch off, then always returns false.
        fragment.setNotificationSwitch(0, false)
        return false
    }
}
