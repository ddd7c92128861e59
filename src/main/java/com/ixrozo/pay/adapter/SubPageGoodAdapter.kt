/*
 * Shows a list of goods as banner pages. The banner library asks getRealCount for the size and
 * onCreateViewHolder for pages built from the good item layout and wrapped in BannerViewHolder.
 * bindItemViewHolder fills each page from a UerGoodBean. Every element of goods must be a
 * UerGoodBean and every holder a BannerViewHolder, or the casts throw ClassCastException.
 */
package com.ixrozo.pay.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ixrozo.pay.R
import com.ixrozo.pay.bean.UerGoodBean
import com.ixrozo.pay.databinding.ItemSubPageGoodLayoutBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lib.banner.BannerAdapter

class SubPageGoodAdapter(val goods: List<*>) : BannerAdapter<RecyclerView.ViewHolder>() {

    // 获取Banner真实的长度
    override fun getRealCount(): Int {
        // The count is the plain list size with no extra pages added here, so an empty list gives
        // 0.
        return goods.size
    }

    // 创建ViewHolder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(
            R.layout.item_sub_page_good_layout, parent, false
        )
        val viewBinding = ItemSubPageGoodLayoutBinding.bind(itemView)
        return BannerViewHolder(viewBinding)
    }

    // 绑定ViewHolder
    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bannerHolder = holder as BannerViewHolder
        // position is used directly as an index into goods, so it must fall in 0 until goods.size.
        val item = goods[position] as UerGoodBean
        bannerHolder.itemBinding.apply {
            val context = root.context
            // The header image uses DiskCacheStrategy.DATA; the star below is the same fixed drawable
            // on every item.
            Glide.with(context).load(item.header).diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(this.itemSubPageGoodIvHeader)
            // name and msg are string resource ids, resolved against the item view's context.
            this.itemSubPageGoodTvName.text = context.getString(item.name)
            this.itemSubPageGoodTvMsg.text = context.getString(item.msg)
            Glide.with(context).load(R.drawable.ic_sub_page_star).into(this.itemSubPageGoodIvStar)
        }
    }

    // ViewHolder
    class BannerViewHolder(viewBinding: ItemSubPageGoodLayoutBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {

        val itemBinding: ItemSubPageGoodLayoutBinding = viewBinding

    }

}
