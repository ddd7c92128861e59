/*
 * Settings handler for the camera dialog: it dismisses the dialog, opens the app settings through
 * ScannerApplicationUtils, and then finishes the host activity.
 */
package com.telrifen.cjsbds.ixrozo.scranner.preview

import android.content.Context
import com.telrifen.cjsbds.ixrozo.dialog.KitPermissionDecCommonDialog
import com.telrifen.cjsbds.ixrozo.utils.ScannerApplicationUtils

internal class CameraSetDialogSettingsAction(
    private val dialog: KitPermissionDecCommonDialog,
    private val context: Context,
    private val fragmentView: CameraPreviewFragmentView
) : () -> Unit {

    override fun invoke() {
        dialog.dismiss()
        ScannerApplicationUtils.openAppSettings(context)
        // Finishing comes after the settings call and is skipped when the fragment is no longer
        // attached to an activity.
        fragmentView.fragment.activity?.finish()
    }
}
