/*
 * Pairs a Uri with a File; either may be null.
 */
package com.telrifen.cjsbds.ixrozo.utils

import android.net.Uri
import java.io.File

data class UriWrapper(
    val uri : Uri?,
    val file : File?
)
