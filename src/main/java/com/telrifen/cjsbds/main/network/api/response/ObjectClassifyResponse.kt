package com.telrifen.cjsbds.main.network.api.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ObjectClassifyResponse : ClassifyResponse() {

    /**
     * Recognition results under "result"; null when absent, so check before iterating.
     */
    @SerializedName("result")
    var objectList: List<ObjectResult>? = null

    @Keep
    class ObjectResult {
        //!/识别成功的就是物体名
        @SerializedName("keyword")
        var objName: String? = null

        @SerializedName("root")
        var objClass: String? = null

        @SerializedName("score")
        var objScore = 0f
            //!/概率
    }
}
