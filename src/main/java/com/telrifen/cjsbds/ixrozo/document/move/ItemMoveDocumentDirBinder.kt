/*
 * Binds a bean's folder info to a directory row. The row's selected state and the checkbox
 * visibility come from the bean, and the name, last-modified time and size come from the folder.
 */
package com.telrifen.cjsbds.ixrozo.document.move

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.bean.DocumentFileBean
import com.telrifen.cjsbds.ixrozo.utils.TimeUtils
import com.telrifen.cjsbds.ixrozo.widget.adapter.itembinder2.BaseItemBinder
import com.telrifen.cjsbds.ixrozo.widget.adapter.itembinder2.ItemViewHolder

class ItemMoveDocumentDirBinder(type: Int) : BaseItemBinder<DocumentFileBean>(type) {
    override fun onBindViewHolder(holder: ItemViewHolder, bean: DocumentFileBean, position: Int) {
        bean.also {
            // Beans without documentDirBean leave the row untouched.
            it.documentDirBean?.also { info ->
                (holder.findCachedView(R.id.clDocumentDirItem) as ConstraintLayout).isSelected =
                    it.isSelected
                (holder.findCachedView(R.id.cbDocumentDirSelect) as View).visibility =
                    if (it.isSelecting) View.VISIBLE else View.GONE
                // File.lastModified() returns 0 for a missing file, so such a folder shows the
                // epoch time.
                holder.setText(R.id.tvDocumentDirTitle, info.file.name)
                holder.setText(
                    R.id.tvDocumentDirTime,
                    TimeUtils.formatTime(info.file.lastModified(), "yyyy/MM/dd HH:mm")
                )
                holder.setText(R.id.tvDocumentDirDir, info.size.toString())
                (holder.findCachedView(R.id.tvDocumentDirSelected) as ImageView?)?.visibility =
                    View.GONE
            }
        }
    }
}
