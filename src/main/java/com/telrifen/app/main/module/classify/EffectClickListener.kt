/*
 * When the fragment has a camera manager, an effect click applies an effect with callbacks bound
 * to that fragment.
 */
package com.telrifen.app.main.module.classify

import utils.BaseClickListener

class EffectClickListener(private val fragment: PictureRangingFragment): BaseClickListener() {
    override fun onClickEffect() {
        fragment.cameraManager?.let {
            it.applyEffect(EffectSuccessCallback(fragment),EffectFailureCallback(fragment))
        }
    }
}
