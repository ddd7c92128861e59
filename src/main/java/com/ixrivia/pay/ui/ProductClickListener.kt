package com.ixrivia.pay.ui

import android.view.View
import app.model.Sku

/**
 * 产品选项点击事件实现。
 *
 * <p>当用户点击产品列表中的某个商品项时触发，若点击的不是当前选中项：</p>
 * <ol>
 *   <li>将新点击的项设为选中位置</li>
 *   <li>刷新上次选中项（{@link com.ixrivia.pay.ui.ProductListAdapter#notifyItemChanged(Int)}）</li>
 *   <li>刷新新选中项</li>
 *   <li>调用 {@link onSelected} 回调通知外部</li>
 * </ol>
 *
 * @param position 被点击项的索引
 * @param holder 被点击项的 ViewHolder
 * @param data 被点击项对应的 [Sku] 数据
 */
internal class ProductClickListener(
    private val position: Int,
    private val holder: ProductListAdapter.DefaultProductHolder,
    private val data: Sku
) : View.OnClickListener {
    /**
     * position is fixed when the listener is created; the new selection is read from holder.adapterPosition
     * instead.
     */
    override fun onClick(v: View?) {
        // 只有点击的是不同项时才触发选中切换
        if (position != holder.adapter.selectedPosition) {
            // 刷新上次选中项
            val lastSelectedIndex = holder.adapter.selectedPosition
            // The old index is saved before this overwrite so both rows redraw. For example,
            // selected 2, tap 5: rows 2 and 5 redraw and row 5's Sku is reported.
            holder.adapter.selectedPosition = holder.adapterPosition
            holder.adapter.notifyItemChanged(lastSelectedIndex)
            // 刷新新选中项
            holder.adapter.notifyItemChanged(holder.adapter.selectedPosition)
            // 通知外部选中事件
            holder.adapter.onSelected?.invoke(data)
        }
    }
}
