/*
 * Factory that loads the rotate animation resource with the stored context and sets a
 * LinearInterpolator so the rotation speed stays constant. Each call returns a new Animation.
 */
package com.telrifen.media.picker

import android.content.Context
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import com.telrifen.app.R

internal class LoadingDialogLoadingAnimLambda(private val context: Context) : Function0<Animation> {
    override fun invoke(): Animation {
        val animation = AnimationUtils.loadAnimation(this.context, R.anim.rotate_animation)
        animation.setInterpolator(LinearInterpolator())
        return animation
    }
}
