/*
 * Opens the app settings screen for the given activity when invoked, serving as a confirm
 * callback.
 */
package com.telrifen.cjsbds.ixrozo.document

import androidx.fragment.app.FragmentActivity
import com.telrifen.cjsbds.ixrozo.utils.ScannerApplicationUtils

/** Confirm action of the settings dialog. */
class IxrozoDocumentFragmentViewOpenSettings(
    private val activity: FragmentActivity?
) : () -> Unit {
    override fun invoke() {
        ScannerApplicationUtils.openAppSettings(activity)
    }
}
