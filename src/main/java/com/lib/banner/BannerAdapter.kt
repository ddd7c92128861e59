/*
 * A looping banner adapter. It reports more positions than it has real items and maps each
 * position back to a real index with modulo. Subclasses supply the real count and bind by that
 * index.
 */
package com.lib.banner

import androidx.recyclerview.widget.RecyclerView

abstract class BannerAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {
    /**
     * 所需要显示的最少页数
     */
    var minCount = 2

    /**
     * 实际处理的页数
     */
    open fun getPageCount(): Int {
        // A single item gives minCount if it is above 2, else 3; otherwise minCount, raised to at
        // least 2.
        return when {
            isSingleItem() && minCount > 2 -> {
                minCount
            }
            isSingleItem() -> 3
            minCount < 2 -> 2
            else -> {
                minCount
            }
        }
    }

    open fun isSingleItem(): Boolean = getRealCount() == 1

    /**
     * 获取真实数据的数量
     */
    abstract fun getRealCount(): Int

    /**
     * 绑定各个item的数据
     */
    protected abstract fun bindItemViewHolder(holder: VH, position: Int)

    override fun getItemCount(): Int {
        val realCount = getRealCount()
        var count = realCount * getPageCount()
        // A single item gets exactly one position, so it does not loop.
        if (isSingleItem()) return 1
        count = when {
            count <= 0 -> 0
            // For example, 4 real items with minCount 2 give 8 positions, and no data gives 0.
            count < 3 -> 3
            else -> count
        }
        return count
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        // For example, position 5 with 3 real items binds item 2.
        bindItemViewHolder(holder, position % getRealCount())
    }
}
