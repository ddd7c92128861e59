/*
 * Shows a fixed list of feature entries in a RecyclerView, inflating one icon-and-text row per
 * entry. The entry for a tapped row is passed to the callback given at construction. The list is
 * read by index and never changed here, so its size is the item count.
 */
package com.telrifen.cjsbds.identify.main.ui.bottomsheet

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telrifen.cjsbds.databinding.AiWnItemHomeFeatureLayoutBinding
import com.talmevan.kitcommon.utils.onClick

class HomeFeatureAdapter(
    private val items: List<HomeFeatureBean>,
    private val onItemClick: (HomeFeatureBean) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = AiWnItemHomeFeatureLayoutBinding.inflate(inflater, parent, false)
        return HomeFeatureViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast always holds because onCreateViewHolder only ever builds HomeFeatureViewHolder.
        val viewHolder = holder as HomeFeatureViewHolder
        val bean = items[position]
        viewHolder.binding.ivIcon.setImageResource(bean.icon)
        viewHolder.binding.tvText.setText(bean.text)
        viewHolder.itemView.onClick {
            onItemClick.invoke(bean)
        }
    }
}
