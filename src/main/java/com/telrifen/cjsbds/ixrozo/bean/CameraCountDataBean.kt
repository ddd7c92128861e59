/*
 * Bundles a source URL with its CameraCountResponse as one immutable value.
 */
package com.telrifen.cjsbds.ixrozo.bean

import androidx.annotation.Keep

@Keep
data class CameraCountDataBean(val sourceUrl: String, val cameraCountResponse: CameraCountResponse)
