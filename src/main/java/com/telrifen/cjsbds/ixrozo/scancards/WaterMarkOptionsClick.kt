/*
 * Click handler for watermark options: when a watermark is enabled it offers edit and delete in a
 * bottom dialog, otherwise it opens the edit dialog in add mode.
 */
package com.telrifen.cjsbds.ixrozo.scancards

import android.view.View
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.dialog.BottomItemDialog
import com.talmevan.kitcommon.utils.ResourceUtil

class WaterMarkOptionsClick(private val view: IdCardActivityView): (View)->Unit {
    override fun invoke(clickedView:View) {
        if(view.waterMarkEnabled){
            val title = ResourceUtil.getString(R.string.watermark_title)
            val edit = ResourceUtil.getString(R.string.watermark_edit)
            val delete = ResourceUtil.getString(R.string.watermark_delete)
            BottomItemDialog(
                view.getActivity(),
                title,
                listOf(
                    BottomItemDialog.ItemData(edit, -1),
                    BottomItemDialog.ItemData(delete, -1)
                )
            ).also {
                // Each selection builds a new ChooseWaterMarkListener, which receives both labels
                // along with the chosen item's text.
                it.onItemSelected = { item -> ChooseWaterMarkListener(edit, view, delete)(item.text) }
            }.show()
        }else{
            // The edit dialog is a shared field, so its title and needsReset are set before each
            // show; otherwise it would keep a title set by an earlier use.
            view.editWatermarkDialog.title = ResourceUtil.getString(R.string.watermark_add_title)
            view.editWatermarkDialog.needsReset = true
            view.editWatermarkDialog.show()
        }
    }
}
