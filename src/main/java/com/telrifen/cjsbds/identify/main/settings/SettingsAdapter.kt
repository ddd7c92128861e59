/*
 * Shows a fixed list of settings rows in a RecyclerView, with one layout per row kind. The item
 * type's ordinal serves as the view type, onCreateViewHolder inflates the matching binding, and
 * each holder's bind fills the title and divider and wires taps back to the item's callback with
 * the bound position. A partial refresh of a radio row can pass its new checked state as a
 * payload.
 */
package com.telrifen.cjsbds.identify.main.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.telrifen.cjsbds.databinding.AiSettingsItemRadioBinding
import com.telrifen.cjsbds.databinding.AiSettingsItemTxtBinding

class SettingsAdapter(private val data: List<Item>) :
    RecyclerView.Adapter<SettingsAdapter.SettingsHolder>() {

    override fun getItemViewType(position: Int): Int {
        // This is the enum ordinal, so onCreateViewHolder must compare viewType against ordinals
        // as well.
        return data[position].type.ordinal
    }

    override fun onBindViewHolder(holder: SettingsHolder, position: Int) {
        holder.bind(position, data[position])
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SettingsHolder {
        return when (viewType) {
            ItemType.TEXT.ordinal -> {
                val binding = AiSettingsItemTxtBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                TextHolder(binding)
            }
            else -> {
                val binding = AiSettingsItemRadioBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                RadioHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: SettingsHolder, position: Int, payloads: List<Any>) {
        // RecyclerView's default payload bind calls the two-argument onBindViewHolder, so the row
        // is fully rebound before the payload is applied.
        super.onBindViewHolder(holder, position, payloads)
        // A payload on a radio row carries only its new checked state
        if (holder is RadioHolder && payloads.isNotEmpty()) {
            // Throws ClassCastException if the first payload is not a Boolean. Any later payloads
            // are ignored.
            holder.binding.radio.isChecked = payloads[0] as Boolean
        }
    }

    abstract class SettingsHolder(itemView: ConstraintLayout) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(position: Int, data: Any?)
    }

    class TextHolder(val binding: AiSettingsItemTxtBinding) : SettingsHolder(binding.root) {
        companion object {
            const val viewType = 0
        }

        override fun bind(position: Int, data: Any?) {
            data as TextItem
            binding.title.text = data.title
            binding.divider.visibility = if (data.visible) View.VISIBLE else View.GONE
            binding.root.setOnClickListener { data.onClick(position, data.title) }
        }
    }

    class RadioHolder(val binding: AiSettingsItemRadioBinding) : SettingsHolder(binding.root) {
        companion object {
            const val viewType = 0
        }

        override fun bind(position: Int, data: Any?) {
            data as RadioItem
            binding.title.text = data.title
            binding.divider.visibility = if (data.visible) View.VISIBLE else View.GONE
            binding.radio.isChecked = data.checked
            // A CompoundButton updates its state before it runs the click listener, so the
            // callback receives the state after the tap. The position is the one captured at this
            // bind.
            binding.radio.setOnClickListener { data.onChange(position, binding.radio.isChecked) }
        }
    }
}
