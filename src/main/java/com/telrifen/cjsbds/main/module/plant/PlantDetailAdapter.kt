/*
 * Renders an article as a list of mixed rows. Each ArticleItem's type is used as the view type,
 * onCreateViewHolder maps that type to a header, image, text-with-image or plain-text holder, and
 * onBindViewHolder passes the item to that holder's bind. The list is internal and is filled from
 * outside, and every adapter call reads it live.
 */
package com.telrifen.cjsbds.main.module.plant

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telrifen.cjsbds.main.network.api.response.ArticleItem
import databinding.ItemHeaderBinding
import databinding.ItemImageBinding
import databinding.ItemTextBinding
import databinding.ItemTextWithImageBinding

class PlantDetailAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Callers must call notify methods after changing this list, or the counts and positions seen
     * by RecyclerView will go stale.
     */
    internal val dataList by lazy { arrayListOf<ArticleItem>() }

    fun getItems(): List<ArticleItem> {
        return dataList
    }

    override fun getItemViewType(position: Int): Int {
        return getItems()[position].type
    }

    /**
     * The id is just the position, so a row that moves to a new index gets a different id.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemCount(): Int {
        return getItems().size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Types 0, 2 and 3 have their own layouts. Any other value, such as 1, falls through to
        // the plain-text holder.
        return when (viewType) {
            0 -> {
                PlantContentViewHolder(
                    ItemHeaderBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    )
                )
            }

            2 -> {
                PlantImageViewHolder(
                    ItemImageBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    )
                )
            }

            3 -> {
                PlantTitleViewHolder(
                    ItemTextWithImageBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    )
                )
            }

            else -> {
                PlantSummaryViewHolder(
                    ItemTextBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    )
                )
            }
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        val item = getItems()[position]
        // Every holder created above must extend PlantArticleViewHolder, or this cast throws
        // ClassCastException.
        val plantViewHolder = viewHolder as PlantArticleViewHolder<*>
        plantViewHolder.bind(item)
    }
}
