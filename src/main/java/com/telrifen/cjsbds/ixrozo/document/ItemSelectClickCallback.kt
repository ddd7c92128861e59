/*
 * Toggles one list item's selection on click and keeps the view model's shared selection state in
 * step. The image view's selected flag drives the rest: it is flipped first, copied to the row
 * layout and the bean, and then used to add the bean to vm.selectedDirs or remove it, and to
 * adjust the per-type count in vm.selectedMap. Finally the updated list goes to
 * SelectionChangedCallback, which refreshes the fragment.
 */
package com.telrifen.cjsbds.ixrozo.document

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.telrifen.cjsbds.ixrozo.bean.DocumentFileBean
import com.telrifen.cjsbds.ixrozo.widget.adapter.itembinder2.ItemViewHolder
import com.talmevan.kitcommon.log.LogHelper

class ItemSelectClickCallback(
    private val imageView: ImageView,
    private val layout: ConstraintLayout?,
    private val holder: ItemViewHolder,
    private val fragmentView: IxrozoDocumentFragmentView
) : (View) -> Unit {
    override fun invoke(view: View) {
        imageView.isSelected = !imageView.isSelected
        layout?.isSelected = imageView.isSelected
        (holder.item as DocumentFileBean?)?.let { item ->
            item.isSelected = imageView.isSelected
            (fragmentView.viewModel as? IxrozoDocumentVM)?.let { vm ->
                val selectionChangedCallback = SelectionChangedCallback(fragmentView)
                LogHelper.log("IxrozoDocumentVM", "changeSelectedDataList() bean isNull = false")
                // A bean without an entity still has its flags flipped, but it never reaches the
                // selection list or the counts, and no refresh is sent.
                item.entity?.let { entity ->
                    val type = entity.type
                    LogHelper.log("IxrozoDocumentVM", "removeType = $type")
                    // 更新选中列表及各类型的选中数量
                    val selectedDataList = vm.selectedDirs
                    val selectedTypeCountMap = vm.selectedMap
                    if (item.isSelected) {
                        LogHelper.log("IxrozoDocumentVM", "增加一个选中")
                        selectedDataList.add(item)
                        // Counts are kept per entity type, and the first selection of a type adds
                        // the key with 1. For example, selecting two items of the same type leaves
                        // 2 under that type.
                        if (selectedTypeCountMap.containsKey(type)) {
                            val count = selectedTypeCountMap[type]
                            if (count != null) {
                                selectedTypeCountMap[type] = count + 1
                            }
                        } else {
                            selectedTypeCountMap[type] = 1
                        }
                    } else {
                        LogHelper.log("IxrozoDocumentVM", "移除一个选中，类型为 $type")
                        selectedDataList.remove(item)
                        if (selectedTypeCountMap.containsKey(type)) {
                            val count = selectedTypeCountMap[type]
                            if (count != null) {
                                // Deselecting the last item of a type removes its key, so
                                // selectedMap.size counts only types that still have a selection.
                                // A count of 2 becomes 1, and a count of 1 drops the key.
                                if (count == 1) {
                                    selectedTypeCountMap.remove(type)
                                } else {
                                    selectedTypeCountMap[type] = count - 1
                                }
                            }
                        }
                    }
                    LogHelper.log(
                        "IxrozoDocumentVM",
                        "当前选中数量 ${selectedDataList.size}， 类型数量 = ${selectedTypeCountMap.size}"
                    )
                    selectionChangedCallback.invoke(selectedDataList)
                }
            }
        }
    }
}
