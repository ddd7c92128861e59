/*
 * Posts a ForegroundShowTask on the preview view, to run 100 ms later.
 */
package com.telrifen.app.main.module.classify

internal class EffectClickAction(private val fragment: PictureRangingFragment) : () -> Boolean {

    override fun invoke(): Boolean {
        return fragment.binding.aiPreview.postDelayed(ForegroundShowTask(fragment), 100)
    }

}
