/*
 * Fills scanResultText for each image in ScanTextTableManager.tableList. It reuses a type-1 cached
 * result found by the MD5 of the image's Base64 encoding, or else sends the file path to
 * ScannerPreviewPageManager.recognizeText. Successful scans are written back to the cache on the
 * IO dispatcher so later runs hit it, while errors are only logged and toasted. Hits, successes
 * and errors each increment one shared atomic counter, and the completion that raises it to size
 * shows the finish animation on the UI thread.
 */
package com.telrifen.cjsbds.ixrozo.scan

import android.graphics.BitmapFactory

import androidx.lifecycle.lifecycleScope

import com.baidu.ocr.sdk.exception.OCRError
import com.telrifen.cjsbds.ixrozo.scranner.ScanListener
import com.telrifen.cjsbds.ixrozo.scranner.ScannerPreviewPageManager
import com.telrifen.cjsbds.identify.main.utils.Base64Util
import com.telrifen.cjsbds.repository.db.DbManager
import com.telrifen.cjsbds.repository.db.entity.ResContentEntity
import com.talmevan.kitcommon.log.LogHelper
import com.talmevan.kitcommon.utils.Md5Utils
import com.talmevan.kitcommon.utils.UiRunner

import java.util.concurrent.atomic.AtomicInteger

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private const val TAG = "ScanMultiImagesActivityView"

internal suspend fun ScanMultiImagesActivityView.recognizeTextImages(
    completedCount: Ref.ObjectRef<AtomicInteger>,
    size: Int,
) {
    // i is captured per image so asynchronous callbacks can toast or log the right list position.
    var index = 0
    ScanTextTableManager.tableList.forEach { image ->
        val i = index++
        val path = image.targetPhotoPath.orEmpty()
        // The bitmap is decoded only to compute the cache key; the recognizer itself receives the
        // path.
        val bitmap = BitmapFactory.decodeFile(path)
        val base64 = Base64Util.encodeBitmap(bitmap)
        val md5 = Md5Utils.md5(base64)
        image.md5 = md5
        val dao = DbManager.getResContentDao()
        // type 1: cached text scanner result
        val entity = dao.getByMd5AndType(image.md5, 1)
        if (entity != null) {
            image.scanResultText = entity.content
            LogHelper.log(
                TAG,
                "recognizeTextScanner containsKey(${image.md5}) ${image.scanResultText}",
            )
            // incrementAndGet makes the count and the check one atomic step, so only the caller
            // that lands exactly on size fires the animation; with size 3, results arriving in any
            // order return 1, 2 and 3.
            if (completedCount.element.incrementAndGet() == size) {
                UiRunner.runOnUiThread { showFinishAnimation() }
            }
        } else {
            ScannerPreviewPageManager
                .recognizeText(
                    path,
                    object : ScanListener {
                        override fun onScanSuccess(result: String) {
                            activity.lifecycleScope.launch(Dispatchers.IO) {
                                // Caching under the same md5 and type 1 lets the lookup above
                                // return this text next time.
                                DbManager.getResContentDao().insert(
                                    ResContentEntity().apply {
                                        this.imgBase64Md5 = md5
                                        this.type = 1
                                        this.content = result
                                    },
                                )
                                image.scanResultText = result
                                LogHelper.log(
                                    TAG,
                                    "recognizeText TYPE_TEXT_SCANNER $i${image.targetPhotoPath} ${ScanTextTableManager.tableList[i].targetPhotoPath} $result",
                                )
                                // The count rises only after the insert and the assignment, so the
                                // animation never runs before this result is stored.
                                if (completedCount.element.incrementAndGet() == size) {
                                    UiRunner.runOnUiThread { showFinishAnimation() }
                                }
                            }
                        }

                        override fun onScanError(error: OCRError) {
                            // Errors still count toward size so the batch can finish, but nothing
                            // is cached, so this image is scanned again on the next run.
                            val completed = completedCount.element.incrementAndGet()
                            LogHelper.log(TAG, "error = ${error.errorCode} ${error.message}")
                            UiRunner.runOnUiThread { showRecognizeErrorToast(i) }
                            if (completed == size) {
                                UiRunner.runOnUiThread { showFinishAnimation() }
                            }
                        }
                    },
                )
        }
    }
}
