/*
 * Adds the spacing below every item and also above the item at adapter position 0, so neighbouring
 * items sit exactly one spacing apart.
 */
package com.telrifen.cjsbds.main.module.plant

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PlantItemSpacingDecoration(private val spacing: Int) :
  RecyclerView.ItemDecoration() {

  override fun getItemOffsets(
    outRect: Rect,
    view: View,
    parent: RecyclerView,
    state: RecyclerView.State
  ) {
    val position = parent.getChildAdapterPosition(view)
    if (position == 0) {
      outRect.top = spacing
    }
    outRect.bottom = spacing
  }

}
