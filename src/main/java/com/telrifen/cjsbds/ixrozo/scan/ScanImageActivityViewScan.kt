/*
 * Prepares the image in ScanImageActivityView and sends it to recognition chosen by the current
 * type. Preparation is skipped when viewModel is null; otherwise it runs resolveScanPath,
 * rotateOrUseSrc or cropToTempFile on the IO dispatcher. Recognition reads imagePath, so it must
 * come after preparation. For types other than 3, an MD5 of the decoded image is the key into
 * oldTextMap, and a miss calls ScannerPreviewPageManager.recognizeText with a listener holding
 * that key.
 */
package com.telrifen.cjsbds.ixrozo.scan

import android.graphics.BitmapFactory
import androidx.lifecycle.lifecycleScope
import app.task.ScanImageActionTask
import com.ixrozo.pay.manager.FreeUseManager
import com.telrifen.cjsbds.ixrozo.scranner.ScannerPreviewPageManager
import com.telrifen.cjsbds.ixrozo.utils.SmartCropViewHelper
import com.telrifen.cjsbds.identify.main.utils.Base64Util
import com.talmevan.kitcommon.log.LogHelper
import com.talmevan.kitcommon.utils.Md5Utils
import com.talmevan.kitcommon.utils.UiRunner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun ScanImageActivityView.scan() {
    UiRunner.runOnUiThread(ScanImageActionTask(this, 5))
    (viewModel as ScanImageVM?)?.also {
        // A null ready value counts as ready here: only an explicit false, with no retries yet,
        // takes the resolve path.
        if (it.ready.value == false && retryCount == 0) {
            withContext(Dispatchers.IO) {
                resolveScanPath(this@scan)
            }
        } else {
            var mTargetPhoto = ""
            // needCrop compares the crop view's current points with the corners of its drawable.
            val needCrop = SmartCropViewHelper.getDrawableCorners(mViewBinding.cropImageView).run {
                SmartCropViewHelper.needCrop(mViewBinding.cropImageView.getCropPoints(), this)
            }
            LogHelper.log("ScanImageActivityView", "needCrop $needCrop")
            if (!needCrop) {
                withContext(Dispatchers.IO) {
                    rotateOrUseSrc(this@scan)
                }
            }
            else {
                withContext(Dispatchers.IO){
                    mTargetPhoto = cropToTempFile(this@scan)
                }
                showPreview(this, mTargetPhoto)
                // imagePath now names the cropped temp file, which the hashing and recognition
                // below read.
                imagePath = mTargetPhoto
            }
        }
        LogHelper.log("ScanImageActivityView", "mTargetPhoto $imagePath")
    }
    // Type 3 goes to table recognition, type 1 to the text-scanner branch, and every other type to
    // plain text recognition.
    if (getCurrentType() == 3) {
        recognizeTable()
    } else if (getCurrentType() != 1) {
        val mTargetPhoto = imagePath ?: ""
        // The key hashes the Base64 of the decoded bitmap, so cache hits match image contents
        // rather than the file path.
        val md5 = Md5Utils.getMd5(Base64Util.bitmapToBase64(BitmapFactory.decodeFile(mTargetPhoto)))
        if (oldTextMap.containsKey(md5)) {
            val result = oldTextMap[md5]
            activity.lifecycleScope.launch {
                recognizeTextTask(mTargetPhoto, md5, result)
            }
        } else {
            ScannerPreviewPageManager
                .recognizeText(mTargetPhoto, RecognizeTextListener(this, md5, mTargetPhoto))
        }
    } else {
        // text scanner type
        var mTargetPhoto = imagePath ?: ""
        val md5 = Md5Utils.getMd5(Base64Util.bitmapToBase64(BitmapFactory.decodeFile(mTargetPhoto)))
        if (oldTextMap.containsKey(md5)) {
            val result = oldTextMap[md5]
            LogHelper.log(
                "ScanImageActivityView",
                "recognizeText TYPE_TEXT_SCANNER mOldTextMap.containsKey(md5)"
            )
            FreeUseManager.countFreeUse()
            recordTimerStop()
            val delay = getRemainingDelay()
            // On a cache hit, the stored text is shown after the delay from getRemainingDelay,
            // without a new recognition request.
            mViewBinding.root.postDelayed(
                {
                    displayFitTrans(mTargetPhoto, result?.textData ?: "")
                    dismissLoading()
                }, delay
            )
        } else {
            ScannerPreviewPageManager
                .recognizeText(mTargetPhoto, RecognizeTextScannerListener(this, md5, mTargetPhoto))
        }
    }
}
