/*
 * Strip adapter over the current selection. It reads ImageMediaGlobalData.selectedMedia directly
 * for both count and items, so changes to that shared list show only after the caller notifies
 * this adapter. Each item shows a thumbnail and an always-visible delete button, which reports its
 * position and media through onItemClick.
 */
package com.media.picker.adapter

import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.media.picker.bean.ImageMedia
import com.media.picker.databinding.LayoutSelectGalleryItemBinding
import com.media.picker.manager.ImageMediaGlobalData

class SelectGalleryAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var onItemClick: ((Int, ImageMedia) -> Unit)? = null

    inner class GalleryViewHolder(viewBinding: LayoutSelectGalleryItemBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {
        val binding = viewBinding
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val vb =
            LayoutSelectGalleryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GalleryViewHolder(vb)
    }

    override fun getItemCount(): Int {
        return ImageMediaGlobalData.selectedMedia.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as GalleryViewHolder
        val media = ImageMediaGlobalData.selectedMedia[position]
        holder.binding.delete.isVisible = true
        // On Android Q (API 29) and later the image loads by content uri, and earlier releases
        // load by file path. Both branches give a RequestBuilder, so the override and centerCrop
        // chain after the if applies to either.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Glide.with(holder.itemView.context)
                .asDrawable()
                .load(media.uri)
        } else {
            Glide.with(holder.itemView.context)
                .asDrawable()
                .load(media.path)
        }.override(holder.binding.image.width, holder.binding.image.height)
            .centerCrop()
            .into(holder.binding.image)
        holder.binding.delete.setOnClickListener {
            // The position is captured at bind time, so after a removal, items that were not
            // rebound still report their old index.
            onItemClick?.invoke(position, media)
        }
    }
}
