package com.telrifen.cjsbds.identify.main.api.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telrifen.cjsbds.main.network.api.response.ClassifyResponse

/**
 * Body of the Baidu classify calls that answer with name/score items (animal, plant, ingredient,
 * multi-object detection); the multi-object call adds each item's location.
 */
@Keep
class CommonClassifyResponse : ClassifyResponse() {

    @SerializedName("result")
    var objectList: List<ObjectResult>? = null

    @Keep
    class ObjectResult {
        @SerializedName("name")
        var objName: String? = null

        @SerializedName("score")
        var objScore = 0f

        @SerializedName("location")
        var location: Location? = null
    }

    @Keep
    class Location {
        @SerializedName("left")
        var left = 0

        @SerializedName("top")
        var top = 0

        @SerializedName("width")
        var width = 0

        @SerializedName("height")
        var height = 0
    }
}
