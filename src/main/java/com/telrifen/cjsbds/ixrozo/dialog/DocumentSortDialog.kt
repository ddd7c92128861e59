/*
 * Shows a bottom sheet listing six document sort choices and marks the row whose type equals the
 * shared DocumentSortManager.sortType with a check icon and bold text. Tapping a row writes the
 * new type into DocumentSortManager, calls onSelected only if the type changed, and then dismisses
 * the dialog. The item binder reads each row's data and its position to draw the selected state
 * and the dividers.
 */
package com.telrifen.cjsbds.ixrozo.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.manger.DocumentSortManager
import com.telrifen.cjsbds.ixrozo.widget.adapter.itembinder2.BaseItemBinder
import com.telrifen.cjsbds.ixrozo.widget.adapter.itembinder2.ItemAdapter
import com.telrifen.cjsbds.ixrozo.widget.adapter.itembinder2.ItemViewHolder
import com.telrifen.cjsbds.ixrozo.widget.adapter.itembinder2.OnItemListener
import com.telrifen.cjsbds.databinding.LayoutDocumentSortDialogBinding
import com.talmevan.kitcommon.utils.onViewClick

@SuppressLint("SetTextI18n")
class DocumentSortDialog(context: Context,private val onSelected: (sortType: Int) -> Unit): Dialog(context, R.style.bottom_dialog) {

    private lateinit var binding: LayoutDocumentSortDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflate = LayoutDocumentSortDialogBinding.inflate(layoutInflater, FrameLayout(context), false)
        binding = inflate
        setContentView(inflate.root)
        binding.ivClose.onViewClick {
            dismiss()
        }
        // The hard-coded selected flags are overwritten by the loop below, so the selection always
        // follows DocumentSortManager.sortType. If that value matches none of 1 to 6, no row is
        // marked.
        val listOf = listOf(
            DocumentSortBean(R.string.document_sort_type_1, false, 1),
            DocumentSortBean(R.string.document_sort_type_2, false, 2),
            DocumentSortBean(R.string.document_sort_type_3, true, 3),
            DocumentSortBean(R.string.document_sort_type_4, false, 4),
            DocumentSortBean(R.string.document_sort_type_5, false, 5),
            DocumentSortBean(R.string.document_sort_type_6, false, 6)
        )
        listOf.forEach {
            it.isSelected = it.sortType == DocumentSortManager.sortType
        }
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            val adapter = ItemAdapter<Any>()
            adapter.setOnItemListener(object : OnItemListener<DocumentSortBean> {
                override fun onViewHolderCreated(holder: ItemViewHolder) {
                }
                override fun onItemClick(view: View, holder: ItemViewHolder, item: DocumentSortBean) {
                    // The shared sort type is compared before being written. Tapping the row that
                    // is already selected only dismisses the dialog, without calling onSelected.
                    val sortType = DocumentSortManager.sortType
                    val selectedSortType = item.sortType
                    if(sortType != selectedSortType){
                        DocumentSortManager.sortType = selectedSortType
                        onSelected(selectedSortType)
                    }
                    dismiss()
                }
            })
            // The list size is passed to the binder so it can tell which row is last and hide its
            // divider.
            adapter.register(DocumentSortBean::class.java, ItemSortDialogBinder(listOf.size))
            this.adapter = adapter
            // The items are supplied after the adapter is attached, and the binder is registered
            // before that.
            adapter.replaceItems(listOf)
        }
        // The dialog spans the full width, wraps its height, sits at the bottom of the screen and
        // uses the dialog_up animation.
        window?.let { win ->
            win.attributes?.let {
                it.width = ViewGroup.LayoutParams.MATCH_PARENT
                it.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            win.setGravity(Gravity.BOTTOM)
            win.attributes?.let {
                it.windowAnimations = R.style.dialog_up
            }
        }
        // Back still cancels the dialog, but a tap outside it does not.
        setCanceledOnTouchOutside(false)
        setCancelable(true)
    }

    /**
     * Binds one sort row: its label from the string resource, bold text plus a visible check when
     * selected, and a divider on every row except the last.
     */
    private class ItemSortDialogBinder(private val itemCount: Int) :
            BaseItemBinder<DocumentSortBean>(R.layout.item_sort_dialog) {
        override fun onBindViewHolder(
            holder: ItemViewHolder,
            item: DocumentSortBean,
            position: Int
        ) {
            val tvName = holder.findCachedView<TextView>(R.id.tv_name)
            tvName.text = holder.itemView.context.getString(item.strRes)
            // Puts the view's selected state in step with the bold typeface and the check icon.
            tvName.isSelected = item.isSelected
            tvName.typeface = if (item.isSelected) {
                Typeface.defaultFromStyle(Typeface.BOLD)
            } else {
                Typeface.defaultFromStyle(Typeface.NORMAL)
            }
            val ivCheck = holder.findCachedView<ImageView>(R.id.iv_check)
            ivCheck.visibility = if (item.isSelected) {
                View.VISIBLE
            } else {
                View.GONE
            }
            val viewLine = holder.findCachedView<View>(R.id.view_line)
            // Compares against itemCount - 1. With 6 items, position 5 hides the line and
            // positions 0 to 4 show it.
            viewLine.visibility = if (position >= itemCount - 1) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }
}
