package com.telrifen.cjsbds.ixrozo.utils.img

/**
 * What precomputeLargeBitmapData hands to createLargeBitmap: the total height, the size each image
 * is drawn at, and the images in drawing order.
 */
data class DrawLargeBitmapData(
    val totalHeight: Int,
    val drawImgSizeMap: HashMap<String, DrawImgSizeBean>,
    val drawList: ArrayList<String>
)
