/*
 * When invoked, shows a permission dialog with the read-denied title and description, hosted on
 * view.fragment.activity. Dismissing it runs the empty SettingsDismissAction, and the other action
 * opens app settings for the activity given to the constructor.
 */
package com.telrifen.cjsbds.ixrozo.document.target

import androidx.fragment.app.FragmentActivity

import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.permission.SettingDialogManager

class ShowSettingsDialogAction(private val view: ShowTargetDirectoryFragmentView, private val activity: FragmentActivity) :
    () -> Unit {
    override fun invoke() {
        SettingDialogManager.showPermissionDialog(
                view.fragment.activity,
                R.string.permission_read_denied_title,
                R.string.permission_read_denied_desc,
                SettingsDismissAction,
                OpenAppSettingsAction(activity)
        )
    }
}
