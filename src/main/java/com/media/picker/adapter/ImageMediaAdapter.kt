/*
 * Grid adapter that draws each item of mediaList with a Glide thumbnail and a select icon. The
 * icon's state comes from membership in ImageMediaGlobalData.selectedMedia, not from the adapter's
 * own data. Holders are added to holders when bound and removed when recycled. This lets the
 * notifyDataDiffChanged overloads refresh only the select icons of bound items without a full
 * rebind. Taps on an item go to onItemClick, and taps on its icon go to onSelectChanged.
 */
package com.media.picker.adapter

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.media.picker.PickerConfig
import com.media.picker.bean.ImageMedia
import com.media.picker.databinding.LayoutImageMediaItemBinding
import com.media.picker.manager.ImageMediaGlobalData

class ImageMediaAdapter(val config: PickerConfig, val mInterceptors: ArrayList<*>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var onItemClick: ((Int, ImageMedia, View) -> Unit)? = null
    var onSelectChanged: ((ImageMedia, Int) -> Unit)? = null
    private val holders = HashSet<ImageMediaViewHolder>()

    val mediaList: ArrayList<ImageMedia> = ArrayList()
    inner class ImageMediaViewHolder(viewBinding: LayoutImageMediaItemBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {
        val binding: LayoutImageMediaItemBinding = viewBinding

        fun bindMedia(imageMedia: ImageMedia) {
            binding.run {
                // Hidden when config.showCamera is true, which ImagePicker sets from
                // Builder.hideSelect.
                icSelect.isGone = config.showCamera
                val contains = ImageMediaGlobalData.selectedMedia.contains(imageMedia)
                icSelect.isSelected = contains
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val vb = LayoutImageMediaItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ImageMediaViewHolder(vb)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        holder as ImageMediaViewHolder
        super.onViewRecycled(holder)
        holders.remove(holder)
    }

    override fun getItemCount(): Int {
        return mediaList.size
    }

    private fun updateSelectStatus(
        holder: ImageMediaViewHolder,
        position: Int,
        payload: Bundle?,
    ) {
        // A null payload or a bundle without this key leaves the holder untouched.
        if (payload?.getBoolean("notify_select_status", false) == true) {
            val data = mediaList[position]
            holder.bindMedia(data)
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ImageMediaViewHolder
        holders.add(holder)

        val media = mediaList[position]
        holder.bindMedia(media)
        Glide.with(holder.itemView.context)
            .`as`(Drawable::class.java)
            .load(media.uri)
            .centerCrop()
            .into(holder.binding.image)

        // position and media are captured at bind time, so if items move without a rebind,
        // callbacks report the old position.
        holder.itemView.setOnClickListener {
            onItemClick?.invoke(position, media, it)
        }
        holder.binding.icSelect.setOnClickListener {
            onSelectChanged?.invoke(media, position)
            // Rebinding after the callback makes the icon show whatever the callback did to
            // selectedMedia.
            holder.bindMedia(media)
        }
    }

    fun notifyDataDiffChanged(payload: Bundle?) {
        holders.forEach {
            // Holders no longer attached report NO_POSITION (-1), and reading mediaList[-1] would
            // throw.
            if (it.bindingAdapterPosition == RecyclerView.NO_POSITION) return@forEach
            updateSelectStatus(it, it.bindingAdapterPosition, payload)
        }
    }

    /**
     * Only holders currently bound at this position are refreshed, and if none is bound, nothing
     * happens.
     */
    fun notifyDataDiffChanged(position: Int, payload: Bundle?) {
        holders.filter {
            it.bindingAdapterPosition == position
        }.forEach {
            updateSelectStatus(it, it.bindingAdapterPosition, payload)
        }
    }
}
