/*
 * Returns the given ImageView itself as the loaded image, doing no actual loading.
 */
package com.ixrivia.pay.ui

import android.widget.ImageView
import com.global.pay.ui.view.BannerView

class ImageBannerFactory : BannerView.ImageLoader<ImageView, ImageView> {
    override fun loadImage(data: ImageView): ImageView {
        return data
    }
}
