/*
 * Fills a list cell from a DocumentFileBean's entity: a thumbnail loaded with Glide from imgPath,
 * the topic, a formatted time, the count and a choice marker. A full bind writes every one of
 * these views. A payload bind runs only when the first payload is a DocumentFileBean, and it
 * rewrites just the topic and the date. When entity is null, neither path touches any view.
 */
package com.telrifen.cjsbds.ixrozo.document

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.bean.DocumentFileBean
import com.telrifen.cjsbds.ixrozo.utils.TimeUtils
import com.telrifen.cjsbds.ixrozo.widget.adapter.itembinder2.BaseItemBinder
import com.telrifen.cjsbds.ixrozo.widget.adapter.itembinder2.ItemViewHolder

class ItemDocumentBinder : BaseItemBinder<DocumentFileBean>(R.layout.fragment_image_record) {
    override fun onBindViewHolder(holder: ItemViewHolder, item: DocumentFileBean, position: Int) {
        val data = item
        val dirInfo = data.entity
        // Each view below is set in both branches of its choice, so a reused cell keeps no state
        // from the item it showed before.
        if (dirInfo != null) {
            val clView = (holder.findCachedView(R.id.clView) as ConstraintLayout)
            clView.isSelected = data.isSelected
            val mivImg = (holder.findCachedView(R.id.mivImg) as ShapeableImageView)
            // Glide ties the request to the item view's context and loads imgPath into the
            // thumbnail asynchronously.
            Glide.with(holder.itemView.context)
                .load(dirInfo.imgPath)
                .into(mivImg)
            holder.setText(R.id.mtv_topic, dirInfo.topic)
            holder.setText(
                R.id.mtv_date,
                TimeUtils.formatTime(dirInfo.time, "yyyy/MM/dd HH:mm")
            )
            holder.setText(R.id.mtv_count, dirInfo.count.toString())
            val mcbSelect = (holder.findCachedView(R.id.iv_list_choice) as ImageView)
            // During search the marker is hidden and forced unselected; otherwise it is visible
            // and mirrors isSelected.
            if (data.isSearchState) {
                mcbSelect.visibility = View.GONE
                mcbSelect.isSelected = false
            } else {
                mcbSelect.visibility = View.VISIBLE
                mcbSelect.isSelected = data.isSelected
            }
        }
    }

    override fun onBindViewHolderPayloads(holder: ItemViewHolder, payloads: MutableList<Any?>) {
        // Count, image and selection are not refreshed on this path, so changes to them show only
        // after a full bind.
        if (payloads[0] is DocumentFileBean) {
            val tmp = payloads[0] as DocumentFileBean
            val dirInfo = tmp.entity
            if (dirInfo != null) {
                holder.setText(R.id.mtv_topic, dirInfo.topic)
                holder.setText(
                    R.id.mtv_date,
                    TimeUtils.formatTime(dirInfo.time, "yyyy/MM/dd HH:mm")
                )
            }
        }
    }
}
