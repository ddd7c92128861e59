/*
 * Fills in table recognition results for each image in ScanTextTableManager.tableList. It prefers
 * a cached result keyed by the MD5 of the image's Base64 encoding and falls back to
 * ScannerPreviewPageManager.recognizeTable. Cache hits and callbacks all bump one shared counter,
 * and the completion that brings it to size calls onAllTablesRecognized(refresh).
 */
package com.telrifen.cjsbds.ixrozo.scan

import android.graphics.BitmapFactory

import androidx.lifecycle.lifecycleScope

import com.google.gson.Gson
import com.telrifen.cjsbds.ixrozo.scranner.ScannerPreviewPageManager
import com.telrifen.cjsbds.ixrozo.utils.DocumentFileUtils
import com.telrifen.cjsbds.identify.main.api.response.TableResultResponse
import com.telrifen.cjsbds.identify.main.utils.Base64Util
import com.telrifen.cjsbds.repository.db.DbManager
import com.talmevan.kitcommon.log.LogHelper
import com.talmevan.kitcommon.utils.Md5Utils
import com.talmevan.kitcommon.utils.UiRunner

import java.util.concurrent.atomic.AtomicInteger

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.launch

private const val TAG = "ScanMultiImagesActivityView"

internal suspend fun ScanMultiImagesActivityView.recognizeTableImages(
    completedCount: Ref.ObjectRef<AtomicInteger>,
    size: Int,
    refresh: Boolean,
) {
    var index = 0
    ScanTextTableManager.tableList.forEach { image ->
        val i = index++
        val path = image.targetPhotoPath.orEmpty()
        // The image is decoded and Base64-encoded so its MD5 can act as the cache key; the same
        // Base64 string is what the recognition request sends.
        val bitmap = BitmapFactory.decodeFile(path)
        val base64 = Base64Util.encodeBitmap(bitmap)
        val md5 = Md5Utils.md5(base64)
        image.md5 = md5
        val dao = DbManager.getResContentDao()
        // type 3: cached table recognition result
        val entity = dao.getByMd5AndType(image.md5, 3)
        if (entity != null) {
            // For type 3 the stored content is read as a file, so the JSON comes from that file
            // and is parsed with Gson.
            val json = DocumentFileUtils.readTextFile(entity.content ?: "")
            image.scanResultTable = Gson().fromJson(json, TableResultResponse::class.java)
            LogHelper.log(
                TAG,
                "recognizeTable containsKey(${image.md5}) $json",
            )
            completedCount.element.getAndIncrement()
            if (completedCount.element.get() == size) {
                onAllTablesRecognized(refresh)
            }
        } else {
            ScannerPreviewPageManager.recognizeTable(
                { response: TableResultResponse? ->
                    if (response != null) {
                        image.scanResultTable = response
                    } else {
                        // A null response still counts toward completion, so one failed image does
                        // not stall the batch; the toast identifies it by its list index.
                        UiRunner.runOnUiThread { showRecognizeErrorToast(i) }
                    }
                    completedCount.element.getAndIncrement()
                    if (completedCount.element.get() == size) {
                        // The callback is not a suspend context, so the final step is launched in
                        // the activity's lifecycle scope.
                        activity.lifecycleScope.launch { onAllTablesRecognized(refresh) }
                    }
                },
                base64,
            )
        }
    }
}
