/*
 * Pairs a directory File with an integer size as one value.
 */
package com.telrifen.cjsbds.ixrozo.bean

import androidx.annotation.Keep

import java.io.File

@Keep
data class DocumentDirBean(
    val file: File,
    val size: Int
)
