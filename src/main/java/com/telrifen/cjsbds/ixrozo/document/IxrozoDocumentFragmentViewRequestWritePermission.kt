/*
 * Shows the read-denied permission dialog with a do-nothing cancel action and a confirm action
 * that opens the app settings.
 */
package com.telrifen.cjsbds.ixrozo.document

import androidx.fragment.app.FragmentActivity
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.permission.SettingDialogManager

/** Shows the dialog that leads the user to the app settings. */
class IxrozoDocumentFragmentViewRequestWritePermission(
    private val view: IxrozoDocumentFragmentView,
    private val activity: FragmentActivity?
) : () -> Unit {
    /**
     * The dialog uses the fragment's current activity, while the settings action uses the activity
     * given to the constructor.
     */
    override fun invoke() {
        val viewActivity = view.fragment.activity
        SettingDialogManager.showPermissionDialog(
            viewActivity,
            R.string.permission_read_denied_title,
            R.string.permission_read_denied_desc,
            SettingsDialogCancelAction,
            IxrozoDocumentFragmentViewOpenSettings(activity)
        )
    }
}
