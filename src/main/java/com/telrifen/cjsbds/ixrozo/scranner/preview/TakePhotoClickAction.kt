/*
 * Decides, from the scan type and batch mode, whether a shutter press must pass a free-or-VIP
 * check before takePhoto runs.
 */
package com.telrifen.cjsbds.ixrozo.scranner.preview

import com.ixrozo.pay.PayHelper
import com.telrifen.cjsbds.ixrozo.scranner.ScannerPreviewPageManager

internal class TakePhotoClickAction(
    private val view: android.view.View,
    private val fragment: CameraPreviewFragmentView,
) : () -> Unit {

    override fun invoke() {
        // Scan type 12 is gated under the camera_translate key. Scan type 4, or document type in
        // batch mode, is gated under card. Every other case shoots directly.
        if (ScannerPreviewPageManager.isScanType12()) {
            PayHelper.requireFreeOrVipWithDefaults(view.context, "camera_translate", TakePhotoAction1(fragment))
        } else if (ScannerPreviewPageManager.isScanType4() || (ScannerPreviewPageManager.isDocType() && fragment.isBatchMode)) {
            PayHelper.requireFreeOrVipWithDefaults(view.context, "card", TakePhotoAction2(fragment))
        } else {
            fragment.takePhoto()
        }
    }
}
