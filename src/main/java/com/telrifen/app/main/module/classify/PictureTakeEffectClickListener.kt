/*
 * Click listener whose effect toggles the camera effect through the fragment's cameraManager. It
 * passes the values returned by onClickEffect1 and onClickEffect2 for the fragment. If
 * cameraManager is null, nothing happens.
 */
package com.telrifen.app.main.module.classify

import click.BaseClickListener

internal class PictureTakeEffectClickListener(
    private val fragment: PictureTakeFragment
) : BaseClickListener() {

    override fun onClickEffect() {
        fragment.cameraManager?.toggleEffect(
            onClickEffect1(fragment),
            onClickEffect2(fragment)
        )
    }
}
