package grid.spacing

import androidx.annotation.Px
import g6.Divider
import g6.GridLayoutInfo

/**
 * 为网格中的divider装饰添加偏移量的策略。
 */
interface DividerOffsets {
    /**
     * 在网格布局中divider之前添加的偏移量（像素）。
     */
    @Px
    fun getOffsetBefore(
        divider: Divider,
        grid: GridLayoutInfo,
    ): Int

    /**
     * 在网格布局中divider之后添加的偏移量（像素）。
     */
    @Px
    fun getOffsetAfter(
        divider: Divider,
        grid: GridLayoutInfo,
    ): Int
}
