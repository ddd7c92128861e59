package com.telrifen.cjsbds.ixrozo.scan

import androidx.lifecycle.lifecycleScope
import com.telrifen.cjsbds.R
import com.talmevan.kitcommon.utils.showToast
import kotlinx.coroutines.launch

/**
 * 扫描回调：切换到当前扫描状态并开始扫描。
 */
class ClickScanCallback(val view: ScanImageActivityView) : (Boolean) -> Unit {
    /**
     * The state argument is ignored; only exportState compared with modeImage decides whether
     * anything happens.
     */
    override fun invoke(state: Boolean) {
        // 如果状态没有变，不处理
        if (view.exportState != view.modeImage) {
            // Recording the mode first makes a repeated tap a no-op; the buttons are not
            // re-enabled in this callback.
            view.exportState = view.modeImage
            view.setButtonsEnabled(false)

            if (view.isDocumentList) {
                view.activity.lifecycleScope.launch {
                    scanFromDb(view)
                }
            } else {
                showToast(R.string.start_recognize)
                view.activity.lifecycleScope.launch {
                    view.scan()
                }
            }
        }
    }

}
