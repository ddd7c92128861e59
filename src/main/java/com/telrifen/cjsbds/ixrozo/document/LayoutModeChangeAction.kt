/*
 * Applies a chosen layout to the document RecyclerView: true gives a three-column grid, false a
 * vertical list, and the toggle image is changed to match.
 */
package com.telrifen.cjsbds.ixrozo.document

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.identify.picker.UiUtils

class LayoutModeChangeAction(
    private val view: View,
    private val recyclerView: RecyclerView,
    private val fragmentView: IxrozoDocumentFragmentView
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        // The 80dp bottom padding is set in both modes, while only the grid also gets 8dp on the
        // left and right.
        val bottomPadding = UiUtils.dpToPx(view.context, 80f)
        val iconResId: Int

        if (value) {
            val horizontalPadding = UiUtils.dpToPx(view.context, 8f)
            recyclerView.setPadding(
                horizontalPadding,
                0,
                horizontalPadding,
                bottomPadding
            )
            recyclerView.layoutManager = androidx.recyclerview.widget.GridLayoutManager(recyclerView.context, 3)
            // Grid mode sets the linear drawable and list mode sets the grid drawable.
            iconResId = R.drawable.ic_document_linear_layout_manager
        } else {
            recyclerView.setPadding(0, 0, 0, bottomPadding)
            recyclerView.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(
                recyclerView.context,
                androidx.recyclerview.widget.LinearLayoutManager.VERTICAL,
                false
            )
            iconResId = R.drawable.ic_document_grid_layout_manager
        }

        (view as? android.widget.ImageView)?.setImageResource(iconResId)
    }
}
