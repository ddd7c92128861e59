/*
 * Central singleton for the scanner preview. It builds the camera tab list from a string array,
 * holds the current scanType that callers set and the type checks read, and runs the recognition
 * calls. Text goes through the OCR SDK with a callback listener. Document edge detection and table
 * recognition go through one Retrofit NetworkApi, created when the object is first touched. Table
 * calls first obtain an OCR access token, which is cached in AppSDKInitializer after the first
 * successful fetch, and imported pictures are copied into the temp directory so later steps work
 * on a plain file path.
 */
package com.telrifen.cjsbds.ixrozo.scranner

import android.graphics.Bitmap
import com.telrifen.cjsbds.ixrozo.utils.DocumentFileUtils
import com.telrifen.cjsbds.repository.db.entity.DataContentEntity
import com.telrifen.cjsbds.repository.db.entity.ScanDataEntity
import android.graphics.Point
import android.net.Uri
import com.baidu.ocr.sdk.OCR
import com.baidu.ocr.sdk.OnResultListener
import com.baidu.ocr.sdk.exception.OCRError
import com.baidu.ocr.sdk.model.AccessToken
import com.baidu.ocr.sdk.model.GeneralBasicParams
import com.baidu.ocr.sdk.model.GeneralResult
import com.telrifen.cjsbds.AppSDKInitializer
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.bean.CameraTab
import com.telrifen.cjsbds.ixrozo.config.AppConfig
import com.telrifen.cjsbds.ixrozo.utils.SmartCropViewHelper
import com.telrifen.cjsbds.ixrozo.utils.cp.OkContext
import com.telrifen.cjsbds.identify.base.network.NetworkService
import com.telrifen.cjsbds.identify.main.api.NetworkApi
import com.telrifen.cjsbds.identify.main.api.response.DocDetectionReq
import com.telrifen.cjsbds.identify.main.api.response.TableResultResponse
import com.talmevan.kitcommon.base.BaseActivity
import com.talmevan.kitcommon.log.LogHelper
import com.talmevan.kitcommon.manager.KitCommManager
import com.talmevan.kitcommon.utils.Md5Utils
import com.talmevan.kitcommon.utils.ResourceUtil
import com.talmevan.kitcommon.utils.getAppContext
import com.talmevan.kitcommon.utils.showToast
import com.talmevan.kitcommon.utils.showToastRes
import java.io.File
import java.io.FileOutputStream
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import logging.PrefixedLog

object ScannerPreviewPageManager {

    /**
     * Filled once in init, in the same order as the tab_titles array, so a tab's list index
     * matches its title's index.
     */
    val cameraTabs = ArrayList<CameraTab>()

    init {
        cameraTabs.clear()
        // Maps each tab title (by position) to its scan type
        KitCommManager.getInstance().resources.getStringArray(R.array.tab_titles).forEachIndexed { i, title ->
            cameraTabs.add(
                CameraTab(
                    title, when (i) {
                        0 -> 1
                        1 -> 2
                        2 -> 3
                        3 -> 4
                        // Positions do not map in numeric order: index 4 gets type 12 and index 7
                        // gets 6. Any title past index 11 gets type 0, which none of the type
                        // lists below contain.
                        4 -> 12
                        5 -> 7
                        6 -> 15
                        7 -> 6
                        8 -> 10
                        9 -> 9
                        10 -> 8
                        11 -> 11
                        else -> 0
                    }
                ))
        }

    }

    /**
     * Returns the cached token when one is set. Otherwise it suspends until the SDK's
     * initAccessToken callback delivers a token, which is stored in AppSDKInitializer so later
     * calls skip the fetch.
     */
    private suspend fun getOcrToken(): String {

        if (AppSDKInitializer.getInstance().accessToken.isNotEmpty()) {
            return AppSDKInitializer.getInstance().accessToken
        }
        return suspendCancellableCoroutine { cont ->
            val baseContext = getAppContext()
            OCR.getInstance(baseContext).initAccessToken(object : OnResultListener<AccessToken?> {
                override fun onResult(result: AccessToken?) {
                    if (cont.isActive && result != null) {
                        AppSDKInitializer.getInstance().accessToken = result.accessToken
                        LogHelper.log("ScannerPreviewPageManager", "accessToken received")
                        cont.resume(result.accessToken)
                    }
                }

                override fun onError(error: OCRError?) {
                    // A failed token fetch resumes with an empty string rather than throwing, so
                    // callers go on to send their request with that value instead of receiving an
                    // exception.
                    cont.resume("")
                    PrefixedLog.log("initAccessToken() error => ", error?.message, "ScannerPreviewPageManager")
                }

            }, baseContext)
        }
    }

    /**
     * Copies the content behind a uri string into a new file in the temp directory, named after
     * the current milliseconds, and returns its absolute path. If the stream cannot be opened or
     * any step throws, the result is an empty string.
     */
    fun copyUriToFile(act: BaseActivity, uriPath: String): String {
        var path = ""
        val uri = uriPath
        try {
            act.contentResolver.openInputStream(Uri.parse(uri))?.use { inputStream ->
                val timestamp = System.currentTimeMillis().toString()
                val tempFile = File(AppConfig.getTempDirectory(), "$timestamp.jpeg")
                FileOutputStream(tempFile).use { outputStream ->
                    inputStream.copyTo(outputStream)
                }
                path = tempFile.absolutePath
            }
        } catch (e: Exception) {
            PrefixedLog.log("e ", e.message, "ScannerPreviewPageManager")
        }
        return path
    }


    /**
     * Shared current mode read by every type check below. It starts at 0, which belongs to none of
     * the type lists.
     */
    var scanType = 0

    fun getScanTypeName(): String? {
        // Only types 1, 2, 3 and 4 have a name. Every other value, including all table types,
        // yields null.
        return if (scanType == 2) "doc" else if (scanType == 3) "excel" else if (scanType == 1) "text_scan" else if (isScanType4()) "card" else null
    }

    fun isScanType15(): Boolean {
        return scanType == 15
    }

    fun isScanType12(): Boolean {
        return scanType == 12
    }

    fun isScanType4(): Boolean {
        return scanType == 4
    }

    /**
     * Holds the same values as imageTypes. Type 15 appears here and in docTypesWith15, so a type
     * 15 scan counts as a table type while isDocType stays false for it.
     */
    val tableTypes = mutableListOf(6, 7, 8, 9, 10, 11, 15)

    fun isTableType(): Boolean {
        return scanType in tableTypes
    }

    val docTypes = mutableListOf(1, 2, 3, 12)

    /**
     * Types whose camera screen offers the lens switch (recognition, count and erase).
     */
    val imageTypes = mutableListOf(6, 7, 8, 9, 10, 11, 15)

    /**
     * Types whose camera screen shows the help button: each has a guide or the card chooser.
     */
    val cardTypes = mutableListOf(1, 2, 3, 4, 7, 12, 15)

    /**
     * The object itself, for callers that reach the manager through an instance.
     */
    val instance: ScannerPreviewPageManager
        get() = this

    /**
     * Sub-folder of the temp directory that holds the camera's shots.
     */
    fun getPhotoDir(): String = "photo"

    /** Saves a cards page as a new type 4 record (the parent given, now with its id and picture). */
    suspend fun saveBitmap(bitmap: Bitmap?, parent: ScanDataEntity): ScanDataEntity? =
        DocumentFileUtils.saveBitmapIntoMyDocument(4, bitmap, parent)

    /** Adds a further cards page to a saved record. */
    suspend fun saveContent(bitmap: Bitmap?, parent: ScanDataEntity): DataContentEntity? =
        DocumentFileUtils.insertBitmapDataContent(bitmap, parent)

    /**
     * Uses docTypes, which leaves out 15. docTypesWith15 is the list that adds it.
     */
    fun isDocType(): Boolean {
        return scanType in docTypes
    }

    /**
     * Runs the SDK's general text recognition on the file and hands the listener one string in
     * which each recognized line is followed by a newline. For example, the words a and b give
     * "a\nb\n", and an empty word list gives an empty string.
     */
    fun recognizeText(
        imageFilePath: String,
        listener: ScanListener?
    ) {
        val sb = StringBuilder()
        val param = GeneralBasicParams()
        param.setDetectDirection(true) //是否检测图像朝向，默认不检测
        param.imageFile = File(imageFilePath)
        OCR.getInstance(getAppContext()).recognizeGeneralBasic(param, object :
            OnResultListener<GeneralResult> {
            override fun onResult(result: GeneralResult) {
                for (wordSimple in result.wordList) {
                    sb.append(wordSimple.words).append("\n")
                }
                LogHelper.log("ScannerPreviewPageManager", "word = $sb")
                PrefixedLog.log("result.jsonRes ", result.jsonRes, "ScannerPreviewPageManager")
                listener?.onScanSuccess(sb.toString())
            }

            override fun onError(error: OCRError) {
                LogHelper.log("ScannerPreviewPageManager", "error = ${error.errorCode} ${error.message}")
                // A null message still shows a toast, using the literal fallback, before the
                // listener hears of the error.
                showToast(error.message ?: "error")
                listener?.onScanError(error)
            }
        })
    }

    /**
     * Built once, when the object initializes, and shared by chooseBox, recognizeTable and
     * scanTable.
     */
    val networkApi =
        NetworkService.buildRetrofit(OkContext.getInstance().context).create(NetworkApi::class.java)

    val docTypesWith15 = mutableListOf(1, 2, 3, 12, 15)

    val tableTypesWithout15 = mutableListOf(6, 7, 8, 9, 10, 11)

    /**
     * Asks the server for the document's corner points in the base64 image. A missing response or
     * result shows the failure toast and returns null, and so does any exception. A dealStatus
     * other than 1 returns null without a toast.
     */
    suspend fun chooseBox(imageBase64: String?): Array<Point>? {

        try {

            val req = DocDetectionReq()
            req.imageBase64 = imageBase64

            val call = networkApi.detectDocument(req)
            val res = call?: run {
                showToastRes(R.string.toast_detect_document_failed)
                LogHelper.log("ScannerPreviewPageManager", "response res = null")
                return null
            }
            val result =  res.result ?: run {
                showToastRes(R.string.toast_detect_document_failed)
                LogHelper.log("ScannerPreviewPageManager", "boxChoose res = null")
                return null
            }
            if (result.dealStatus != 1) {
                LogHelper.log("ScannerPreviewPageManager", "boxChoose dealStatus ${result.dealStatus}")
                return null
            }
            return SmartCropViewHelper.listToPoints(result.points)
        } catch (e: Exception) {
            showToastRes(R.string.toast_detect_document_failed)
            LogHelper.log("ScannerPreviewPageManager", "response res = null")
            return null
        }
    }

    /**
     * Table recognition for one page; the callback gets null when the token or the request fails.
     */
    fun recognizeTable(callback: (TableResultResponse?) -> Unit, imageBase64: String?) {
        // Each call launches in a fresh IO scope that nothing here cancels, so the callback runs
        // on an IO thread and may arrive after the caller has moved on.
        kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO).launch {
            val res = try {
                // The token is fetched inside the try, so a failure in either step reaches the
                // callback as null. A null image is sent as an empty string.
                networkApi.recognizeTable(getOcrToken(), imageBase64 ?: "")
            } catch (e: Exception) {
                PrefixedLog.log("e ", e.message, "ScannerPreviewPageManager")
                null
            }
            callback(res)
        }
    }

    /**
     * Suspending variant that reports through a listener. On success it passes the response plus a
     * TableDataHolder keyed by the MD5 of the base64 input, with the excel path, name and uri left
     * empty.
     */
    suspend fun scanTable(listener: ScanTableListener?, imageBase64: String?) {
        try {
            coroutineScope {
                    val token = getOcrToken()
                    // The async is awaited at once, so the token fetch and the request still run
                    // one after the other.
                    val call = async {
                        networkApi.recognizeTable(token, imageBase64 ?: "")
                    }
                    val res = call.await()

                    listener?.onScanSuccess(
                        res, TableDataHolder(
                            md5OfBase64 = Md5Utils.md5(imageBase64), tableData = res,
                            excelPrivatePath = "",
                            excelFileName = "",
                            excelUri = null
                        )
                    )

                    LogHelper.log("ScannerPreviewPageManager", "Response $res")
            }

        } catch (e: CancellationException) {
            // Cancellation is rethrown so the caller's scope stops normally instead of the
            // listener being told to retry.
            throw e
        } catch (e: Exception) {
            PrefixedLog.log("e ", e.message, "ScannerPreviewPageManager")
            // Any other failure, including one thrown by the listener's own onScanSuccess, is
            // reported with the generic try-again message.
            listener?.onScanError(ResourceUtil.getString(R.string.error_try_again_later))
        }
    }
}
