/*
 * Singleton factory whose every call builds new Glide request options applying a black-and-white
 * bitmap transformation.
 */
package com.telrifen.cjsbds.ixrozo.scancards

import com.bumptech.glide.request.RequestOptions
import com.telrifen.cjsbds.ixrozo.widget.BlackWhiteTransformation

object BlackOptionInitializer: () -> RequestOptions {
    override fun invoke(): RequestOptions {
        return RequestOptions.bitmapTransform(BlackWhiteTransformation())
    }
}
