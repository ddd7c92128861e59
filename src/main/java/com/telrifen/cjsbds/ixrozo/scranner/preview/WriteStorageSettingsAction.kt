/*
 * Dismisses the given dialog and opens the app settings through ScannerApplicationUtils, without
 * finishing the host activity as the camera settings action does.
 */
package com.telrifen.cjsbds.ixrozo.scranner.preview

import android.content.Context
import com.telrifen.cjsbds.ixrozo.dialog.KitPermissionDecCommonDialog
import com.telrifen.cjsbds.ixrozo.utils.ScannerApplicationUtils

internal class WriteStorageSettingsAction(
    private val dialog: KitPermissionDecCommonDialog,
    private val context: Context
) : () -> Unit {

    override fun invoke() {
        dialog.dismiss()
        ScannerApplicationUtils.openAppSettings(context)
    }
}
