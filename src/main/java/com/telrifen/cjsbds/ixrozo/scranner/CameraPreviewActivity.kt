/*
 * Hosts the camera preview screen and hands its UI to CameraPreviewActivityView, exposing
 * CameraPreviewModel through getViewModel. start records the scan type in
 * ScannerPreviewPageManager before launching the activity.
 */
package com.telrifen.cjsbds.ixrozo.scranner

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.lifecycle.ViewModel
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

    override fun getViewModel(): ViewModel {
        return viewModel
    }

    companion object {

        /**
         * A null context does nothing, not even the scan type update. The intent carries no
         * "key_op_img_state", so the view finishes on a result without setting one.
         */
        fun start(context: Context?, scanType: Int) {

            context?.let {
                ScannerPreviewPageManager.scanType = scanType

                val intent = Intent(it, CameraPreviewActivity::class.java)
                context.startActivity(intent)
            }
        }

    }
}
