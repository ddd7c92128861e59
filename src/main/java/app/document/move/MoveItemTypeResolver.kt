/*
 * Gives the adapter a view type for each DocumentFileBean by returning the layout id of the
 * directory binder or the file binder, so each row is drawn by the binder whose layout matches.
 */
package app.document.move

import com.telrifen.cjsbds.ixrozo.bean.DocumentFileBean
import com.telrifen.cjsbds.ixrozo.document.ItemDocumentBinder
import com.telrifen.cjsbds.ixrozo.document.ItemDocumentDirBinder
import com.telrifen.cjsbds.ixrozo.document.move.ItemMoveDocumentBinder
import com.telrifen.cjsbds.ixrozo.document.move.ItemMoveDocumentDirBinder
import com.telrifen.cjsbds.ixrozo.widget.adapter.itembinder2.BaseItemBinder
import com.telrifen.cjsbds.ixrozo.widget.adapter.itembinder2.IViewItemTypeCallback

class MoveItemTypeResolver(
    private val dirBinder: BaseItemBinder<DocumentFileBean>,
    private val fileBinder: BaseItemBinder<DocumentFileBean>,
    private val mode: Int
) : IViewItemTypeCallback<DocumentFileBean> {
    override fun getItemType(data: DocumentFileBean): Int {
        val d = data
        // Mode 0 expects move-specific binders and any other mode expects plain document binders;
        // a mismatched binder makes the cast throw ClassCastException. For example, a directory in
        // mode 0 yields ItemMoveDocumentDirBinder's layoutId.
        return if (mode == 0) {
            if (d.isDir) (dirBinder as ItemMoveDocumentDirBinder).layoutId else (fileBinder as ItemMoveDocumentBinder).layoutId
        } else {
            if (d.isDir) (dirBinder as ItemDocumentDirBinder).layoutId else (fileBinder as ItemDocumentBinder).layoutId
        }
    }

}
