package com.telrifen.cjsbds.identify.main.module.classify

/**
 * After the lens turned: the flash button is usable (white) only for the back lens with a flash
 * unit, and starts in the off state.
 */
class LensSwitchFlashCallback(private val fragment: PictureTakeFragment) : (Boolean, Boolean) -> Unit {
    override fun invoke(lensBack: Boolean, hasFlashUnit: Boolean) {
        fragment.updateFlashIcon(false, lensBack && hasFlashUnit)
    }
}

/**
 * After the flash button: shows the torch state, or the grey off icon without a flash unit.
 */
class TorchToggleFlashCallback(private val fragment: PictureTakeFragment) : (Boolean, Boolean) -> Unit {
    override fun invoke(torchOn: Boolean, available: Boolean) {
        fragment.updateFlashIcon(torchOn, available)
    }
}
