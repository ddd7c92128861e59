/*
 * Callback that passes a flash state and its fakeChange flag unchanged to the fragment's flash
 * icon update.
 */
package com.telrifen.app.main.module.classify

/**
 * Flash state action
 *
 */
internal class FlashStateAction(private val fragment: PictureTakeFragment) :
    (Boolean, Boolean) -> Unit {
    override fun invoke(flash: Boolean, fakeChange: Boolean) {
        fragment.updateFlashIcon(flash, fakeChange)
    }
}
