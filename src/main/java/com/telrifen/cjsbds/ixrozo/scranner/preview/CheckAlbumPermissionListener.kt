/*
 * Runs once the permission explanation dialog is visible. It requests the media permissions
 * through XXPermissions and reports the outcome to AlbumPermissionCallback, which receives both
 * the dialog and the fragment.
 */
package com.telrifen.cjsbds.ixrozo.scranner.preview

import com.hjq.permissions.XXPermissions
import com.telrifen.cjsbds.ixrozo.dialog.KitPermissionDecCommonDialog
import com.telrifen.cjsbds.permission.PermissionHelper

internal class CheckAlbumPermissionListener(
    private val fragment: CameraPreviewFragmentView,
) : KitPermissionDecCommonDialog.AfterShowListener {

    override fun onAfterShow(dialog: KitPermissionDecCommonDialog) {
        // A detached fragment has no context, so no permission request is made.
        val ctx = fragment.fragment.context ?: return
        val request = XXPermissions(ctx)
        val permissions = PermissionHelper.getMediaPermissions()
        request.permission(permissions)
        request.unchecked()
        request.request(AlbumPermissionCallback(dialog, fragment))
    }
}
