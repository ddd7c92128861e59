/*
 * Turns the OCR translate SDK's callbacks into one resumption of a suspended coroutine. Only a
 * non-null result whose success check passes is resumed as is. An error callback, a null result or
 * an unsuccessful result all resume with null. Every resume is guarded by isActive, so a cancelled
 * wait gets no value.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate

import com.talmevan.kitcommon.log.LogHelper
import com.youdao.sdk.ydonlinetranslate.OCRTranslateResult
import com.youdao.sdk.ydonlinetranslate.OcrTranslateListener
import com.youdao.sdk.ydtranslate.TranslateErrorCode

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

/**
 * 有道OCR翻译回调
 */
class OcrLookupListener(
    private val continuation: CancellableContinuation<OCRTranslateResult?>
) : OcrTranslateListener {

    override fun onError(code: TranslateErrorCode?, input: String?) {
        LogHelper.d("CameraTranslateFragmentVM", "lookup() onError() = ${code?.code} , msg = ${code?.message}")
        if (continuation.isActive) {
            continuation.resume(null)
        }
    }

    /**
     * input and requestId are ignored, so callers can tell failure from success only by the null.
     */
    override fun onResult(result: OCRTranslateResult?, input: String?, requestId: String?) {
        if (result != null) {
            LogHelper.d("CameraTranslateFragmentVM", "翻译结束 re.regions.size = ${result.regions.size}")
            if (result.success()) {
                LogHelper.d("CameraTranslateFragmentVM", "翻译结束")
                if (continuation.isActive) {
                    continuation.resume(result)
                }
            } else {
                LogHelper.d("CameraTranslateFragmentVM", "翻译失败")
                if (continuation.isActive) {
                    continuation.resume(null)
                }
            }
        } else {
            if (continuation.isActive) {
                continuation.resume(null)
            }
        }
    }

}
