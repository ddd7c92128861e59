/*
 * Holds a Gson-parsed reply: an optional message and a list of results of eight coordinates each,
 * from which a Rect, width, height, center and radius are derived.
 */
package com.telrifen.cjsbds.ixrozo.bean

import android.graphics.Rect

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlin.math.min

@Keep
class CameraCountResponse {

    @SerializedName("message")
    var message: ApiResData.Message? = null

    @SerializedName("result")
    var resultList: List<Result>? = null

    data class Result(
        val x1: Int,
        val x2: Int,
        val x3: Int,
        val x4: Int,
        val y1: Int,
        val y2: Int,
        val y3: Int,
        val y4: Int
    ) {
        fun getRect(): Rect {
            // Takes x1 as left, y2 as top, x2 as right and y3 as bottom, while getHeight and getCy
            // use y1 and y4 instead.
            return Rect(x1, y2, x2, y3)
        }

        fun getWidth(): Int {
            return x2 - x1
        }
        fun getHeight(): Int {
            return  y4 - y1
        }
        fun getCx(): Float {
            return (x2 + x1) / 2f
        }
        fun getCy(): Float {
            return (y4 + y1) / 2f
        }

        /**
         * Three quarters of half the smaller side, so a width of 40 and height of 60 give 20 ×
         * 0.75 = 15.
         */
        fun getRadius(): Float {
           val min = min(getWidth(), getHeight()) / 2f
            return min * 0.75f
        }
    }
}
