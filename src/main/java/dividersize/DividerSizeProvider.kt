/*
 * Contract for computing a divider's thickness in pixels from the grid, the divider and its
 * drawable.
 */
package dividersize

import android.graphics.drawable.Drawable
import androidx.annotation.Px
import grid.Divider
import grid.Grid

interface DividerSizeProvider {
    @Px
    fun computeSize(
        grid: Grid,
        divider: Divider,
        dividerDrawable: Drawable
    ): Int
}
