/*
 * Holds the crop state of one image: its paths, bitmaps, crop and full corner points, rotation
 * data and flags. Equality and hashing rest only on originPath, so two instances with the same
 * path match in sets and maps even when their crop state differs.
 */
package com.telrifen.cjsbds.ixrozo.scancards

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Point

data class CardCropData(
    val originPath: String,
    val realPath: String = "",
    var inCropState: Boolean = true,
    var originBitmap: Bitmap? = null,
    var changedBitmap: Bitmap? = null,
    var cropPositions: Array<Point>? = null,
    var fullPositions: Array<Point?>? = null,
    var rotateMatrixArray: Array<Matrix>? = null,
    var rotateBitmap: Bitmap? = null,
    var degree: Int = 0,
    var hasAutoChoose: Boolean = false,
) {
    var remark = ""

    /** Where the edited picture was written (the crop screen's Done). */
    var savedPath = ""

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The javaClass check means an instance of a subclass never equals a plain CardCropData.
        if (javaClass != other?.javaClass) return false

        other as CardCropData

        return originPath == other.originPath
    }

    override fun hashCode(): Int {
        return originPath.hashCode()
    }
}
