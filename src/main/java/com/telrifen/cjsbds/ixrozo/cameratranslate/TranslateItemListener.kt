/*
 * Item listener for translation result pages. When a holder is created, its clTranslate view gets
 * a click handler that translates the page currently shown.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.bean.CameraTranslateResultBean
import com.telrifen.cjsbds.ixrozo.widget.adapter.itembinder2.ItemViewHolder
import com.telrifen.cjsbds.ixrozo.widget.adapter.itembinder2.OnItemListener
import com.talmevan.kitcommon.utils.setOnClickListenerWithClickable

internal class TranslateItemListener(private val fragmentView: CameraTranslateResultFragmentView) :
    OnItemListener<CameraTranslateResultBean> {
    override fun onViewHolderCreated(holder: ItemViewHolder) {
        // The handler uses the pager's current item, not this holder's position. clTranslate must
        // be a ConstraintLayout or the cast throws.
        val clTranslate: View = holder.find(R.id.clTranslate)
        (clTranslate as ConstraintLayout).setOnClickListenerWithClickable(
            ItemEventClick(fragmentView)
        )
    }

    /**
     * Whole-item clicks are ignored; only clTranslate responds.
     */
    override fun onItemClick(
        view: View,
        holder: ItemViewHolder,
        bean: CameraTranslateResultBean
    ) {
        // nothing
    }
}
