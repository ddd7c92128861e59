/*
 * Holds mutable source and mask image strings; Keep protects the class from removal by code
 * shrinking.
 */
package com.elrelin.photo.network.request

import androidx.annotation.Keep

@Keep
data class ImageMaskRequest(var srcImage: String, var maskImage: String){

}
