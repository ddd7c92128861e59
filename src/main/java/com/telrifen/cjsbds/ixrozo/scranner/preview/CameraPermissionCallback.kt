/*
 * Handles the outcome of the camera permission request. On denial it shows the settings dialog,
 * whose confirm and cancel actions get the permission dialog and this fragment view. On a grant it
 * dismisses the dialog, hides the preview overlay and resets the card state.
 */
package com.telrifen.cjsbds.ixrozo.scranner.preview

import androidx.core.view.isVisible

import com.hjq.permissions.OnPermissionCallback
import com.telrifen.cjsbds.ixrozo.dialog.KitPermissionDecCommonDialog
import com.telrifen.cjsbds.permission.SettingDialogManager

class CameraPermissionCallback(
    private val dialog: KitPermissionDecCommonDialog,
    private val fragment: CameraPreviewFragmentView,
) : OnPermissionCallback {
    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
        // With no attached context, nothing is shown. The overlay then stays visible.
        fragment.fragment.context?.let { context ->
            SettingDialogManager.showSettingDialog(
                context,
                CameraSetDialogConfirmAction(dialog, fragment),
                CameraSetDialogCancelAction(dialog, context, fragment)
            )
        }
    }

    /**
     * allGranted is ignored. The overlay is hidden and the card state is reset either way.
     */
    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
        dialog.dismiss()
        // Both binding and overlayLayout may be null, and either makes this line do nothing.
        // resetCardState still runs.
        fragment.binding?.overlayLayout?.isVisible = false
        fragment.resetCardState()
    }
}
