/*
 * Shows each recognised line as one text item whose selected state mirrors the bean's
 * mChoiceLines. Taps and long presses are reported by adapter position to the shared click
 * listener. Both full binds and payload-only refreshes read selection from the bean, so changing
 * mChoiceLines and then notifying with a payload updates only the highlight.
 */
package com.telrifen.cjsbds.ixrozo.selections.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.bean.RecognitionResultBean
import com.telrifen.cjsbds.databinding.ItemRecofnitionLinesTextTagBinding

class RecognitionLinesAdapter constructor(
    bean: RecognitionResultBean
) : BaseRecognitionAdapter(bean) {


    override fun updateSelection(holder: RecyclerView.ViewHolder) {
        if (holder is LinesViewHolder) {
            val index = holder.absoluteAdapterPosition
            // SparseBooleanArray returns false for an index with no stored entry, so lines that
            // were never chosen show as unselected.
            holder.binding.text.isSelected = resultBean.mChoiceLines[index]
        }
    }

    override fun getDataList() = resultBean.mLines
    override fun getChoiceStates() = resultBean.mChoiceLines
    /**
     * Counts stored entries, not true values: with 4 lines and entries stored at 0 to 3, this is
     * true whatever each stored value is.
     */
    override fun isAllSelected() = resultBean.mLines.size == resultBean.mChoiceLines.size()
    override fun hasSelection()  = resultBean.mChoiceLines.size() != 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        if (holder is LinesViewHolder) {
            val data = resultBean.mLines[i]
            holder.binding.text.text = data.content
            holder.binding.text.isSelected = resultBean.mChoiceLines[holder.absoluteAdapterPosition]
        }
    }

    inner class LinesViewHolder(
        val binding: ItemRecofnitionLinesTextTagBinding
    ) : RecyclerView.ViewHolder(binding.root), View.OnClickListener,
        View.OnLongClickListener {

        init {
            val tv = binding.text
            tv.setOnClickListener(this)
            tv.setOnLongClickListener(this)
        }

        override fun onClick(v: View?) {
            clickListener?.onItemClick(absoluteAdapterPosition)
        }

        /**
         * Consumes the long press only when a listener is set; with no listener, false leaves the
         * event unconsumed.
         */
        override fun onLongClick(v: View?): Boolean {
            clickListener?.let {
                it.onItemLongClick(absoluteAdapterPosition)
                return true
            }
            return false
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        // Inflates the line item and binds its text view
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_recofnition_lines_text_tag, parent, false)
        // Looks up the text view by id and fails at once, naming the missing resource, if the
        // layout lacks it. The root is then cast to FrameLayout, so the layout's root must be one.
        val textView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_tag)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.tv_tag)
            )
        val binding = ItemRecofnitionLinesTextTagBinding(view as FrameLayout, textView)
        return LinesViewHolder(binding)
    }


}
