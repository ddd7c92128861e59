/*
 * Launches the camera preview in append mode and ignores whatever result it returns.
 */
package com.telrifen.cjsbds.ixrozo.scranner

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.talmevan.kitcommon.log.LogHelper

class AddPhotoActivityResultContract : ActivityResultContract<Int, Unit>() {
    override fun createIntent(context: Context, input: Int): Intent {
        val scanPhotoType = input
        // The scan type reaches the preview through this shared ScannerPreviewPageManager field,
        // not through the intent, so it is set as a side effect of building the intent.
        ScannerPreviewPageManager.scanType = scanPhotoType
        return Intent(context, CameraPreviewActivity::class.java).apply {

            this.putExtra("key_op_img_state", "append")
        }
    }

    /**
     * The output type is Unit, so the result code set by the preview is only logged, never
     * returned.
     */
    override fun parseResult(resultCode: Int, intent: Intent?) {
        LogHelper.log("ScannerPreviewPageManager", "ReplacePhotoActivityResultContract")
    }
}
