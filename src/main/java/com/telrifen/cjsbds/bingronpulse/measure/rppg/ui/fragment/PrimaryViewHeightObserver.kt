/*
 * Sets the primary preview's height to each observed value; reassigning the layout params makes
 * the view lay out again, and a null binding throws.
 */
package com.telrifen.cjsbds.bingronpulse.measure.rppg.ui.fragment

/**
 * Applies an updated height to the primary preview view of the front camera
 * measurement screen.
 */
internal class PrimaryViewHeightObserver(private val fragment: RppgFrontCameraMeasureFragment) :
    (Int) -> Unit {
    override fun invoke(height: Int) {
        val pvl =
            checkNotNull(fragment.binding).primaryPreview.layoutParams
        pvl.height = height
        checkNotNull(fragment.binding).primaryPreview.layoutParams = pvl
    }
}
