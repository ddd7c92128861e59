package com.telrifen.cjsbds.ixrozo.scancards

import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.scranner.ScannerPreviewPageManager
import com.telrifen.cjsbds.identify.main.utils.Base64Util
import com.telrifen.cjsbds.identify.main.utils.BitmapUtils
import com.talmevan.kitcommon.utils.showToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.pqpo.smartcropperlib.SmartCropper

suspend fun autoBoxChoose(
    activityView: CardsActivityView,
    startTime: Long
) {
    withContext(Dispatchers.IO.limitedParallelism(4)) {
        scanAllBatches(activityView)
    }
    activityView.mAdapter.notifyDataSetChanged()
    // Keep the loading dialog visible for at least one second
    val timeDelay = System.currentTimeMillis() - startTime
    // Example: 300 ms after startTime it waits another 700 ms; at 1000 ms or later it does not
    // wait.
    if (timeDelay < 1000) {
        kotlinx.coroutines.delay(1000 - timeDelay)
    }
    activityView.loadingDialog.dismiss()
}

/**
 * 自动检测边界
 */
class AutoBoxChoose(
    private val view: IdCardActivityView
) {
    suspend fun run(){
        R.string.picture_operation_will_be_done_after_import_finished.showToast()
        view.loadingDialog.value.show()
        withContext(Dispatchers.IO) {
            for(data in ScanDataManager.cropDatas){
                if(!data.originPath.startsWith("content://")){
                    continue
                }
                // The bitmap is loaded only once, and rotateBitmap starts as the same bitmap.
                if(data.originBitmap == null){
                    data.originBitmap = BitmapUtils.loadBitmap(view.getActivity(), data.originPath)
                    data.rotateBitmap = data.originBitmap
                }
                val base64 = Base64Util.bitmapToBase64(data.originBitmap)
                data.cropPositions = ScannerPreviewPageManager.chooseBox(base64)
                data.changedBitmap = SmartCropper.crop(data.originBitmap, data.cropPositions)
            }
        }
        view.loadingDialog.value.dismiss()
    }
}
