/*
 * Shows article items in a RecyclerView and uses each item's type field as the view type, so
 * onCreateViewHolder picks the matching holder and onBindViewHolder passes it the item. Callers
 * change dataList directly and must notify the adapter themselves.
 */
package com.telrifen.cjsbds.identify.main.module.plant

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telrifen.cjsbds.databinding.AiItemPlantDetailImageBinding
import com.telrifen.cjsbds.databinding.AiItemPlantDetailSubtitleBinding
import com.telrifen.cjsbds.databinding.AiItemPlantDetailTextBinding
import com.telrifen.cjsbds.databinding.AiItemPlantDetailTitleBinding
import com.telrifen.cjsbds.main.network.api.response.ArticleItem

class PlantDetailAdapter : RecyclerView.Adapter<PlantDetailVH<*>>() {

    /**
     * Created empty on first access; this adapter never changes the list or calls notify methods
     * itself.
     */
    val dataList: MutableList<ArticleItem> by lazy {
        mutableListOf()
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Ids equal positions, so an id follows the slot rather than the article in it.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // This value reaches onCreateViewHolder as viewType; for example, an item of type 1 gets a
        // text holder.
        return dataList[position].type
    }

    override fun onBindViewHolder(holder: PlantDetailVH<*>, position: Int) {
        holder.bind(dataList[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PlantDetailVH<*> {
        // Declared without a value; each when branch assigns it exactly once, and the compiler
        // checks this before the return.
        val holder: PlantDetailVH<*>
        // 0 title, 2 image, 3 subtitle, anything else text
        when (viewType) {
            0 -> {
                // Inflated with attachToParent false because RecyclerView adds the item view to
                // the parent itself; every branch follows the same rule.
                holder = PlantDetailTitleVH(
                    AiItemPlantDetailTitleBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            2 -> {
                holder = PlantDetailImageVH(
                    AiItemPlantDetailImageBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            3 -> {
                holder = PlantDetailSubTitleVH(
                    AiItemPlantDetailSubtitleBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            else -> {
                holder = PlantDetailTextVH(
                    AiItemPlantDetailTextBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

        }
        return holder
    }
}
