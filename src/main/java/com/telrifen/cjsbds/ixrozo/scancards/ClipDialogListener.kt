/*
 * Handles the crop choice: both options flag every stored card image as in crop state and open
 * CardCropActivity, differing only in the third argument, 0 for preview and 1 for print.
 */
package com.telrifen.cjsbds.ixrozo.scancards

/**
 * 选择切边
 */
internal class ClipDialogListener(
        private val previewClip: String,
        private val view: IdCardActivityView,
        private val printClip: String
) : Function1<String, Unit> {
    override             fun invoke(option: String) {
        when (option) {
            previewClip -> {
                ScanDataManager.markAllCropped()
                CardCropActivity.start(view.activity, 0, 0, true)
            }
            printClip -> {
                ScanDataManager.markAllCropped()
                CardCropActivity.start(view.activity, 0, 1, true)
            }
        }
    }
}
