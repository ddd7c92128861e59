/*
 * Glide loads string image paths into each row's image view, and each row's width is fixed once at
 * creation. The width comes from the system display metrics rather than the parent list, so every
 * row is 40% of the screen width.
 */
package com.telrifen.cjsbds.ixrozo.dialog.share

import android.content.res.Resources
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.widget.adapter.itembinder2.BaseItemBinder
import com.telrifen.cjsbds.ixrozo.widget.adapter.itembinder2.ItemViewHolder

class ItemShareImageBinder : BaseItemBinder<String>(R.layout.item_ixrozo_document_share_result_img) {
    override fun onViewHolderCreated(holder: ItemViewHolder) {
        val params = holder.itemView.layoutParams
        // The width is truncated to an integer, so a 1080-pixel-wide screen gives 432-pixel rows.
        params.width = (Resources.getSystem().displayMetrics.widthPixels / 2.5).toInt()
    }

    override fun onBindViewHolder(holder: ItemViewHolder, item: String, position: Int) {
        val iv_item_img = holder.findCachedView(R.id.iv_item_img) as ShapeableImageView
        Glide.with(iv_item_img.context)
            .load(item)
            .into(iv_item_img)
    }
}
