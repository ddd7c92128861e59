/*
 * Marks every file item selected or unselected, then on the main thread rebuilds the selection
 * list and a per-type count map before passing the selections to a callback.
 */
package com.telrifen.cjsbds.ixrozo.document

import com.telrifen.cjsbds.ixrozo.bean.DocumentFileBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.talmevan.kitcommon.log.LogHelper

internal suspend fun IxrozoDocumentVM.runSelectAll(
    selectAll: Boolean,
    callback: ((selectedFiles: ArrayList<DocumentFileBean>, selectedDirs: ArrayList<DocumentFileBean>) -> Unit)
) {
    try {
        this.fileItems.forEach { it.isSelected = selectAll }
        withContext(Dispatchers.Main) {

            // Both collections are cleared first, so deselecting leaves them empty and selecting
            // all adds no duplicate entries.
            this@runSelectAll.selectedDirs.clear()
            this@runSelectAll.selectedMap.clear()
            if (selectAll) {
                this@runSelectAll.selectedDirs.addAll(this@runSelectAll.fileItems)
            }
            // Count the selected items per entity type.
            this@runSelectAll.selectedDirs.forEach {
                // Items with no entity stay in the list but are left out of the counts.
                it.entity?.let { item ->
                    if (this@runSelectAll.selectedMap.containsKey(item.type)) {
                        this@runSelectAll.selectedMap[item.type]?.let { count ->
                            this@runSelectAll.selectedMap[item.type] = count + 1
                        }
                    } else {
                        // The first item of a type starts its count at 1, so two items of one type
                        // end at 2.
                        this@runSelectAll.selectedMap[item.type] = 1
                    }
                }
            }
            callback.invoke(this@runSelectAll.selectedFiles, this@runSelectAll.selectedDirs)
        }
    } catch (e: Throwable) {
        LogHelper.d("IxrozoDocumentVM", "updateAllSelectedStatus 异常=>  ${e.message}")
    }
}
