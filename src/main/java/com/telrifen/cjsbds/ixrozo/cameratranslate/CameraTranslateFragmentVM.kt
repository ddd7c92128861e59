/*
 * Runs OCR translation of camera images through the Youdao OcrTranslate service and stores the
 * results as scan records. doTranslate first checks a per-image cache keyed by image path and the
 * current source and target languages. On a miss it loads the picture as JPEG Base64 through
 * getOriginBitmapBase64 and suspends until the OCR listener answers, writing the status and result
 * onto the bean and reporting them to the listener. saveIntoDb then either updates the record held
 * in CameraTranslateResultDataManager.currentScanData, rebuilding its content rows through
 * updateAllContentIntoDb when needsContentUpdate is set, or creates a new record from the pending
 * beans.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Base64
import androidx.lifecycle.AndroidViewModel
import com.ixrozo.pay.manager.FreeUseManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.telrifen.cjsbds.ixrozo.bean.CameraTranslateResultBean
import com.telrifen.cjsbds.ixrozo.bean.Status
import com.telrifen.cjsbds.ixrozo.eventbus.EventEmptyMsg
import com.telrifen.cjsbds.ixrozo.scranner.ScannerPreviewPageManager
import com.telrifen.cjsbds.ixrozo.scranner.preview.CameraLanguageManager
import com.telrifen.cjsbds.ixrozo.utils.DocumentFileUtils
import com.telrifen.cjsbds.ixrozo.utils.img.loadScaledBitmap
import com.telrifen.cjsbds.repository.db.DbManager
import com.telrifen.cjsbds.repository.db.entity.DataContentEntity
import com.telrifen.cjsbds.repository.db.entity.ScanDataEntity
import com.talmevan.kitcommon.log.LogHelper
import com.youdao.sdk.app.Language
import com.youdao.sdk.app.LanguageUtils
import com.youdao.sdk.ydonlinetranslate.OCRTranslateResult
import com.youdao.sdk.ydonlinetranslate.OcrTranslate
import com.youdao.sdk.ydonlinetranslate.OcrTranslateListener
import com.youdao.sdk.ydonlinetranslate.OcrTranslateParameters
import com.youdao.sdk.ydtranslate.TranslateErrorCode
import java.io.ByteArrayOutputStream
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import org.greenrobot.eventbus.EventBus

class CameraTranslateFragmentVM(app: Application) : AndroidViewModel(app) {

    /**
     * Copied into the new ScanDataEntity that saveIntoDb builds when no current record exists yet.
     */
    var topic: String = ""

    @Volatile
    var isRunning: Boolean = false

    var isSaving = false
    var retryCount = 0

    var needsContentUpdate: Boolean = false
    /**
     * Translation cache keyed by the cacheKey built in doTranslate, for example "/a.jpg-en-zh" for
     * path /a.jpg with source en and target zh; entries stay until onCleared.
     */
    val translateResults = LinkedHashMap<String, OCRTranslateResult>()
    val base64Cache = LinkedHashMap<String, String>()
    var autoTranslate: Boolean = true

    companion object {

        private const val TAG = "CameraTranslateFragmentVM"

        /**
         * 识别并翻译图片，结果通过 listener 回调
         */
        suspend fun doTranslate(vm: CameraTranslateFragmentVM,context: Context?, bean: CameraTranslateResultBean?, listener: TranslateResultListener?) {
            // A missing context or bean reports a null result straight away, without onStart and
            // without touching any status.
            if (context == null || bean == null) {
                listener?.onTranslateResult(null)
                return
            }
            // Both language codes are part of the key, so after a language switch the same image
            // misses the cache and is translated again.
            val cacheKey =
                bean.localPath + "-" + CameraLanguageManager.sourceLanguage.language + "-" + CameraLanguageManager.targetLanguage.language

            // Returns without any callback when the same image under the same languages is still
            // in progress, so a repeated call does not start a second lookup.
            if (bean.translateTag == cacheKey && bean.isTranslating()) {
               return
            }

            bean.mStatus = Status.INIT
            //判断图片是否存在到文字
            if (bean.isEmptyImg) {
                LogHelper.d(TAG, "图片没有内容")
                bean.mStatus = Status.TRANSLATING
                listener?.onStart()
                // The one-second pause keeps the TRANSLATING state visible after onStart before
                // the bean is marked FAILED.
                delay(1000L)
                bean.mStatus = Status.FAILED
                listener?.onTranslateResult(null)
                return
            }
            // 从缓存中获取翻译结果
            val translateResult = vm.translateResults[cacheKey]
            if (translateResult != null) {
                LogHelper.d(TAG, "已经存在翻译结果")
                bean.mStatus = Status.TRANSLATING
                listener?.onStart()
                // A cache hit goes through the same onStart, 1000 ms pause and SUCCESS sequence as
                // a fresh lookup, but makes no network call and does not count a free use.
                delay(1000L)
                bean.result = translateResult
                bean.mStatus = Status.SUCCESS
                bean.translateTag = cacheKey
                listener?.onTranslateResult(translateResult)
                return
            }

            try {
                LogHelper.d(TAG, "doTranslate() 开始翻译")
                // The empty flag is cleared before a fresh attempt and set again only if the OCR
                // result comes back with zero regions.
                bean.isEmptyImg=false
                bean.mStatus = Status.TRANSLATING
                bean.translateTag = cacheKey
                listener?.onStart()
                // Glide is asked for a decode sized to 1200 by 1600 before the JPEG is encoded.
                val originBitmapBase64 = vm.getOriginBitmapBase64(context, bean.localPath, 1200, 1600)
                if (originBitmapBase64 != null) {//表示有内容的
                    val ocrParam = createOcrParameters()
                    // Turns the listener API into a suspension; each callback resumes only while
                    // the continuation is active, so a late or second callback cannot resume
                    // twice, and an error becomes a null result.
                    val ocrTranslateResult = suspendCancellableCoroutine<OCRTranslateResult?> { cancel ->
                        OcrTranslate.getInstance(ocrParam)
                            .lookup(originBitmapBase64, "YouDaoOcr", object : OcrTranslateListener {
                                override fun onResult(result: OCRTranslateResult?, input: String?, requestId: String?) {
                                    if (cancel.isActive) {
                                        cancel.resume(result)
                                    }
                                }

                                override fun onError(error: TranslateErrorCode?, requestId: String?) {
                                    if (cancel.isActive) {
                                        cancel.resume(null)
                                    }
                                }
                            })
                    }
                    if (ocrTranslateResult != null) {
                        // Only a result with at least one region counts as success; only then is
                        // it cached, counted by FreeUseManager and stored on the bean.
                        if (ocrTranslateResult.regions.isNotEmpty()) {
                            LogHelper.d(TAG, "翻译成功")
                            FreeUseManager.countFreeUse()
                            vm.translateResults[cacheKey] = ocrTranslateResult
                            bean.result = ocrTranslateResult
                            bean.mStatus = Status.SUCCESS
                            listener?.onTranslateResult(ocrTranslateResult)
                            return
                        } else { //表示图片没有内容
                            LogHelper.d(TAG, "图片没有内容")
                            bean.isEmptyImg=true
                        }
                    } else {
                        LogHelper.d(TAG, "ocrTranslateResult 为 null")
                    }
                } else {
                    LogHelper.d(TAG, "originBase64 为 null")
                }
                // A null Base64 string, a null OCR result and an empty region list all end here as
                // FAILED with a null result.
                bean.mStatus = Status.FAILED
                listener?.onTranslateResult(null)
            } catch (e: Throwable) {
                bean.mStatus = Status.FAILED
                listener?.onTranslateResult(null)
            }
        }

        /**
         * Returns the saved record, or null when there is no current record and no pending beans;
         * the returned value also becomes currentScanData, so the next call takes the update
         * branch.
         */
        suspend fun saveIntoDb(vm: CameraTranslateFragmentVM,context: Context): ScanDataEntity? {
            var rs: ScanDataEntity? = null
            val mCurrentScanData = CameraTranslateResultDataManager.currentScanData
            if (mCurrentScanData != null) {
                rs = mCurrentScanData
                // 更新时间戳
                val endId = System.currentTimeMillis()
                mCurrentScanData.setModifyTime(endId)
                // 保存到数据库
                DbManager.getScanDataDao().insert(mCurrentScanData)
                if (vm.needsContentUpdate) {
                    LogHelper.d(TAG, "需要更新已经保存的Content内容")
                    // The flag is cleared before the rewrite runs and set again if the rewrite
                    // fails, so a failed rewrite is tried again on the next save.
                    vm.needsContentUpdate = false
                    // The record id is the parent id that the content rows are looked up, deleted
                    // and inserted under.
                    val startId = mCurrentScanData.id
                    val mCameraTranslateResultBeans = CameraTranslateResultDataManager.pendingBeans
                    val updateContentRes = vm.updateAllContentIntoDb(context,startId,endId,mCameraTranslateResultBeans)
                    LogHelper.d(TAG, "updateContentRes = $updateContentRes")
                    if (!updateContentRes) {
                        vm.needsContentUpdate = true
                    }
                }
                // 保存成功，发送事件
                EventBus.getDefault().post(EventEmptyMsg(4))
            } else {
                //没有保存
                val mCameraTranslateResultBeans = CameraTranslateResultDataManager.pendingBeans
                // With no pending beans nothing is created, rs stays null and currentScanData is
                // set to null below.
                if (mCameraTranslateResultBeans.isNotEmpty()) {
                    val mScanData = ScanDataEntity().apply {
                        topic = vm.topic
                        time = System.currentTimeMillis()
                        setContent("")
                    }
                    //保存数据
                    rs = coroutineScope {
                        // The value 12 passed here is the same value updateAllContentIntoDb hands
                        // to saveBitmapToDocumentDir.
                        saveScanDataWithContents(mCameraTranslateResultBeans,context,12,mScanData)
                    }
                }
            }
            CameraTranslateResultDataManager.currentScanData=rs
            return rs
        }

        /**
         * Builds new parameters on every call from CameraLanguageManager's current languages, so a
         * language change applies to the next lookup.
         */
        fun createOcrParameters(): OcrTranslateParameters {
            // 设置源语言和目标语言 其中源语言为自动和目标语言为中文为默认. or use LanguageUtils
            val fromLanguage =
                LanguageUtils.getLangByCode(CameraLanguageManager.sourceLanguage.language)
                    ?: Language.AUTO
            val toLanguage = LanguageUtils.getLangByCode(CameraLanguageManager.targetLanguage.language)
                ?: Language.CHINESE

            LogHelper.d(
                TAG,
                "翻译图片的 fromLanguage = $fromLanguage , toLanguage = $toLanguage"
            )
            // The request times out after 5000 ms. Server rendering supplies the renderImage that
            // updateAllContentIntoDb saves as the stored picture.
            return OcrTranslateParameters.Builder()
                .timeout(5000)
                // 源语言, 目标语言参数
                .from(fromLanguage).to(toLanguage)
                // 当次请求开启渲染能力
                .serverRender(true) 
                .build()
        }

    }

    /**
     * 使用 Glide 读取原图并转换为 Base64 字符串
     */
    suspend fun getOriginBitmapBase64(context: Context?, imagePath: String?,width: Int,height: Int): String? {
        // Without a context or a path no Glide request is made and the caller sees null.
        if (context == null || imagePath == null) {
            return null
        }
        return try {
            // Suspends until Glide delivers the bitmap or reports a failure, resuming only while
            // the continuation is still active.
            suspendCancellableCoroutine { continuation: CancellableContinuation<String?> ->
                val target = Glide.with(context)
                    .asBitmap()
                    .load(imagePath)
                    .override(width, height)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            val outputStream = ByteArrayOutputStream()
                            // JPEG at quality 100, and NO_WRAP gives a single Base64 line with no
                            // line breaks.
                            resource.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                            val base64 = Base64.encodeToString(outputStream.toByteArray(), Base64.NO_WRAP)
                            if (continuation.isActive) {
                                continuation.resume(base64)
                            }
                        }

                        // A load failure resumes with null, which doTranslate turns into FAILED.
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            if (continuation.isActive) {
                                continuation.resume(null)
                            }
                        }

                        // Left empty because the bitmap is only used inside onResourceReady.
                        override fun onLoadCleared(placeholder: Drawable?) {
                        }
                    })
                // When the waiting coroutine is cancelled, the Glide request behind this target is
                // cleared.
                continuation.invokeOnCancellation {
                    Glide.with(context).clear(target)
                }
            }
        } catch (e: Throwable) {
            // Any exception, cancellation included, turns into null here instead of reaching
            // doTranslate.
            null
        }
    }

    /**
     * 更新所有识别图片到数据库
     */
    suspend fun updateAllContentIntoDb(context: Context?,
        startId: Long,
        endId: Long,
        mCameraTranslateResultBeans: ArrayList<CameraTranslateResultBean>
    ): Boolean {
        var success: Boolean
        // New images are saved first, then the old rows are replaced by the new rows, and the old
        // image files are deleted last. If a step throws, the method returns false.
        try {
            //查询旧数据
            val oldDataList =
                DbManager.getDataContentDao().getByParentId(startId)
            LogHelper.e(TAG, "oloDataList.size = " + oldDataList.size)
            //重新保存数据
            //所有扫描出来的数据内容
            val dataContentEntityList: MutableList<DataContentEntity> =
                ArrayList<DataContentEntity>()
            for (bean in mCameraTranslateResultBeans) {
                // The server-rendered renderImage, not the original file, becomes the stored
                // picture; it is wrapped as a JPEG data URI for loadScaledBitmap and sized to 1200
                // by 1600.
                val base64 = bean.result?.renderImage
                val decodeBitmap: Bitmap? = loadScaledBitmap(
                    context,
                    "data:image/jpg;base64,$base64",
                    1200,
                    1600
                )
                //保存图片
                val imgPath = DocumentFileUtils.saveBitmapToDocumentDir(
                    decodeBitmap,
                    12
                )
                // 数据库
                var content = ""
                // Content is each region's tranContent followed by a line separator, so regions
                // "Hello" and "World" give "Hello\nWorld\n"; a bean without a result gets empty
                // content.
                val regions = bean.result?.regions
                if (regions != null) {
                    for (region in regions) {
                        content += region.tranContent+ System.lineSeparator()
                    }
                }
                // Each pending bean gives one row, in list order, under parent startId with time
                // endId.
                val dataContentEntity = DataContentEntity()
                dataContentEntity.setParentId(startId)
                dataContentEntity.setImgPath(imgPath)
                dataContentEntity.setContent(content)
                dataContentEntity.setTime(endId)
                dataContentEntityList.add(dataContentEntity)
            }
            //删除数据库
            DbManager.getDataContentDao().deleteByParentId(startId)
            //保存   数据到数据库
            DbManager.getDataContentDao().insertAll(dataContentEntityList)
            //删除旧图片
            var deleteCount = 0
            // Old files are removed only after the new rows are in; File.delete returns false for
            // a file that is already gone, so deleteCount counts only actual deletions.
            for (entity in oldDataList) {
                val imgPath = entity.imgPath
                val imgFile = File(imgPath)
                if (imgFile.delete()) {
                    deleteCount++
                }
            }
            LogHelper.e(TAG, "deleteCount= $deleteCount")
            success = true
        } catch (e: Throwable) {
            success = false
            LogHelper.e(TAG, "updateAllContentIntoDb()异常: " + e.message)
        }
        return success
    }

    /**
     * Empties both in-memory caches when the view model is destroyed; the record held by
     * CameraTranslateResultDataManager is not touched.
     */
    override fun onCleared() {
        super.onCleared()
        translateResults.clear()
        base64Cache.clear()
    }

}
