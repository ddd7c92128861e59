/*
 * Holds three callbacks for the media permission request of PictureTakeFragment. On a grant, the
 * fragment's album opens. On a denial, a settings dialog appears whose action goes to the app
 * settings. The third callback supplies the title and tip texts shown beside the system prompt.
 */
package com.telrifen.cjsbds.identify.main.module.classify

import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.permission.PermissionExtInfo
import com.telrifen.cjsbds.permission.PermissionHelper
import com.telrifen.cjsbds.permission.SettingDialogManager
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper

/** Media permissions granted: opens the album. */
class MediaPermissionGrantedCallback(
    private val context: FragmentContextWrapper,
    private val fragment: PictureTakeFragment
) : () -> Unit {
    override fun invoke() {
        fragment.openAlbum()
    }
}

/** Media permissions denied: offers the app settings. */
class MediaPermissionDeniedCallback(
    private val context: FragmentContextWrapper,
    private val fragment: PictureTakeFragment
) : () -> Unit {
    override fun invoke() {
        // A fragment that is no longer added gets no dialog at all.
        if (fragment.isAdded) {
            // One action is an empty lambda; the other sends the user to the app settings through
            // PermissionHelper.
            SettingDialogManager.showSettingDialog(context, {}, { PermissionHelper.goToSetting(context) })
        }
    }
}

/** The texts of the popup shown beside the system dialog. */
class MediaPermissionExtInfoProvider(private val context: FragmentContextWrapper) : (List<String>) -> Any? {
    /**
     * The denied list is not read, so the same two strings come back whichever permissions are
     * missing.
     */
    override fun invoke(denied: List<String>): Any? {
        return PermissionExtInfo(
            context.getString(R.string.ai_picker_permission_ext_title),
            context.getString(R.string.ai_picker_permission_ext_tip)
        )
    }
}
