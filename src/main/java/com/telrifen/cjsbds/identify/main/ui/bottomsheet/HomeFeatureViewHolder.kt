/*
 * Row holder that exposes the inflated feature-item binding so the adapter can set the icon and
 * text.
 */
package com.telrifen.cjsbds.identify.main.ui.bottomsheet

import androidx.recyclerview.widget.RecyclerView
import com.telrifen.cjsbds.databinding.AiWnItemHomeFeatureLayoutBinding

class HomeFeatureViewHolder(
    viewBinding: AiWnItemHomeFeatureLayoutBinding
) : RecyclerView.ViewHolder(viewBinding.root) {
    val binding: AiWnItemHomeFeatureLayoutBinding = viewBinding
}
