/*
 * Lists recognised words, turning text entries into selectable word items and any other entry type
 * into a zero-height, full-width break that uses flexbox layout params. View types come from the
 * items snapshot, while binding and selection read mWords and mChoiceWords from the bean by
 * position. Taps and long presses on a word are reported by adapter position to the shared
 * listener; break items have no listener of their own.
 */
package com.telrifen.cjsbds.ixrozo.selections.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.ixrozo.pay.utils.UiUtils
import com.google.android.flexbox.FlexboxLayout
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.bean.RecognitionItemData
import com.telrifen.cjsbds.ixrozo.bean.RecognitionResultBean
import com.telrifen.cjsbds.databinding.ItemRecofnitionTextTagBinding

class RecognitionWordsAdapter(
    bean: RecognitionResultBean
) : BaseRecognitionAdapter(bean) {

    override fun updateSelection(holder: RecyclerView.ViewHolder) {
        if (holder is WordsViewHolder) {
            val index = holder.absoluteAdapterPosition
            // The position counts every entry in mWords, breaks included, so choice indices line
            // up with list positions rather than with word numbers.
            holder.binding.text.isSelected = resultBean.mChoiceWords[index]
        }
    }

    override fun getDataList() = resultBean.mWords
    override fun getChoiceStates() = resultBean.mChoiceWords
    /**
     * Compares against mWordsCount rather than mWords.size, and counts stored choice entries: with
     * mWordsCount 6 and six stored entries, this is true.
     */
    override fun isAllSelected() = resultBean.mWordsCount == resultBean.mChoiceWords.size()
    override fun hasSelection()  = resultBean.mChoiceWords.size() != 0

    override fun getItemViewType(position: Int): Int {
        // Each entry's type picks the holder in onCreateViewHolder, where TYPE_TEXT gives a word
        // item and anything else gives a break. For types [text, text, other, text], position 2
        // becomes a NewLineHolder.
        return items[position].type
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        i: Int
    ) {

        // Break holders are left as they were created, since they show no data.
        if (holder is WordsViewHolder) {
            val data = resultBean.mWords[i]
            holder.binding.text.text = data.content
            holder.binding.text.isSelected = resultBean.mChoiceWords[holder.absoluteAdapterPosition]
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {

        return if (type == RecognitionItemData.TYPE_TEXT) {
            // Inflates the word item and binds its text view
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_recofnition_text_tag, parent, false)
            val textView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_tag)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.tv_tag)
                )
            val binding = ItemRecofnitionTextTagBinding(view as FrameLayout, textView)
            WordsViewHolder(binding)
        } else {
            // Zero-height item as wide as the screen, forcing a line break in the flexbox
            val lp = FlexboxLayout.LayoutParams(UiUtils.getScreenWidth(parent.context), 0)
            val iv = ImageView(parent.context).apply {
                isClickable = true
                isFocusable = true
                layoutParams = lp
            }
            NewLineHolder(iv)
        }
    }

    inner class NewLineHolder(view: View) : RecyclerView.ViewHolder(view)


    inner class WordsViewHolder(
        val binding: ItemRecofnitionTextTagBinding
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
         * True only when a listener received the long press; otherwise the event stays unconsumed.
         */
        override fun onLongClick(v: View?): Boolean {
            clickListener?.let {
                it.onItemLongClick(absoluteAdapterPosition)
                return true
            }
            return false
        }
    }


}
