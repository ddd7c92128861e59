/*
 * Tracks one image's OCR translation: its local path, index, result, the coroutine job running it,
 * and a status that the helper methods test.
 */
package com.telrifen.cjsbds.ixrozo.bean

import android.graphics.Matrix

import androidx.annotation.Keep

import com.youdao.sdk.ydonlinetranslate.OCRTranslateResult

import kotlinx.coroutines.Job

@Keep
data class CameraTranslateResultBean(
    var localPath: String,
    val index: Int,
    var result: OCRTranslateResult? = null
) {
    var mTranslateJob: Job? = null
    /**
     * Starts at INIT, and isNeedTranslate treats INIT and FAILED alike, so a failed item becomes
     * eligible for translation again.
     */
    var mStatus: Status = Status.INIT

    var isShowResult: Boolean = true
    var isEmptyImg = false

    val matrix = Matrix()
    var translateTag: String = ""


    var isNeedNotifyShowResult = false


    fun isTranslateInit(): Boolean {
        return mStatus == Status.INIT
    }

    fun isTranslating(): Boolean {
        return mStatus == Status.TRANSLATING
    }

    fun isTranslateSuccess(): Boolean {
        return mStatus == Status.SUCCESS
    }

    fun isTranslateFailed(): Boolean {
        return mStatus == Status.FAILED
    }

    fun isNeedTranslate(): Boolean {
        return isTranslateInit() || isTranslateFailed()
    }


}
