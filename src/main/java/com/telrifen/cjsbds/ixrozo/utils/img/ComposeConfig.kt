/*
 * Settings for composing images into one tall bitmap: width, height and ratio caps, deduplication,
 * pixel config and an optional watermark.
 */
package com.telrifen.cjsbds.ixrozo.utils.img

import android.graphics.Bitmap
import com.telrifen.cjsbds.ixrozo.widget.ScannerWaterMarkerConfig

data class ComposeConfig(
    val targetWidth : Int,
    val maxHeight : Int = 60000, // Canvas最大高度像素 60000px
    val ratioLimit : Float = 4f, // 图片高宽比 最大不超过4比1
    val isDistinct : Boolean = true, //图片去重
    val bitmapConfig: Bitmap.Config,
    val waterMarkerConfig: ScannerWaterMarkerConfig? = null, //水印配置
) {
    /**
     * Declared in the class body, so it is left out of equals, hashCode, toString and copy.
     */
    val threshold : Int = 40 // 去重相似度的汉明距离
}
