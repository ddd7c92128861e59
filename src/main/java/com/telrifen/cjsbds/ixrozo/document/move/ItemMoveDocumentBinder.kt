/*
 * Binds a DocumentFileBean's entity to a dimmed list row. It loads the entity's image with Glide,
 * fills in the topic, the formatted time and the count, and hides the select icon.
 */
package com.telrifen.cjsbds.ixrozo.document.move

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

class ItemMoveDocumentBinder(type: Int) : BaseItemBinder<DocumentFileBean>(type) {
    override fun onBindViewHolder(holder: ItemViewHolder, bean: DocumentFileBean, position: Int) {
        // When entity is null, nothing is set and the row's views keep whatever they already
        // showed.
        bean.entity?.also {
            (holder.findCachedView(R.id.clItem) as ConstraintLayout).alpha = 0.4f
            val imageView = (holder.findCachedView(R.id.ivAdapterItem) as ShapeableImageView)
            Glide.with(holder.itemView.context).load(it.imgPath).into(
                imageView
            )
            holder.setText(R.id.tvAdapterItemTitle, it.topic)
            holder.setText(
                R.id.tvAdapterItemTime,
                TimeUtils.formatTime(it.time, "yyyy/MM/dd HH:mm")
            )
            holder.setText(R.id.tvAdapterItemPage, it.count.toString())
            (holder.findCachedView(R.id.ivSelect) as ImageView).visibility = View.GONE
        }
    }
}
