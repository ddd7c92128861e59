/*
 * Turns a tap on a directory row of the move list into a ReplaceEvent set on acModel's mutable
 * state; taps on files are ignored.
 */
package app.document.move

import android.view.View
import com.telrifen.cjsbds.ixrozo.bean.DocumentFileBean
import com.telrifen.cjsbds.ixrozo.document.move.DirectoryMoveManagerFragmentView
import com.telrifen.cjsbds.ixrozo.document.move.ReplaceEvent
import com.telrifen.cjsbds.ixrozo.widget.adapter.itembinder2.ItemViewHolder
import com.telrifen.cjsbds.ixrozo.widget.adapter.itembinder2.OnItemListener

class MoveItemClickListener(private val fragment: DirectoryMoveManagerFragmentView) : OnItemListener<DocumentFileBean> {
    override fun onViewHolderCreated(itemViewHolder: ItemViewHolder) {
    }

    override fun onItemClick(itemView: View, itemViewHolder: ItemViewHolder, data: DocumentFileBean) {
        if (data.isDir) {
            // The event holds the directory's file and the tap time, and the safe calls skip the
            // update when acModel or mutableState is null.
            fragment.acModel?.mutableState?.value = ReplaceEvent(data.documentDirBean?.file, System.currentTimeMillis())
        }
    }
}
