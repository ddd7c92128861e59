/*
 * Shows one question's answer choices as a list, drawing each row as "label." plus content and
 * tinting the selected row with the primary color. A tap only reports the row index through
 * onItemSelected. The highlight changes only when the owner calls setSelectedPosition, which
 * redraws just the old and new rows. Rows are matched by label and content, and full equality
 * decides whether a matched row must rebind.
 */
package com.telrifen.cjsbds.bingronpulse.selftest.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.bingronpulse.selftest.model.SelfTestOption
import com.telrifen.cjsbds.databinding.AiWnItemSelfTestOptionBinding

class SelfTestOptionAdapter :
    ListAdapter<SelfTestOption, RecyclerView.ViewHolder>(DiffCallback) {

    /**
     * Receives the adapter index of the tapped row; while null, taps do nothing.
     */
    var onItemSelected: ((Int) -> Unit)? = null

    /**
     * Index of the highlighted row, or null when no row is chosen.
     */
    private var selectedPosition: Int? = null

    fun setSelectedPosition(position: Int?) {
        val previous = selectedPosition
        selectedPosition = position
        // Only the two affected rows rebind: moving from 1 to 3 redraws rows 1 and 3. An index
        // outside the current list, such as one set before any list is submitted, is stored but
        // not notified.
        previous?.takeIf { it in 0 until itemCount }?.let { notifyItemChanged(it) }
        position?.takeIf { it in 0 until itemCount }?.let { notifyItemChanged(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(
            AiWnItemSelfTestOptionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).bind(getItem(position), position)
    }

    inner class ViewHolder(
        private val binding: AiWnItemSelfTestOptionBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(option: SelfTestOption, position: Int) {
            val context = binding.root.context

            val isSelected = selectedPosition != null && position == selectedPosition

            binding.root.isSelected = isSelected
            val textColor = if (isSelected) {
                ContextCompat.getColor(context, R.color.ai_wn_primary)
            } else {
                ContextCompat.getColor(context, R.color.ai_wn_text_primary)
            }

            binding.tvOptionLabel.setTextColor(textColor)
            binding.tvOptionContent.setTextColor(textColor)

            binding.tvOptionLabel.text = "${option.label}."
            binding.tvOptionContent.text = option.content

            // The index is the one captured at bind time, and the tap changes no highlight by
            // itself.
            binding.root.setOnClickListener {
                onItemSelected?.invoke(position)
            }
        }
    }

    /**
     * Same label and content means the same row, so a change of score alone counts as changed
     * contents.
     */
    object DiffCallback : DiffUtil.ItemCallback<SelfTestOption>() {
        override fun areItemsTheSame(oldItem: SelfTestOption, newItem: SelfTestOption): Boolean {
            return oldItem.label == newItem.label && oldItem.content == newItem.content
        }

        override fun areContentsTheSame(oldItem: SelfTestOption, newItem: SelfTestOption): Boolean {
            return oldItem == newItem
        }
    }
}
