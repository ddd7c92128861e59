/*
 * Shutter click handler. Without camera permission, it shows the explanation dialog wired to
 * CameraPermissionDialogListener. With permission, it ignores clicks while the fragment is
 * processing and otherwise defers TakePhotoClickAction until the camera is ready.
 */
package com.telrifen.cjsbds.ixrozo.scranner.preview

import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.dialog.KitPermissionDecCommonDialog

internal class TakePhotoButtonAction(
    private val fragment: CameraPreviewFragmentView,
) : (android.view.View) -> Unit {

    override fun invoke(it: android.view.View) {
        val ctx = it.context
        // Permission is checked against the clicked view's context. The dialog, however, uses the
        // fragment's context and is skipped when the fragment is detached.
        if (!CameraPreviewFragmentView.hasCameraPermission(ctx)) {
            val fragCtx = fragment.fragment.context ?: return
            val dialog = KitPermissionDecCommonDialog(
                fragCtx,
                R.string.common_permission_alert,
                R.string.camera_permission_desc_tips
            )
            val listener = CameraPermissionDialogListener(fragment)
            if (!dialog.isShowing) {
                dialog.afterShowListener = listener
                dialog.show()
            }
        } else {
            if (fragment.isProcessing()) {
                return
            }
            fragment.withCameraReady(TakePhotoClickAction(it, fragment))
        }
    }
}
