/*
 * Sets the secondary preview's height to each observed value; reassigning the layout params makes
 * the view request a new layout, and a null binding throws.
 */
package com.telrifen.cjsbds.bingronpulse.measure.rppg.ui.fragment

/**
 * Applies an updated height to the secondary preview view of the front camera
 * measurement screen.
 */
internal class SecondaryViewHeightObserver(private val fragment: RppgFrontCameraMeasureFragment) :
    (Int) -> Unit {
    override fun invoke(height: Int) {
        val pvl =
            checkNotNull(fragment.binding).secondaryPreview.layoutParams
        pvl.height = height
        checkNotNull(fragment.binding).secondaryPreview.layoutParams = pvl
    }
}
