/*
 * Response holding a presigned URL, which stays empty until it is set.
 */
package com.telrifen.cjsbds.ixrozo.bean

import androidx.annotation.Keep

@Keep
class UploadPhotoRes {
    var presignedUrl: String = ""
}
