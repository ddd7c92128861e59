/*
 * Value holder of a size count, image path strings and an integer type code.
 */
package com.telrifen.cjsbds.ixrozo.dialog.share

data class DocumentShareBean(
    val size: Int,
    val imgPathList: ArrayList<String>,
    val functionType: Int
)
