/*
 * Supplies banner pages from a list of integer resource ids: the banner library asks for the count
 * and view holders, and each bound page loads its id into the item image with Glide.
 */
package com.ixrozo.pay.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixrozo.pay.databinding.LayoutSubBannerItemBinding
import com.bumptech.glide.Glide
import com.lib.banner.BannerAdapter

class SubpageBannerAdapter(val items: List<Int>) : BannerAdapter<RecyclerView.ViewHolder>() {

    /**
     * Reports the list size as the number of distinct pages, so an empty list gives nothing to
     * bind.
     */
    override fun getRealCount(): Int {
        return items.size
    }

    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BannerViewHolder).itemView.apply {
            val res = items[position]
            // Skip loading into an activity that is going away
            context.takeIf { it is Activity }?.let { act ->
                (act as Activity).takeIf { it.isFinishing || it.isDestroyed }
                    ?.run { return }
            }
            Glide
                .with(context)
                .load(res)
                .into(holder.binding.bannerImage)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BannerViewHolder(
            LayoutSubBannerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    class BannerViewHolder(viewBinding: LayoutSubBannerItemBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {
        val binding = viewBinding
    }
}
