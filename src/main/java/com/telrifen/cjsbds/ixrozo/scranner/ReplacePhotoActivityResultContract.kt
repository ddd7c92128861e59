/*
 * Opens CameraPreviewActivity in replace mode for a given scan type and turns its result into an
 * image string, giving an empty string when nothing usable comes back.
 */
package com.telrifen.cjsbds.ixrozo.scranner

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.talmevan.kitcommon.log.LogHelper

class ReplacePhotoActivityResultContract :
    ActivityResultContract<Int, String?>() {
    override fun createIntent(context: Context, input: Int): Intent {
        // 跳转逻辑
        val intent = Intent(context, CameraPreviewActivity::class.java)
        // Side effect: the scan type goes into shared ScannerPreviewPageManager state, not into
        // the intent.
        ScannerPreviewPageManager.scanType = input
        intent.putExtra("key_op_img_state", "replace")
        return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): String {
        // Only result code 1 with a non-null intent counts as success; any other code, including
        // RESULT_OK (-1), yields an empty string.
        if (resultCode != 1 || intent == null) {
            // 日志
            LogHelper.e("ScannerPreviewPageManager", "ReplacePhotoActivityResultContract")
            return ""
        }
        val imgBase64 = intent.getStringExtra("key_replace_img")
            ?: return "".apply {
                LogHelper.e("ScannerPreviewPageManager", "ReplacePhotoActivityResultContract")
            }
        return imgBase64.apply {
            LogHelper.e("ScannerPreviewPageManager", "ReplacePhotoActivityResultContract parseResult $imgBase64")
        }
    }
}
