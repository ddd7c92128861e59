/*
 * Shows the media folders as a full-width drop-down list and reports the folder the user taps. The
 * caller sets folders and onFolderSelected on the popup; the inner adapter reads both each time a
 * row is bound, so the values at bind time are what appear and what get reported. Tapping a row
 * reports its folder and then dismisses the popup, while tapping the container only dismisses it.
 * Each row shows the folder cover, cropped to fill its thumbnail, together with its name and media
 * count.
 */
package com.media.picker.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.bumptech.glide.Glide
import com.media.picker.R
import com.media.picker.bean.MediaFolder
import com.media.picker.databinding.LayoutMediaFolderItemBinding
import com.media.picker.databinding.LayoutMediaFolderPopupWindowBinding
import com.media.picker.widget.divider.LinearLayoutDivider

class FolderPopupWindow(activity: MediaPickerActivity) : PopupWindow(activity) {

    private val binding: LayoutMediaFolderPopupWindowBinding =
        LayoutMediaFolderPopupWindowBinding.inflate(LayoutInflater.from(activity))

    var onFolderSelected: ((folder: MediaFolder) -> Unit)? = null

    var folders: List<MediaFolder>? = null

    init {
        contentView = binding.root
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // The transparent background leaves the look of the popup to the inflated layout.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Focusable lets the popup take key input such as Back, which dismisses it.
        isFocusable = true

        with(binding.recyclerView) {
            adapter = FolderAdapter()
            layoutManager = LinearLayoutManager(context).apply {
                orientation = RecyclerView.VERTICAL
            }

            for (i in 0 until itemDecorationCount) {
                removeItemDecorationAt(i)
            }

            addItemDecoration(
                LinearLayoutDivider(
                    LinearLayoutDivider.Builder(context).apply {
                        divider = ColorDrawable(context.getColor(R.color.line_grey_E6))
                    }
                )
            )
        }

        // Tapping the container closes the popup without reporting any folder.
        binding.container.setOnClickListener {
            dismiss()
        }

    }

    inner class FolderAdapter : RecyclerView.Adapter<ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return LayoutMediaFolderItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).run {
                FolderHolder(this)
            }
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // onCreateViewHolder only ever creates FolderHolder instances, so this cast holds.
            val itemHolder = holder as FolderHolder

            // With folders null nothing is bound, and getItemCount returns 0 in that case.
            folders?.let { folders ->
                val folder = folders[position]
                Glide.with(holder.itemView.context)
                    .load(folder.cover)
                    .centerCrop()
                    .into(itemHolder.binding.thumbnail)

                itemHolder.binding.name.text = folder.getName(holder.itemView.context)
                itemHolder.binding.count.text = holder.itemView.context.getString(
                    R.string.mp_string_media_count,
                    folder.count
                )

                // The callback runs before dismiss, so the receiver gets the chosen folder while
                // the popup is still showing.
                itemHolder.itemView.setOnClickListener {
                    onFolderSelected?.invoke(folder)
                    dismiss()
                }
            }

        }

        override fun getItemCount(): Int {
            // A null list counts as empty, giving zero rows.
            return folders?.size ?: 0
        }
    }

    class FolderHolder(viewBinding: LayoutMediaFolderItemBinding) :
        ViewHolder(viewBinding.root) {
        val binding = viewBinding
    }

    companion object {
        const val INITIAL_POSITION = 0
    }

}
