/*
 * When the view model already uses a watermark, a click opens a bottom sheet with edit and
 * delete-all choices; otherwise it opens the watermark editor to add one. Nothing happens while
 * viewModel is null.
 */
package com.telrifen.cjsbds.ixrozo.scancards

import android.view.View
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.dialog.BottomItemDialog
import com.talmevan.kitcommon.utils.ResourceUtil

internal class WaterMarkClickListener(private val cardsView: CardsActivityView) : (View) -> Unit {
    override fun invoke(clickedView: View) {
        cardsView.viewModel?.let { model ->
            if (model.useWaterMark) {
                val title = ResourceUtil.getString(R.string.cancel_sure)
                val editText = ResourceUtil.getString(R.string.edit_text)
                val deleteAll = ResourceUtil.getString(R.string.delete_all)

                val itemData = listOf(
                    BottomItemDialog.ItemData(editText, -1),
                    BottomItemDialog.ItemData(deleteAll, -1)
                )

                val waterMarkDialog = BottomItemDialog(
                    cardsView.activity,
                    title,
                    itemData
                )

                // The handler gets the same label strings that the sheet shows, so it can tell
                // which choice was made by comparing the chosen item's text.
                val choiceHandler = WaterMarkChoiceHandler(editText, cardsView, deleteAll)
                waterMarkDialog.onItemSelected = { choiceHandler(it.text) }

                waterMarkDialog.show()
            } else {
                // The shared editor dialog is reused, and needsReset is set before show each time
                // it opens for adding.
                cardsView.editWatermarkDialog.apply {
                    title = ResourceUtil.getString(R.string.add_watermark)
                    needsReset = true
                    show()
                }
            }
        }
    }
}
