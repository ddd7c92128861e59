/*
 * Pairs a photo file path with an enabled flag.
 */
package com.telrifen.cjsbds.ixrozo.scranner.preview

data class TakePhotoBean(val enabled: Boolean, val path: String) {
}
