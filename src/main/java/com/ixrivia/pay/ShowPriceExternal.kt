/*
 * A Gson model for a JSON showPrice number read as a Long; @Keep stops shrinkers from removing it.
 */
package com.ixrivia.pay

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ShowPriceExternal(
    @SerializedName("showPrice")
    val showPrice: Long,
)
