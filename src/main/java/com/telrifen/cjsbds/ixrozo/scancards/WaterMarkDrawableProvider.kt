package com.telrifen.cjsbds.ixrozo.scancards

import android.graphics.Rect
import com.telrifen.cjsbds.ixrozo.widget.ScannerWaterMarkDrawable

// Square of the given side, grown by half a side on every edge
internal val OVERSIZED_SCANNER_WATER_MARK_DRAWABLE_PROVIDER: () -> ScannerWaterMarkDrawable = {
    val side = Math.sqrt(18_449_449.0).toInt()
    val margin = side / 2
    ScannerWaterMarkDrawable(Rect(-margin, -margin, side + margin, side + margin))
}
