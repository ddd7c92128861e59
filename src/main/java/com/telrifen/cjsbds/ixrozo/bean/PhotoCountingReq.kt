/*
 * Request carrying an image URL and an integer type that defaults to 1. toString prints both
 * fields.
 */
package com.telrifen.cjsbds.ixrozo.bean

import androidx.annotation.Keep

@Keep
data class PhotoCountingReq(
    var imageUrl: String? = null,
    var type: Int = 1,
){
    override fun toString(): String {
        return "PhotoCountingReq(imageUrl=$imageUrl, type=$type)"
    }
}
