/*
 * Binds one ExtractTextBean to a list item: the item's bottom sheet is expanded, the image at
 * bean.path is loaded with Glide, and the page text is shown in an editable field.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate.extract

import android.widget.EditText
import android.widget.ImageView
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.telrifen.cjsbds.ixrozo.R
import com.telrifen.cjsbds.ixrozo.bean.ExtractTextBean
import com.telrifen.cjsbds.ixrozo.widget.adapter.itembinder2.BaseItemBinder
import com.telrifen.cjsbds.ixrozo.widget.adapter.itembinder2.ItemViewHolder

class ItemExtractTextBinder(@LayoutRes layoutId: Int)
    : BaseItemBinder<ExtractTextBean>(layoutId) {
    override fun onBindViewHolder(holder: ItemViewHolder,
                                  bean: ExtractTextBean, position: Int) {
        val bottomSheet = holder.find<ConstraintLayout>(R.id.contentContainer)
        // BottomSheetBehavior.from throws if contentContainer has no BottomSheetBehavior in its layout
        // params.
        val behavior = BottomSheetBehavior.from(bottomSheet)
        // This is set on every bind, so a recycled item that was collapsed opens expanded again.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED

        holder.find<ImageView>(R.id.iv_ocr_text).apply {
            Glide.with(this.context)
                .load(bean.path)
                .into(this)
        }
        // Replaces any text left in the recycled view; edits typed here are not copied back into
        // bean by this binder.
        holder.find<EditText>(R.id.etContent).setText(bean.content)
    }
}
