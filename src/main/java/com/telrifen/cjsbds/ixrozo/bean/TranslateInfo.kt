/*
 * Pairs an original string with its translation, both empty by default.
 */
package com.telrifen.cjsbds.ixrozo.bean

class TranslateInfo(
    val originInfo:String="",var translationInfo:String=""
)
