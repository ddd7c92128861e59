/*
 * Collects each non-null OCR translation result into a shared list and flags the shared result
 * bean so results get shown; a null result is only logged.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate

import com.telrifen.cjsbds.ixrozo.bean.CameraTranslateResultBean
import com.talmevan.kitcommon.log.LogHelper
import com.youdao.sdk.ydonlinetranslate.OCRTranslateResult

/**
 * 有道拍照翻译回调
 */
internal class CheckResultListener(
    private val index: Int,
    private val resultBean: CameraTranslateResultBean,
    private val results: MutableList<OCRTranslateResult>
) : TranslateResultListener {

    override fun onTranslateResult(result: OCRTranslateResult?) {
        val success = result != null
        LogHelper.d("CameraTranslateFragmentVM", "翻译 index = $index , 是否成功 = $success")
        // A null result leaves both the list and the flag unchanged.
        if (result != null) {
            resultBean.isNeedNotifyShowResult = true
            results.add(result)
        }
    }

    override fun onStart() {
    }

}
