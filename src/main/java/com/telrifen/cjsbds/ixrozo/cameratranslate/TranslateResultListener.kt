/*
 * Callbacks for one translation: onStart marks its start, and onTranslateResult delivers a result
 * that may be null.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate

import com.youdao.sdk.ydonlinetranslate.OCRTranslateResult

interface TranslateResultListener{
        /**
         * 翻译数据返回
         * @param result 翻译后的数据
         */
        fun onTranslateResult(result: OCRTranslateResult?)
        /**
         * 翻译开始
         */
        fun onStart()
    }
