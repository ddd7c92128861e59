package com.telrifen.cjsbds.ixrozo.scancards

import android.graphics.Rect
import com.telrifen.cjsbds.ixrozo.widget.ScannerWaterMarkDrawable
import kotlin.math.sqrt

class WaterMarkDrawableFactory(
    private val activityView: CardsActivityView
) : () -> ScannerWaterMarkDrawable {
    override fun invoke(): ScannerWaterMarkDrawable {
        // Integer diagonal of a containerWidth by containerHeight rectangle, for example 300 and 400
        // give 500.
        val diagonal = sqrt(
            (activityView.containerWidth * activityView.containerWidth +
                activityView.containerHeight * activityView.containerHeight) * 1.0
        ).toInt()
        // With diagonal = 500, margin = 250, so the bounds run from -250 to 750.
        val margin = diagonal / 2
        // Square from minus half the diagonal to one and a half diagonals on both axes
        return ScannerWaterMarkDrawable(Rect(-margin, -margin, diagonal + margin, margin + diagonal))
    }
}
