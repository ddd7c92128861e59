/*
 * Grid form of the directory cell: it maps documentDirBean onto the same fields as
 * ItemDocumentDirBinder, but it reads _grid view ids from a layout the caller chooses. It dims the
 * cell and shows mivViewGrid while selecting, and it hides the icon in search state. A payload
 * bind updates only the name and the time.
 */
package com.telrifen.cjsbds.ixrozo.document

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.bean.DocumentFileBean
import com.telrifen.cjsbds.ixrozo.utils.TimeUtils
import com.telrifen.cjsbds.ixrozo.widget.adapter.itembinder2.BaseItemBinder
import com.telrifen.cjsbds.ixrozo.widget.adapter.itembinder2.ItemViewHolder

/**
 * The layout given as layoutId must hold every _grid id used below, each with the matching view
 * type. Each lookup is cast to a non-null type and fails at runtime otherwise.
 */
class ItemDocumentDirGridBinder(layoutId: Int) :
    BaseItemBinder<DocumentFileBean>(layoutId) {
    override fun onBindViewHolder(holder: ItemViewHolder, item: DocumentFileBean, position: Int) {
        val data = item
        val dirInfo = data.documentDirBean
        if (dirInfo != null) {
            val clView = (holder.findCachedView(R.id.clViewDirGrid) as ConstraintLayout)
            clView.alpha = if (data.isSelecting) 0.4F else 1F
            (holder.findCachedView(R.id.mivViewGrid) as View).visibility =
                if (data.isSelecting) View.VISIBLE else View.GONE
            holder.setText(R.id.document_record_name_grid, dirInfo.file.name)
            holder.setText(
                R.id.document_record_time_grid,
                TimeUtils.formatTime(dirInfo.file.lastModified(), "yyyy/MM/dd HH:mm")
            )
            holder.setText(R.id.document_record_size_grid, dirInfo.size.toString())

            val pictureSize = (holder.findCachedView(R.id.document_record_picture_size_grid) as ImageView)
            // Visibility is set in both branches, so a cell reused after search ends shows the
            // icon again.
            if (data.isSearchState) {
                pictureSize.visibility = View.GONE
            } else {
                pictureSize.visibility = View.VISIBLE
            }
        }
    }


    override fun onBindViewHolderPayloads(holder: ItemViewHolder, payloads: MutableList<Any?>) {
        // Only the first payload is checked; any other type, or a null documentDirBean, changes
        // nothing.
        if (payloads[0] is DocumentFileBean) {
            val tmp = payloads[0] as DocumentFileBean
            val dirInfo = tmp.documentDirBean
            if (dirInfo != null) {
                holder.setText(R.id.document_record_name_grid, dirInfo.file.name)
                holder.setText(
                    R.id.document_record_time_grid,
                    TimeUtils.formatTime(dirInfo.file.lastModified(), "yyyy/MM/dd HH:mm")
                )
            }
        }
    }
}
