/*
 * Returns the two pixel offsets given at construction for every divider, ignoring both the divider
 * and the grid info, so all dividers get identical spacing on both sides.
 */
package grid.spacing

import androidx.annotation.Px
import androidx.annotation.VisibleForTesting
import g6.Divider
import g6.GridLayoutInfo

/**
 * DividerOffsets的实现，它始终为divider添加固定的偏移量。
 */
class FixedDividerOffsets(

    /**
     * 在网格布局中divider之前添加的偏移量（像素）。
     */
    @Px @VisibleForTesting val before: Int,

    /**
     * 在网格布局中divider之后添加的偏移量（像素）。
     */
    @Px @VisibleForTesting val after: Int,

    ) : DividerOffsets {
    @Px
    override fun getOffsetBefore(
        divider: Divider,
        grid: GridLayoutInfo,
    ): Int = before

    @Px
    override fun getOffsetAfter(
        divider: Divider,
        grid: GridLayoutInfo,
    ): Int = after
}
