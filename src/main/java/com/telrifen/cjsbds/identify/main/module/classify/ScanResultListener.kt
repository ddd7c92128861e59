/*
 * Starts one scan per scanning state: switches the fragment to scanning, disables scan, rotate and
 * confirm, shows a toast and launches scan in the fragment's lifecycle scope.
 */
package com.telrifen.cjsbds.identify.main.module.classify

import androidx.lifecycle.lifecycleScope
import com.telrifen.cjsbds.R
import com.talmevan.kitcommon.utils.showToast
import kotlinx.coroutines.launch

/** 扫描按钮 PayHelper 回调 — 开始扫描 */
class ScanResultListener(private val fragment: CropFragment) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        // A callback that comes while the fragment is already scanning does nothing; the Boolean
        // argument is not read.
        if (fragment.state != fragment.stateScanning) {
            fragment.state = fragment.stateScanning
            fragment.binding.btnScan.isEnabled = false
            fragment.binding.btnRotate.isEnabled = false
            fragment.binding.btnConfirm.isEnabled = false
            showToast(R.string.app_camera_text_scanning)
            // The coroutine is cancelled when the fragment's lifecycle is destroyed.
            fragment.lifecycleScope.launch { fragment.scan() }
        }
    }
}
