/*
 * Wraps a scan record or a directory entry for a document list, together with flags for selection,
 * search and grid view.
 */
package com.telrifen.cjsbds.ixrozo.bean

import androidx.annotation.Keep

import com.telrifen.cjsbds.repository.db.entity.ScanDataWithCount

import java.util.Objects

@Keep
class DocumentFileBean(
    var entity: ScanDataWithCount? = null,
    var isSelected: Boolean = false,
    var isDir: Boolean = false,
    var documentDirBean: DocumentDirBean? = null
) {
    var isSearchState: Boolean = false
    var isSelecting: Boolean = false

    var isGridModel: Boolean = false

    /**
     * Compares only entity id and time, so the flags are ignored and two beans whose entity is
     * null are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null || other !is DocumentFileBean) {
            return false
        }
        return entity?.id == other.entity?.id && entity?.time == other.entity?.time
    }

    override fun hashCode(): Int {
        return Objects.hash(entity?.id, entity?.time)
    }
}
