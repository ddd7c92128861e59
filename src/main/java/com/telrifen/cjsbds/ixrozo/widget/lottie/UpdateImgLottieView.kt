/*
 * A Lottie animation view that plays even when system animations are disabled, adds a
 * LottieLoadListener for composition loads, and stores an optional callback set through
 * setOnResult.
 */
package com.telrifen.cjsbds.ixrozo.widget.lottie

import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView
import app.lottie.LottieLoadListener

class UpdateImgLottieView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : LottieAnimationView(context, attrs) {
    init {
        setIgnoreDisabledSystemAnimations(true)

        addLottieOnCompositionLoadedListener(LottieLoadListener(this))
    }

    fun setOnResult(onListener: (() -> Unit)?) {
        listener = onListener
    }

    var listener: (() -> Unit)? = null
}
