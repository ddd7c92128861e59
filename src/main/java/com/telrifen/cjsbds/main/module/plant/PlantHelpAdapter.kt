/*
 * Binds plant help articles to rows inflated from item_plant_help. For each row it finds the
 * title, summary and image views and fills them from the article. It loads the cover through Glide
 * and attaches a click listener that sends the article id back through the constructor's
 * onClickListener callback.
 */
package com.telrifen.cjsbds.main.module.plant

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.telrifen.app.R
import com.telrifen.cjsbds.main.network.api.response.PlantHelpResponse

class PlantHelpAdapter(val onClickListener: (Long) -> Unit) :
    RecyclerView.Adapter<PlantHelpAdapter.ViewHolder>() {

    /**
     * Callers replace this list as a whole; nothing here calls notify when it is set.
     */
    var articles = emptyList<PlantHelpResponse.Article>()

    class ViewHolder(item: View): RecyclerView.ViewHolder(item)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_plant_help, parent, false))
    }

    override fun getItemCount(): Int = articles.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        with(holder.itemView) {
            // Each required child view is looked up in turn; the first missing one is reported
            var missingId = R.id.tv_summary
            val tvSummary = ViewBindings.findChildViewById<TextView>(this, R.id.tv_summary)
            if (tvSummary != null) {
                missingId = R.id.iv_image
                val ivImage = ViewBindings.findChildViewById<ImageView>(this, R.id.iv_image)
                if (ivImage != null) {
                    missingId = R.id.tv_title
                    val tvTitle = ViewBindings.findChildViewById<TextView>(this, R.id.tv_title)
                    if (tvTitle != null) {
                        val article = articles[position]
                        tvTitle.text = article.title
                        tvSummary.text = article.summary
                        Glide.with(this)
                            .load(article.cover)
                            .into(ivImage)
                        // A new listener is set on every bind, so a recycled row reports the
                        // article at its current position.
                        setOnClickListener(PlantArticleClickListener(this@PlantHelpAdapter, article))
                        return
                    }
                }
            }
            // Reached only when a lookup returned null. missingId holds the first view not found:
            // if tv_summary exists but iv_image does not, iv_image is reported.
            val resourceName = resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }

}
