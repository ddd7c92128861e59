/*
 * Pairs a path with its text content, which can be replaced.
 */
package com.telrifen.cjsbds.ixrozo.bean

import androidx.annotation.Keep

@Keep
data class ExtractTextBean(
    val path:String,
    var content: String
)
