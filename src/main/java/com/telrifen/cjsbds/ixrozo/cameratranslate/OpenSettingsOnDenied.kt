/*
 * Shows the storage permission dialog with its title and message resources. The first action does
 * nothing; the second opens app settings for the activity passed in, while the dialog itself uses
 * the fragment's activity.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate

import androidx.fragment.app.FragmentActivity
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.permission.SettingDialogManager

internal class OpenSettingsOnDenied(
    private val fragmentView: CameraTranslateResultFragmentView,
    private val activity: FragmentActivity
) : () -> Unit {
    override fun invoke() {
        SettingDialogManager.showPermissionDialog(
            fragmentView.fragment.activity,
            R.string.dialog_p_title_storage,
            R.string.dialog_p_msg_storage,
            NoOpSettingsAction,
            OpenAppSettingsAction(activity)
        )
    }
}
