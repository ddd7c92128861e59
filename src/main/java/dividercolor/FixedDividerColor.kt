/*
 * Color provider that returns the color given to the constructor, including null, for every
 * divider and grid.
 */
package dividercolor

import androidx.annotation.ColorInt
import androidx.annotation.VisibleForTesting
import grid.Divider
import grid.Grid

class FixedDividerColor(
    @ColorInt @VisibleForTesting val color: Int?
) : DividerColorProvider {

    @ColorInt
    override fun computeColor(
        divider: Divider,
        grid: Grid
    ): Int? = color
}
