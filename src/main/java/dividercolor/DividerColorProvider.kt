/*
 * Contract for picking a divider's color within a grid; null is allowed.
 */
package dividercolor

import androidx.annotation.ColorInt
import grid.Divider
import grid.Grid

interface DividerColorProvider {
    @ColorInt
    fun computeColor(divider: Divider, grid: Grid): Int?
}
