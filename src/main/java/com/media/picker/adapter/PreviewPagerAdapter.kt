/*
 * Pager adapter that shows each ImageMedia of the given list as one page. It loads the item's uri
 * with Glide, scaled by fitCenter, into photoView, so the whole image stays visible.
 */
package com.media.picker.adapter

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.media.picker.bean.ImageMedia
import com.media.picker.databinding.LayoutPreviewItemBinding

/**
 * The list is kept as the same reference, and getItemCount and onBindViewHolder read it directly.
 * Changes to it by its owner appear only after the matching notify call.
 */
class PreviewPagerAdapter(private val imageMedias: ArrayList<ImageMedia>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return imageMedias.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val vb = LayoutPreviewItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PreviewHolder(vb)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as PreviewHolder
        val media = imageMedias[position]
        Glide.with(holder.itemView.context)
            .`as`(Drawable::class.java)
            .load(media.uri)
            .fitCenter()
            .into(holder.binding.photoView)
    }


    inner class PreviewHolder(viewBinding: LayoutPreviewItemBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {
        val binding = viewBinding
    }
}
