package com.telrifen.cjsbds.identify.main.api.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telrifen.cjsbds.main.network.api.response.BaseResponse

/**
 * Page-edge detection answer: dealStatus 1 means the four corner points were found.
 */
@Keep
class DocDetectionResponse : BaseResponse() {
    @SerializedName("result")
    var result: DocDetectionResult? = null

    @Keep
    class DocDetectionResult {
        @SerializedName("dealStatus")
        var dealStatus: Int = 0

        /** Four [x, y] pairs, clockwise from the top left. */
        @SerializedName("points")
        var points: List<List<Number>?>? = null
    }
}
