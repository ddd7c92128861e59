package com.telrifen.cjsbds.ixrozo.scranner

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import com.talmevan.kitcommon.base.ActivityView
import com.talmevan.kitcommon.base.BaseActivity

/**
 * 摄像头预览页面
 */
class CameraPreviewActivity : BaseActivity() {

    private val viewModel by viewModels<CameraPreviewModel>()

    override fun createActivityView(): ActivityView {
        return CameraPreviewActivityView()
    }

    override fun createViewModel(): CameraPreviewModel {
        return viewModel
    }

    companion object {

        /**
         * A null context starts nothing. No "key_op_img_state" extra is added, so the preview page
         * finishes without setting a result.
         */
        fun start(context: Context?, scanType: Int) {

            context?.let {
                ScannerPreviewPageManager.scannerType = scanType

                val intent = Intent(it, CameraPreviewActivity::class.java)
                context.startActivity(intent)
            }
        }
    }
}
