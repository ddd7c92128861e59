/*
 * Lists help articles. onCreateViewHolder inflates the help item layout into a plain holder, and
 * onBindViewHolder re-binds that view to fill the title, summary and cover and to route row clicks
 * to the supplied callback.
 */
package com.telrifen.cjsbds.identify.main.module.plant

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.telrifen.cjsbds.databinding.AiItemPlantHelpBinding
import com.telrifen.cjsbds.main.network.api.response.PlantHelpResponse

class PlantHelpAdapter(val onClickListener: (PlantHelpResponse.Article) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning a new list does not notify the adapter, so the list view keeps showing old rows
     * until a refresh is triggered.
     */
    var items: List<PlantHelpResponse.Article> = emptyList()

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The views are looked up again on every bind instead of being stored in the holder. The
        // cast holds because onCreateViewHolder only creates HelpHolder.
        AiItemPlantHelpBinding.bind((holder as HelpHolder).itemView).apply {
            val item = items[position]

            title.text = item.title
            summary.text = item.summary

            Glide.with(root).load(item.cover).into(cover)

            // The listener is set again on each bind, so a recycled row reports the item it
            // currently shows.
            root.setOnClickListener { onClickListener(item) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            com.telrifen.cjsbds.R.layout.ai_item_plant_help,
            parent,
            false
        )
        return HelpHolder(view)
    }

    class HelpHolder(item: View) : RecyclerView.ViewHolder(item)
}
