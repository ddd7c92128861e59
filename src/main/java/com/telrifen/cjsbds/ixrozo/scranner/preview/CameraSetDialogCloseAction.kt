/*
 * Close handler for the camera dialog: it dismisses the dialog, then finishes the host activity
 * unless the fragment has no activity.
 */
package com.telrifen.cjsbds.ixrozo.scranner.preview

import com.telrifen.cjsbds.ixrozo.dialog.KitPermissionDecCommonDialog

internal class CameraSetDialogCloseAction(
    private val dialog: KitPermissionDecCommonDialog,
    private val fragmentView: CameraPreviewFragmentView
) : () -> Unit {

    override fun invoke() {
        dialog.dismiss()
        fragmentView.fragment.activity?.finish()
    }
}
