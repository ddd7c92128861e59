/*
 * Handles the outcome of the storage permission request made for opening the album. On denial it
 * shows an explanation dialog whose confirm and cancel actions both hold the same permission
 * dialog. On a grant it opens the album.
 */
package com.telrifen.cjsbds.ixrozo.scranner.preview

import com.hjq.permissions.OnPermissionCallback
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.dialog.KitPermissionDecCommonDialog
import com.telrifen.cjsbds.permission.SettingDialogManager

class AlbumPermissionCallback(
    private val dialog: KitPermissionDecCommonDialog,
    private val fragment: CameraPreviewFragmentView
) : OnPermissionCallback {
    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
        // If the fragment is detached and has no context, a denial does nothing, and the
        // permission dialog stays as it was.
        fragment.fragment.context?.let { context ->
            SettingDialogManager.showPermissionDialog(
                context,
                R.string.permission_storage_explain_title_txt,
                R.string.permission_storage_explain_txt,
                WriteStorageConfirmAction(dialog),
                WriteStorageCancelAction(dialog, context)
            )
        }
    }

    /**
     * Dismisses the dialog and opens the album, whatever allGranted says.
     */
    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
        dialog.dismiss()
        fragment.openAlbum()
    }
}
