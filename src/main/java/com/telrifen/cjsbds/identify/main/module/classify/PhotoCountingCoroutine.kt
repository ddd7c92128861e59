/*
 * Uploads the photo at filePath and has the server count objects in it, posting the outcome to
 * photoCountingResult. It gets a presigned URL for the file name, PUTs the file there with the
 * view model's OkHttp client, then passes that URL minus its query, together with type, to
 * countPhotos. Only a non-empty result list posts SUC with the response; other outcomes post FAIL
 * or EXCEPTION with null.
 */
package com.telrifen.cjsbds.identify.main.module.classify

import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.bean.PhotoCountingReq
import com.telrifen.cjsbds.ixrozo.bean.UpLoadPreReq
import com.telrifen.cjsbds.main.network.api.response.State
import com.talmevan.kitcommon.log.LogHelper
import com.talmevan.kitcommon.utils.ResourceUtil
import com.talmevan.kitcommon.utils.showToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

internal class PhotoCountingCoroutine(
    private val filePath: String,
    private val viewModel: CropImageVM,
    private val type: Int
) {
    suspend fun run() {
        try {
            // Takes the text after the last slash, so "/sdcard/a.jpg" gives "a.jpg"; a path with
            // no slash gives -1 + 1 = 0 and keeps the whole path.
            val fileName = filePath.substring(filePath.lastIndexOf("/") + 1)
            LogHelper.log(
                "GVM",
                "photoCounting fileName ${fileName} " + "file exist ${File(filePath).exists()}"
            )
            var errorMessage: String?
            val resUploadPresign =
                viewModel.networkApi.getUploadPresign(UpLoadPreReq(fileName))
            val photoUrl = resUploadPresign?.result?.presignedUrl
            if (!photoUrl.isNullOrEmpty()) {
                LogHelper.log("GVM", "photoCounting photoUrl  = ${photoUrl}")
                // The OkHttp call blocks, so the upload and the count request both run on the IO
                // dispatcher.
                withContext(Dispatchers.IO) {
                    val request = Request.Builder()
                        .url(photoUrl)
                        .put(File(filePath).asRequestBody())
                        .build()
                    val httpResponse = viewModel.okHttpClient.newCall(request).execute()
                    if (!httpResponse.isSuccessful) {
                        viewModel.photoCountingResult.postValue(Pair(State.FAIL, null))
                        LogHelper.log("GVM", "response false ")
                        httpResponse.close()
                        return@withContext
                    }
                    LogHelper.log("GVM", "response true ")
                    val url = photoUrl.substring(0, photoUrl.lastIndexOf("?"))
                    val countResp = viewModel.networkApi.countPhotos(PhotoCountingReq(url, type))
                    if (countResp != null && countResp.resultList != null) {
                        if (countResp.resultList!!.isNotEmpty()) {
                            viewModel.photoCountingResult.postValue(Pair(State.SUC, countResp))
                        } else {
                            LogHelper.log("GVM", "\u8bc6\u522b\u5217\u8868\u4e3a\u7a7a")
                            viewModel.photoCountingResult.postValue(Pair(State.FAIL, null))
                        }
                    } else {
                        viewModel.photoCountingResult.postValue(Pair(State.FAIL, null))
                    }
                    httpResponse.close()
                }
            } else {
                errorMessage = resUploadPresign?.message?.messageInfo
                if (errorMessage.isNullOrEmpty()) {
                    // Falls back to the bundled count_failed text, so errorMessage is non-null at
                    // the toast below.
                    errorMessage = ResourceUtil.getString(R.string.count_failed)
                }
                LogHelper.log("GVM", "photoCounting photoUrl error message = ${errorMessage}")
                showToast(errorMessage!!)
                viewModel.photoCountingResult.postValue(Pair(State.FAIL, null))
                return
            }
        } catch (e: Exception) {
            LogHelper.log("GVM", "photoCounting exception ${e.message}")
            // An exception whose trimmed message is exactly "HTTP 500" is reported as FAIL instead
            // of EXCEPTION.
            if (e.message?.trim() == "HTTP 500") {
                viewModel.photoCountingResult.postValue(Pair(State.FAIL, null))
                return
            }
            viewModel.photoCountingResult.postValue(Pair(State.EXCEPTION, null))
        }
    }
}
