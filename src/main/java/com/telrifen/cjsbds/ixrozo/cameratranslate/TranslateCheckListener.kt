package com.telrifen.cjsbds.ixrozo.cameratranslate

import com.youdao.sdk.ydonlinetranslate.OCRTranslateResult

/**
 * Told once every page has a translation result (the results in page order, empty on failure).
 */
interface TranslateCheckListener {
    fun onCheckFinished(resList: List<OCRTranslateResult>)
}
