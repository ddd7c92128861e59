/*
 * A Gson-mapped reply carrying an image, an image URL, a message and a status; isSuccess holds
 * only when dealStatus is 1, so null or 0 means no success.
 */
package com.telrifen.cjsbds.ixrozo.bean

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class ImageMaskResponse {

    @SerializedName("image")
    var image: String? = null

    @SerializedName("imageUrl")
    var imageUrl: String? = null

    @SerializedName("message")
    var message: String? = null

    @SerializedName("dealStatus")
    var dealStatus: Int? = 0

    val isSuccess: Boolean
        get() = dealStatus == 1
}
