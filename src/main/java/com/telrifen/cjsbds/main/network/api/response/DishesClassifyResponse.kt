package com.telrifen.cjsbds.main.network.api.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class DishesClassifyResponse : ClassifyResponse() {
    /**
     * Recognition results; null when the body has no "result" array.
     */
    @SerializedName("result")
    var objectList: List<DishesResult>? = null

    @Keep
    class DishesResult {
        //!/识别成功的菜品名
        @SerializedName("name")
        var objName: String? = null

        //!/菜品样例图的卡路里
        @SerializedName("calorie")
        var calorie: String? = null

        /**
         * Parsed as a float; stays 0 when the field is absent.
         */
        @SerializedName("probability")
        var objScore = 0f
            //!/概率

        //!/菜品样例图是否有卡路里数据
        @SerializedName("has_calorie")
        var hasCalorie = false
    }
}
