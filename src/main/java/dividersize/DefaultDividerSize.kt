/*
 * Computes a divider's thickness in pixels. An explicit size wins. Otherwise a horizontal divider
 * uses the drawable's intrinsic height and any other uses its intrinsic width. When the drawable
 * reports -1 (no intrinsic size), the result falls back to 1dp.
 */
package dividersize

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.annotation.Px
import androidx.annotation.VisibleForTesting
import grid.Divider
import grid.Grid
import kotlin.math.roundToInt

class DefaultDividerSize(
    context: Context,
    @Px @VisibleForTesting val size: Int?
) : DividerSizeProvider {

    @Px
    val defaultSize = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        1f,
        context.resources.displayMetrics
    ).roundToInt()

    @Px
    override fun computeSize(
        grid: Grid,
        divider: Divider,
        dividerDrawable: Drawable
    ): Int = size ?: when (divider.orientation.isHorizontal()) {
        true -> dividerDrawable.intrinsicHeight
        false -> dividerDrawable.intrinsicWidth
    }.takeIf { it != -1 } ?: defaultSize
}
