/*
 * Decides what follows an album access request. If the media permissions are already granted, it
 * opens the album directly. Otherwise it shows a permission explanation dialog, and that dialog's
 * after-show listener hands control back to the owner.
 */
package com.telrifen.cjsbds.ixrozo.scranner.preview

import com.hjq.permissions.XXPermissions
import com.telrifen.cjsbds.ixrozo.dialog.KitPermissionDecCommonDialog
import com.telrifen.cjsbds.permission.PermissionHelper
import androidx.constraintlayout.core.motion.LogOutline

class AlbumPermissionCheck(private val owner: CameraPreviewFragmentView) : () -> Unit {
    override fun invoke() {
        // Returns quietly when the fragment has no context, so neither the album nor the dialog
        // opens.
        val ctx = owner.getFragment().context ?: return
        val isGranted = XXPermissions.isGranted(ctx, PermissionHelper.getMediaPermissions())
        LogOutline.logBoolean("checkAlbumPermission => ", isGranted, "CameraPreview_FV")
        if (isGranted) {
            owner.openAlbum()
        } else {
            // string resource ids shown by the permission explanation dialog
            val dialog = KitPermissionDecCommonDialog(ctx, 2131952672, 2131952670)
            val listener = AlbumAfterShowListener(owner)
            if (!dialog.isShowing) {
                dialog.setAfterShowListener(listener)
                dialog.show()
            }
        }
    }
}
