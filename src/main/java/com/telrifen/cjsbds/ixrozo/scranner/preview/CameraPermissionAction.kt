/*
 * Click handler that explains the camera permission in a dialog. Once the dialog is shown, its
 * after-show listener, CameraPermissionDialogListener, takes over.
 */
package com.telrifen.cjsbds.ixrozo.scranner.preview

import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.dialog.KitPermissionDecCommonDialog

internal class CameraPermissionAction(
    private val fragment: CameraPreviewFragmentView,
) : (android.view.View) -> Unit {

    override fun invoke(it: android.view.View) {
        // A detached fragment has no context, so no dialog can be built and the click does
        // nothing.
        val ctx = fragment.fragment.context ?: return
        val dialog = KitPermissionDecCommonDialog(
            ctx,
            R.string.common_permission_alert,
            R.string.camera_permission_desc_tips
        )
        val listener = CameraPermissionDialogListener(fragment)
        if (!dialog.isShowing) {
            dialog.afterShowListener = listener
            dialog.show()
        }
    }
}
