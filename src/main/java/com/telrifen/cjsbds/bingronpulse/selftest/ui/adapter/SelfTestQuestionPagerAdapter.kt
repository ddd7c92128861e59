/*
 * Supplies one page per question, and each page holds its own option list adapter. The owner sets
 * questions and selectedOptions directly and must notify the adapter itself, because setting them
 * triggers no refresh. A tap travels from the option adapter to the page holder, which highlights
 * the row and calls onOptionSelected with the question and option indices. Notifying a page with
 * the selection payload redraws only its highlight.
 */
package com.telrifen.cjsbds.bingronpulse.selftest.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.telrifen.cjsbds.bingronpulse.selftest.model.SelfTestQuestion
import com.telrifen.cjsbds.databinding.AiWnItemSelfTestQuestionPageBinding

class SelfTestQuestionPagerAdapter(
    private val onOptionSelected: (questionIndex: Int, optionIndex: Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var questions: List<SelfTestQuestion> = emptyList()
    /**
     * Chosen option index for each question index; a missing or null entry reads as unanswered.
     */
    var selectedOptions: MutableList<Int?> = mutableListOf()

    companion object {
        private const val PAYLOAD_SELECTION = "payload_selection"
    }

    init {
        // Item ids come from question ids, so those ids must be unique within the list.
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return QuestionViewHolder(
            AiWnItemSelfTestQuestionPageBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int = questions.size

    override fun getItemId(position: Int): Long {
        return questions.getOrNull(position)?.id?.toLong() ?: RecyclerView.NO_ID
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val question = questions[position]
        val selectedIndex = selectedOptions.getOrNull(position)
        (holder as QuestionViewHolder).bind(question, position, selectedIndex)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val viewHolder = holder as QuestionViewHolder
        // Any other payload, or none, falls back to a full bind through the default path.
        if (payloads.contains(PAYLOAD_SELECTION)) {
            viewHolder.updateSelection(selectedOptions.getOrNull(position))
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    inner class QuestionViewHolder(
        private val binding: AiWnItemSelfTestQuestionPageBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        private val optionAdapter = SelfTestOptionAdapter()
        /**
         * Page index from the last bind; it stays NO_POSITION until the first bind, so taps before
         * then are dropped.
         */
        private var position: Int = RecyclerView.NO_POSITION

        init {
            binding.rvOptions.layoutManager = LinearLayoutManager(binding.root.context)
            binding.rvOptions.adapter = optionAdapter
            // With item animations off, the highlight switches with no change fade.
            binding.rvOptions.itemAnimator = null
            optionAdapter.onItemSelected = { optionIndex ->
                if (position != RecyclerView.NO_POSITION) {
                    optionAdapter.setSelectedPosition(optionIndex)
                    onOptionSelected(position, optionIndex)
                }
            }
        }

        fun bind(question: SelfTestQuestion, position: Int, selectedIndex: Int?) {
            this.position = position
            binding.tvQuestionTitle.text = question.title
            // The selection is applied again once the new options are committed, so the
            // highlighted row is notified after it exists in the list.
            optionAdapter.submitList(question.options) {
                selectedIndex?.let { optionAdapter.setSelectedPosition(it) }
            }
            optionAdapter.setSelectedPosition(selectedIndex)
        }

        fun updateSelection(selectedIndex: Int?) {
            optionAdapter.setSelectedPosition(selectedIndex)
        }
    }
}
