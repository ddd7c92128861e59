package com.telrifen.cjsbds.ixrozo.utils.img

/** Size (px) one image is drawn at inside the long picture. */
data class DrawImgSizeBean(val w: Int, val h: Int)
