/*
 * Translation request with source and target codes, text, and format defaulting to "text".
 */
package com.telrifen.cjsbds.ixrozo.bean

data class TextTranslatorRequestBody(

    val source: String,
    val target: String,

    // 要翻译的文本
    val q: String,

    var format: String = "text",
)
