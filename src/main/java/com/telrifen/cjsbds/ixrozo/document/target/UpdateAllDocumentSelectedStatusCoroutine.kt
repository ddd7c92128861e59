/*
 * Applies select-all or deselect-all to the view model's visible entries. run() sets each visible
 * entry's isSelected flag and then switches to the main thread. There, updateSelectedList rebuilds
 * selectedDataList and the per-type counts in pageCountMap from scratch, then passes
 * originDataList and the new selection to the callback. Errors are only logged, so the callback
 * may not run.
 */
package com.telrifen.cjsbds.ixrozo.document.target

import com.telrifen.cjsbds.ixrozo.bean.DocumentFileBean
import com.talmevan.kitcommon.log.LogHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * @Description: 更新所有文档选中状态协程任务
 */
class UpdateAllDocumentSelectedStatusCoroutine(
    private val viewModel: ShowTargetDirectoryFragmentVM,
    private val selected: Boolean,
    private val callback: (List<DocumentFileBean>, List<DocumentFileBean>) -> Unit,
) {

    suspend fun run() {
        try {
            viewModel.visibleDataList.forEach {
                it.isSelected = selected
            }
            withContext(Dispatchers.Main) {
                updateSelectedList()
            }

        } catch (e: Throwable) {
            LogHelper.d("ShowTargetDirectoryFragmentVM", "updateAllSelectedStatus 异常=>  ${e.message}")
        }
    }


    /**
     * Both collections are cleared first, so deselecting leaves them empty. With select, visible
     * entries of types 1, 1 and 2 give counts {1=2, 2=1}.
     */
    private fun updateSelectedList() {
        viewModel.selectedDataList.clear()
        viewModel.pageCountMap.clear()
        if (selected) {
            // 如果全选的话，需要把所有数据添加到 selectedDataList
            viewModel.selectedDataList.addAll(viewModel.visibleDataList)
        }
        viewModel.selectedDataList.forEach {
            val type = it.entity?.type
            // Entries with no entity or type stay selected but are not counted.
            if (type != null) {
                val count = viewModel.pageCountMap[type] ?: 0
                viewModel.pageCountMap[type] = count + 1
            }
        }



        callback(viewModel.originDataList, viewModel.selectedDataList)

    }


}
