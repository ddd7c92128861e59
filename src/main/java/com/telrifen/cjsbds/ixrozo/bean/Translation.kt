/*
 * Holds one translated text string of a translation result.
 */
package com.telrifen.cjsbds.ixrozo.bean

data class Translation(
    val translatedText: String,
)
