/*
 * Once the permission dialog is shown, this listener asks XXPermissions for the camera permission.
 * It passes the result to a CameraPermissionCallback that holds the same dialog and fragment view.
 */
package com.telrifen.cjsbds.ixrozo.scranner.preview

import com.hjq.permissions.XXPermissions
import com.telrifen.cjsbds.ixrozo.dialog.KitPermissionDecCommonDialog

internal class CameraPermissionAfterShowListener(
    private val fragmentView: CameraPreviewFragmentView
) : KitPermissionDecCommonDialog.AfterShowListener {

    override fun onAfterShow(dialog: KitPermissionDecCommonDialog) {
        // A fragment with no context is detached, so the method returns without making any
        // permission request.
        val context = fragmentView.fragment.context ?: return
        val permissions = XXPermissions(context)
        permissions.permission("android.permission.CAMERA")
        permissions.request(
            CameraPermissionCallback(dialog, fragmentView)
        )
    }
}
