/*
 * Request carrying a file name; @Keep stops shrinking from removing or renaming it.
 */
package com.telrifen.cjsbds.ixrozo.bean

import androidx.annotation.Keep

@Keep
class UpLoadPreReq(
    var filename: String,
)
