/*
 * Fills a directory row from a DocumentFileBean's documentDirBean: the file's name, its
 * last-modified time, the size value and an icon. The isSelecting flag dims the row and shows
 * mivView, and search state hides the icon. A payload bind runs only when the first payload is a
 * DocumentFileBean, and it rewrites just the name and the time. A null documentDirBean leaves all
 * views as they were.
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

class ItemDocumentDirBinder : BaseItemBinder<DocumentFileBean>(R.layout.fragment_document_record) {
    override fun onBindViewHolder(holder: ItemViewHolder, item: DocumentFileBean, position: Int) {
        val data = item
        val dirInfo = data.documentDirBean
        if (dirInfo != null) {
            val clView = (holder.findCachedView(R.id.clViewDir) as ConstraintLayout)
            // Both outcomes are assigned, so the 0.4 alpha used while selecting goes back to 1
            // once selecting ends and the row is bound again.
            clView.alpha = if (data.isSelecting) 0.4F else 1F
            (holder.findCachedView(R.id.mivView) as View).visibility =
                if (data.isSelecting) View.VISIBLE else View.GONE
            holder.setText(R.id.document_record_name, dirInfo.file.name)
            holder.setText(
                R.id.document_record_time,
                TimeUtils.formatTime(dirInfo.file.lastModified(), "yyyy/MM/dd HH:mm")
            )
            holder.setText(R.id.document_record_size, dirInfo.size.toString())

            val pictureSize = (holder.findCachedView(R.id.document_record_picture_size) as ImageView)
            // Visibility is set in both branches, so a row reused after search ends shows the icon
            // again.
            if (data.isSearchState) {
                pictureSize.visibility = View.GONE
            } else {
                pictureSize.visibility = View.VISIBLE
            }
        }
    }

    override fun onBindViewHolderPayloads(holder: ItemViewHolder, payloads: MutableList<Any?>) {
        // Only the first payload is read; any other payload type, or a null documentDirBean,
        // leaves the row unchanged.
        if (payloads[0] is DocumentFileBean) {
            val tmp = payloads[0] as DocumentFileBean
            val dirInfo = tmp.documentDirBean
            if (dirInfo != null) {
                holder.setText(R.id.document_record_name, dirInfo.file.name)
                holder.setText(
                    R.id.document_record_time,
                    TimeUtils.formatTime(dirInfo.file.lastModified(), "yyyy/MM/dd HH:mm")
                )
            }
        }
    }
}
