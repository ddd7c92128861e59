/*
 * Shows a drop-down menu with rename, delete and move options under a list item's more icon, and
 * each option runs its action for that item's bean.
 */
package com.telrifen.cjsbds.ixrozo.document.target

import android.view.View
import android.widget.PopupWindow

import com.telrifen.cjsbds.ixrozo.bean.DocumentFileBean
import com.telrifen.cjsbds.ixrozo.widget.adapter.itembinder2.ItemViewHolder
import com.telrifen.cjsbds.databinding.PopDocumentDirOptionLayoutBinding
import com.talmevan.kitcommon.log.LogHelper
import com.talmevan.kitcommon.utils.onClick

// 文档列表项，more 功能图标点击
class MoreIconClickListener(
    private val holder: ItemViewHolder,
    private val fragmentView: ShowTargetDirectoryFragmentView,
) : (View) -> Unit {

    override fun invoke(it: View) {
        (holder.item as DocumentFileBean?)?.apply {
            LogHelper.e(
                "ShowTargetDirectoryFragmentView",
                "点击了 { ${documentDirBean?.file?.name} } 更多图标"
            )
            // A popup still open from an earlier tap is dismissed first, because
            // fragmentView.popupWindow holds only one popup.
            fragmentView.popupWindow?.dismiss()
            val popBinding = PopDocumentDirOptionLayoutBinding
                .inflate(fragmentView.fragment.layoutInflater)
            // -2 is WRAP_CONTENT, so the popup takes the size of the inflated option layout.
            fragmentView.popupWindow = PopupWindow(popBinding.root, -2, -2)
            popBinding.run {
                popTvRename.onClick(RenameOptionAction(this@apply, fragmentView))
                popTvDelete.onClick(DeleteOptionAction(this@apply, fragmentView))
                popTvMove.onClick(MoveOptionAction(this@apply, fragmentView))
            }
            // Making the popup focusable lets the back key close it, and it is anchored below the
            // tapped icon.
            fragmentView.popupWindow?.apply { isFocusable = true }
                ?.showAsDropDown(it)
        }
    }
}
