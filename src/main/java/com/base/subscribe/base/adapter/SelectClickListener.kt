/*
 * A single click listener that sends each tap either to a product-list handler or to image-picker
 * selection, chosen by an integer kind fixed at construction. Kinds 0, 1 and 2 cast the stored
 * target, partner and payload to the types their product handler expects and pass them on with the
 * position and the clicked view. Any other kind treats them as a media item, its adapter and its
 * view holder, and toggles that item's selection in ImageMediaGlobalData. The casts only succeed
 * if the constructor arguments match what the kind needs.
 */
package com.base.subscribe.base.adapter

import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import helpers.SelectionChecks

import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.module.product.adapter.ProductAdapter
import com.media.picker.R
import com.media.picker.adapter.ImageMediaAdapter
import com.media.picker.bean.ImageMedia
import com.media.picker.manager.ImageMediaGlobalData

class SelectClickListener : View.OnClickListener {

    @JvmField
    val kind: Int

    @JvmField
    val target: Any

    @JvmField
    val payload: Any

    @JvmField
    val position: Int

    @JvmField
    val partner: Any

    /**
     * Product form: stores the adapter as target and the view holder as partner, which is the
     * layout that kinds 1 and 2 read back.
     */
    constructor(
        target: ProductAdapter,
        payload: ProductEntity,
        position: Int,
        partner: ProductAdapter.BaseProductViewHolder,
        kind: Int
    ) {
        this.kind = kind
        this.target = target
        this.payload = payload
        this.position = position
        this.partner = partner
    }

    /**
     * General form: for kind 0, target is the view holder and partner the SubBaseProductAdapter;
     * for the media branch, target is the ImageMedia, partner its ImageMediaAdapter and payload
     * the view holder.
     */
    constructor(
        target: Any,
        partner: RecyclerView.Adapter<*>,
        position: Int,
        payload: Any,
        kind: Int
    ) {
        this.kind = kind
        this.target = target
        this.partner = partner
        this.position = position
        this.payload = payload
    }

    override fun onClick(view: View) {

        when (kind) {
            0 -> {
                SubBaseProductAdapter.handleProductClick(
                    target as SubBaseProductAdapter.BaseViewHolder,
                    partner as SubBaseProductAdapter,
                    position,
                    payload as ProductEntity,
                    view
                )
                return
            }
            1 -> {
                ProductAdapter.ProductTwoViewHolder.handleProductClick(
                    target as ProductAdapter,
                    payload as ProductEntity,
                    position,
                    partner as ProductAdapter.ProductTwoViewHolder,
                    view
                )
                return
            }
            2 -> {
                ProductAdapter.ProductViewHolder.handleProductClick(
                    target as ProductAdapter,
                    payload as ProductEntity,
                    position,
                    partner as ProductAdapter.ProductViewHolder,
                    view
                )
                return
            }
            else -> {
                val entity = target as ImageMedia
                val adapter = partner as ImageMediaAdapter
                val itemData = payload as ImageMediaAdapter.ImageMediaViewHolder

                // The view's selected state decides the direction: a selected view is deselected.
                // The item callback receives !isSelected, which is false here and true in the add
                // branch.
                if (view.isSelected) {
                    ImageMediaGlobalData.deselect(entity)

                    adapter.onItemClick?.invoke(entity, !view.isSelected, position)
                    adapter.notifyDataDiffChanged(position, Bundle().apply {
                        this.putBoolean("notify_select_status", true)
                    })
                } else {
                    val config = adapter.config
                    // Selection is capped at config.rows items. With rows of 9 and 9 already
                    // chosen, a tenth tap only shows the limit toast containing 9.
                    if (ImageMediaGlobalData.selectedMedia.size >= config.rows) {
                        val context = itemData.binding.root.context
                        val string = itemData.binding.root.context.getString(
                            R.string.string_limit_hint,
                            config.rows.toString()
                        )
                        Toast.makeText(context, string, Toast.LENGTH_SHORT).show()
                    } else {
                        // Every condition is checked rather than stopping at the first, and any
                        // true result aborts before anything is added.
                        val checks = adapter.selectConditions.map { condition ->
                            SelectionChecks.check(condition)
                        }
                        // a blocking condition stops the selection
                        if (checks.any { it }) return

                        // The item goes into the shared selectedMedia list first. Then the change
                        // listener and the item callback are told, and the position is refreshed
                        // with a Bundle flagging the select status change.
                        ImageMediaGlobalData.selectedMedia.add(entity)
                        ImageMediaGlobalData.mediaChangeListener?.onSelectChanged(entity, true)
                        adapter.onItemClick?.invoke(entity, !view.isSelected, position)
                        adapter.notifyDataDiffChanged(position, Bundle().apply {
                            this.putBoolean("notify_select_status", true)
                        })
                    }
                }
                return
            }
        }

    }
}
