package com.telrifen.cjsbds.ixrozo.utils.img

/**
 * The map and list are star-typed, so readers must cast their entries.
 */
data class DrawLargeBitmapData(
    val totalHeight: Int,
    val drawImgSizeMap: HashMap<*, *>,
    val drawList: List<*>
)
