/*
 * Feeds a banner carousel with review cards, each showing an avatar, a star image and a comment
 * text. getRealCount reports the list size, onCreateViewHolder inflates one item layout wrapped in
 * its view binding, and bindItemViewHolder fills that binding from the element at the given
 * position.
 */
package com.ixrozo.pay.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixrozo.pay.R
import com.ixrozo.pay.bean.RetainUerGoodBean
import com.ixrozo.pay.databinding.LayoutExitPulseDialogBannerItemBinding
import com.lib.banner.BannerAdapter

class ExitPulseReportCommentAdapter(val items: List<*>) : BannerAdapter<RecyclerView.ViewHolder>() {

    override fun getRealCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CommentViewHolder(
            LayoutExitPulseDialogBannerItemBinding.bind(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_exit_pulse_dialog_banner_item, parent, false)
            )
        )
    }

    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as CommentViewHolder
        // The list is untyped, so every element must be a RetainUerGoodBean or this cast throws
        // ClassCastException.
        val item = items[position] as RetainUerGoodBean
        itemHolder.binding.apply {
            // Each bean field is used as a resource id: drawables for avatar and stars, a string
            // resource for the comment text.
            avatar.setImageResource(item.avatar)
            stars.setImageResource(item.stars)
            comments.setText(item.comments)
        }
    }

    class CommentViewHolder(val binding: LayoutExitPulseDialogBannerItemBinding) :
        RecyclerView.ViewHolder(binding.root)

}
