package com.telrifen.cjsbds.ixrozo.scancards

import android.graphics.Rect
import com.telrifen.cjsbds.ixrozo.widget.ScannerWaterMarkDrawable
import kotlin.math.sqrt

class WaterMarkDrawableFactory(
    private val activityView: CardsActivityView
) : () -> ScannerWaterMarkDrawable {
    override fun invoke(): ScannerWaterMarkDrawable {
        // Integer diagonal of a cropIndex by pageIndex rectangle, for example 300 and 400 give
        // 500.
        val c = sqrt(
            (activityView.cropIndex * activityView.cropIndex +
                activityView.pageIndex * activityView.pageIndex) * 1.0
        ).toInt()
        // With c = 500, i = 250, so the bounds run from -250 to 750.
        val i = c / 2
        // Square from minus half the diagonal to one and a half diagonals on both axes
        return ScannerWaterMarkDrawable(Rect(-i, -i, c + i, i + c))
    }
}
