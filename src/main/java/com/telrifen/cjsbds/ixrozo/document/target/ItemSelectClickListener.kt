/*
 * Toggles one document list item's selection when its select icon is tapped and keeps the view
 * model's selection bookkeeping in step. The icon, the optional row layout and the bean's
 * isSelected flag all take the new state. The bean is added to or removed from selectedDataList,
 * and pageCountMap keeps a per-type count of selected beans. The fragment view then gets the
 * updated list through onSelectionChanged.
 */
package com.telrifen.cjsbds.ixrozo.document.target

import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.telrifen.cjsbds.ixrozo.bean.DocumentFileBean
import com.telrifen.cjsbds.ixrozo.widget.adapter.itembinder2.ItemViewHolder
import com.talmevan.kitcommon.log.LogHelper

// 文档管理页面，列表项选择按钮点击
class ItemSelectClickListener(
    private val imageView: ImageView,
    private val layout: ConstraintLayout?,
    private val holder: ItemViewHolder,
    private val fragmentView: ShowTargetDirectoryFragmentView
) : (View) -> Unit {

    override fun invoke(it: View) {
        // The icon's own selected flag decides the new state, and the layout and the bean copy it.
        imageView.apply { isSelected = !isSelected }
        layout?.apply { isSelected = imageView.isSelected }
        ((holder.item) as DocumentFileBean?)?.let { documentFileBean ->
            documentFileBean.isSelected = imageView.isSelected
            val viewModel = fragmentView.viewModel as ShowTargetDirectoryFragmentVM?
            viewModel?.let { vm ->
                LogHelper.e(
                    "ShowTargetDirectoryFragmentVM",
                    "changeSelectedDataList() bean isNull = false"
                )
                // A bean without an entity keeps its changed flag but is left out of the list and
                // the counts, and no change is reported.
                documentFileBean.entity?.let { target ->
                    val type = target.type
                    val isSelected = documentFileBean.isSelected
                    val selectedDataItemList = vm.selectedDataList
                    // 按类型统计选中的数量
                    val pageCountMap = vm.pageCountMap
                    // Example: if type 3 has a count of 1, selecting another type-3 bean makes it
                    // 2, deselecting one makes it 1 again, and deselecting the last one removes
                    // key 3, so pageCountMap.size counts only the types that still have a
                    // selection.
                    if (isSelected) {
                        LogHelper.e("ShowTargetDirectoryFragmentVM", "增加一个选中")
                        selectedDataItemList.add(documentFileBean)
                        if (pageCountMap.containsKey(type)) {
                            val count = pageCountMap[type]
                            if (count != null) {
                                pageCountMap[type] = count + 1
                            }
                        } else {
                            pageCountMap[type] = 1
                        }
                    } else {
                        LogHelper.e(
                            "ShowTargetDirectoryFragmentVM",
                            "移除一个选中，类型为 $type"
                        )
                        selectedDataItemList.remove(documentFileBean)
                        // Deselecting a bean whose type has no entry in the map changes no count.
                        if (pageCountMap.containsKey(type)) {
                            val count = pageCountMap[type]
                            if (count != null) {
                                if (count == 1)
                                    pageCountMap.remove(type)
                                else pageCountMap[type] = count - 1
                            }
                        }
                    }
                    LogHelper.e(
                        "ShowTargetDirectoryFragmentVM",
                        "当前选中数量 ${selectedDataItemList.size}，"
                                + " 类型数量 = ${pageCountMap.size}"
                    )
                    fragmentView.onSelectionChanged(selectedDataItemList)
                }
            }
        }
    }
}
