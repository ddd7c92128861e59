/*
 * Routes each table-recognition callback for one image. Errors are counted and toasted here, while
 * successes go to onScanResultTask in the activity's lifecycle scope. All listeners of a batch
 * share one counter, so whichever completion reaches totalCount ends the scan.
 */
package com.telrifen.cjsbds.ixrozo.scan

import androidx.lifecycle.lifecycleScope
import com.talmevan.kitcommon.utils.showToast
import com.telrifen.cjsbds.ixrozo.scranner.ScanTableListener
import com.telrifen.cjsbds.ixrozo.scranner.TableDataHolder
import com.telrifen.cjsbds.identify.main.api.response.TableResultResponse
import com.talmevan.kitcommon.utils.UiRunner
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.launch

class RecognizeTableListener(
    private val view: ScanMultiImagesActivityView,
    private val imageData: ScanTextTableManager.ImageScannerData,
    private val finishedCounter: AtomicInteger,
    private val totalCount: Int,
    private val md5: String,
    private val requestIndex: Int,
    private val notifyFinished: Boolean
) : ScanTableListener {

    override fun onScanError(error: String) {
        // Errors count toward the total, so a batch still ends when some images fail.
        val finished = finishedCounter.incrementAndGet()
        UiRunner.runOnUiThread { showToast(error) }
        if (finished == totalCount) {
            // 执行完成
            view.activity.lifecycleScope.launch { onScanErrorTask(view, notifyFinished) }
            return
        }
    }


    override fun onScanSuccess(response: TableResultResponse, curTableData: TableDataHolder) {
        // On success the counter is bumped inside onScanResultTask, after the result is saved.
        view.activity.lifecycleScope.launch {
            onScanResultTask(imageData, response, view, finishedCounter, totalCount, md5, requestIndex, notifyFinished)
        }
    }
}
