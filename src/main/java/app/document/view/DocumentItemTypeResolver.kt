/*
 * Picks a row's view type from isDir and isGridModel, returning the layout id of one of four
 * binders so that directories and files each get a grid or list layout.
 */
package app.document.view

import com.telrifen.cjsbds.ixrozo.bean.DocumentFileBean
import com.telrifen.cjsbds.ixrozo.document.ItemDocumentBinder
import com.telrifen.cjsbds.ixrozo.document.ItemDocumentDirBinder
import com.telrifen.cjsbds.ixrozo.document.ItemDocumentDirGridBinder
import com.telrifen.cjsbds.ixrozo.document.ItemDocumentGridGridBinder
import com.telrifen.cjsbds.ixrozo.widget.adapter.itembinder2.IViewItemTypeCallback

class DocumentItemTypeResolver (
    private val dirGridBinder: ItemDocumentDirGridBinder,
    private val dirBinder: ItemDocumentDirBinder,
    private val fileGridBinder: ItemDocumentGridGridBinder,
    private val fileBinder: ItemDocumentBinder
): IViewItemTypeCallback<DocumentFileBean>{
    override fun getItemType(data: DocumentFileBean): Int {
        // For example, a directory with isGridModel false maps to dirBinder.layoutId, while a file
        // with isGridModel true maps to fileGridBinder.layoutId.
        return if (data.isDir){
            if (data.isGridModel)
                dirGridBinder.layoutId
            else
                dirBinder.layoutId
        }else{
            if (data.isGridModel)
                fileGridBinder.layoutId
            else
                fileBinder.layoutId
        }
    }
}
