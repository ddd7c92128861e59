/*
 * Handles one successful recognition callback for an image. It stores the response on the image
 * data and saves it as JSON under a free name in the type-3 document folder. It shows an error or
 * empty-table toast when needed, then bumps the counter shared by the batch. The save runs before
 * the response is checked. The completion that brings the counter to totalCount launches the
 * finish task on the activity's lifecycle scope.
 */
package com.telrifen.cjsbds.ixrozo.scan

import androidx.lifecycle.lifecycleScope
import app.task.ErrorToastTask
import task.TableEmptyToastTask
import com.telrifen.cjsbds.ixrozo.config.AppConfig
import com.telrifen.cjsbds.ixrozo.utils.DocumentFileUtils
import com.telrifen.cjsbds.identify.main.api.response.TableResultResponse
import com.talmevan.kitcommon.log.LogHelper
import com.talmevan.kitcommon.utils.UiRunner
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

private const val TAG = "ScanMultiImagesActivityView"

private val saveFileMutex = Mutex()

internal suspend fun onScanResultTask(
    imageData: ScanTextTableManager.ImageScannerData,
    result: TableResultResponse?,
    view: ScanMultiImagesActivityView,
    finishedCounter: AtomicInteger,
    totalCount: Int,
    md5: String,
    requestIndex: Int,
    notifyFinished: Boolean
) {
    imageData.scanResultTable = result

    // 保存扫描结果
    val baseName = view.fileBaseName
    val type = 3
    val saveDir = File(AppConfig.getDocumentDirectory(DocumentFileUtils.getDirectoryName(type)))
    if (!saveDir.exists()) { saveDir.mkdirs() }
    // The lock spans both the name search and the write, so two results saving at once cannot pick
    // the same free name. For example, with baseName scan, the first result gets scan_type3_0 and
    // the next gets scan_type3_1.
    saveFileMutex.withLock {
        val tempFile = baseName + "_type" + type + "_0"
        var doc = File(saveDir, tempFile)
        var index = 0
        // pick the first file name that is not taken yet
        while (doc.exists()) { doc = File(saveDir, baseName + "_type" + type + "_" + (++index)) }
        val fileName = doc.absolutePath
        LogHelper.log(TAG, "content fileName $fileName")
        withContext(Dispatchers.IO) {
            saveResultFile(imageData, fileName, md5)
        }
    }

    val tableList = result?.tables_result
    // A null response or any nonzero error_code counts as a failure; only a zero code with no
    // tables gets the empty-table toast.
    if (result == null || result.error_code != 0) {
        UiRunner.runOnUiThread(ErrorToastTask(requestIndex, 0))
        LogHelper.log(TAG, "recognizeTable error_code ${result?.error_code} error_msg ${result?.error_msg}")
    } else if (tableList.isNullOrEmpty()) {
        LogHelper.log(TAG, "tables_result = null ${result.error_code} error_msg ${result.error_msg}")
        UiRunner.runOnUiThread(TableEmptyToastTask(result, requestIndex))
    }

    // This counts after saving, whether or not the response was an error, so with totalCount 3 the
    // third completion ends the scan.
    if (finishedCounter.incrementAndGet() == totalCount) {
        // 执行完成
        view.activity.lifecycleScope.launch {
            onScanFinishedTask(view, notifyFinished)
        }
        return
    }
}
