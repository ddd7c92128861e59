/*
 * Lists VIP features. Each row is inflated from the feature layout and wrapped in
 * ItemVipFeatureViewHolder. It is then bound from a VipFeatureBean, whose string resource gives
 * the text and whose icon is loaded through Glide.
 */
package com.ixrozo.pay.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ixrozo.pay.R
import com.ixrozo.pay.bean.VipFeatureBean
import com.ixrozo.pay.databinding.ItemSubPageVipFeatureLayoutBinding
import com.bumptech.glide.Glide

class SubPageVipFeatureAdapter(val features: List<*>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun getItemCount(): Int {
        return features.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(
            R.layout.item_sub_page_vip_feature_layout, parent, false
        )
        val viewBinding = ItemSubPageVipFeatureLayoutBinding.bind(itemView)
        return ItemVipFeatureViewHolder(viewBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Both casts assume the holder comes from onCreateViewHolder and every element of features
        // is a VipFeatureBean; anything else throws ClassCastException.
        val featureViewHolder = holder as ItemVipFeatureViewHolder
        val item = features[position] as VipFeatureBean
        featureViewHolder.itemBinding.apply {
            itemSubVipFeatureTv.text = root.context.getString(item.info)
            // Glide is tied to the row's context, and icon is passed to load() unchanged.
            Glide.with(featureViewHolder.itemView.context).load(item.icon).into(this.itemSubVipFeatureIv)
        }
    }

}
