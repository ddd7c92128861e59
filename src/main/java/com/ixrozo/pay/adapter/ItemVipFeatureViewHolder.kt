/*
 * Holds the view binding of one VIP feature row so the feature adapter can reach that row's text
 * and image views.
 */
package com.ixrozo.pay.adapter

import androidx.recyclerview.widget.RecyclerView

import com.ixrozo.pay.databinding.ItemSubPageVipFeatureLayoutBinding

class ItemVipFeatureViewHolder(viewBinding: ItemSubPageVipFeatureLayoutBinding) :
    RecyclerView.ViewHolder(viewBinding.root) {

    val itemBinding: ItemSubPageVipFeatureLayoutBinding = viewBinding

}
