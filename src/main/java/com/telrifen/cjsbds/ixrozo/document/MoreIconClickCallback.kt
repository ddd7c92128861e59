/*
 * Shows an options popup for one item, under the tapped more icon. It closes any popup the
 * fragment already holds and inflates a fresh option layout. The new PopupWindow is stored on
 * fragmentView so that the next tap can close it. Its three entries are wired to the rename, move
 * and delete options for that item.
 */
package com.telrifen.cjsbds.ixrozo.document

import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.telrifen.cjsbds.ixrozo.bean.DocumentFileBean
import com.telrifen.cjsbds.ixrozo.widget.adapter.itembinder2.ItemViewHolder
import com.telrifen.cjsbds.databinding.PopDocumentDirOptionLayoutBinding
import com.talmevan.kitcommon.log.LogHelper
import com.talmevan.kitcommon.utils.setClickListener

class MoreIconClickCallback(
    private val fragmentView: IxrozoDocumentFragmentView,
    private val holder: ItemViewHolder
) : (View) -> Unit {
    override fun invoke(anchor: View) {
        (holder.item as DocumentFileBean?)?.let { item ->
            LogHelper.log("IxrozoDocument_FV", "点击了 { ${item.documentDirBean?.file?.name} } 更多图标")
            fragmentView.popupWindow?.dismiss()
            val binding = PopDocumentDirOptionLayoutBinding
                .inflate(fragmentView.fragment.layoutInflater)
            fragmentView.popupWindow = PopupWindow(
                binding.root,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            binding.firstText.setClickListener(DirRenameOption(item, fragmentView))
            binding.secondText.setClickListener(DirMoveOption(item, fragmentView))
            binding.thirdText.setClickListener(DirDeleteOption(item, fragmentView))
            fragmentView.popupWindow?.apply {
                // A focusable popup receives focus and key events such as back before it is shown.
                isFocusable = true
                showAsDropDown(anchor)
            }
        }
    }
}
