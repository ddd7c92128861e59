/*
 * Grid cell for a DocumentFileBean that carries an entity. It maps imgPath, topic, count and time
 * onto the _grid views of a caller-chosen layout, as ItemDocumentBinder does for its list cell.
 * The container's selected state follows isSelected, and the choice marker is hidden and cleared
 * during search. Payload binds refresh only the topic and the date, leaving thumbnail, count and
 * selection untouched.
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

class ItemDocumentGridGridBinder(
    layoutId: Int
) : BaseItemBinder<DocumentFileBean>(layoutId) {
    override fun onBindViewHolder(holder: ItemViewHolder, item: DocumentFileBean, position: Int) {
        val data = item
        val dirInfo = data.entity

        if (dirInfo != null) {
            val clView = (holder.findCachedView(R.id.clViewGrid) as ConstraintLayout)
            // Assigned on every full bind, so both true and false reach a reused cell.
            clView.isSelected = data.isSelected

            val mivImg = (holder.findCachedView(R.id.mivImgGrid) as ShapeableImageView)
            // Glide scopes the load to the item view's context and fills mivImgGrid from imgPath
            // asynchronously.
            Glide.with(holder.itemView.context)
                .load(dirInfo.imgPath)
                .into(mivImg)
            holder.setText(R.id.mtv_topic_grid, dirInfo.topic)
            holder.setText(R.id.mtv_count_grid, dirInfo.count.toString())
            holder.setText(
                R.id.mtv_date_grid,
                TimeUtils.formatTime(dirInfo.time, "yyyy/MM/dd HH:mm")
            )

            val mcbSelect = (holder.findCachedView(R.id.iv_choice) as ImageView)
            if (data.isSearchState) {
                mcbSelect.visibility = View.GONE
                // The marker is cleared as well as hidden, so it does not read as selected while
                // search state is on.
                mcbSelect.isSelected = false
            } else {
                mcbSelect.visibility = View.VISIBLE
                mcbSelect.isSelected = data.isSelected
            }
        }
    }


    override fun onBindViewHolderPayloads(holder: ItemViewHolder, payloads: MutableList<Any?>) {
        // Only the first payload is checked; any other type, or a null entity, changes nothing.
        if (payloads[0] is DocumentFileBean) {
            val tmp = payloads[0] as DocumentFileBean
            val dirInfo = tmp.entity
            if (dirInfo != null) {
                holder.setText(R.id.mtv_topic_grid, dirInfo.topic)
                holder.setText(
                    R.id.mtv_date_grid,
                    TimeUtils.formatTime(dirInfo.time, "yyyy/MM/dd HH:mm")
                )
            }
        }
    }
}
