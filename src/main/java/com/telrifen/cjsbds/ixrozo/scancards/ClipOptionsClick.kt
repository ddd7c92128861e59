package com.telrifen.cjsbds.ixrozo.scancards

import android.view.View
import com.telrifen.cjsbds.ixrozo.dialog.BottomItemDialog
import com.talmevan.kitcommon.utils.ResourceUtil

class ClipOptionsClick(private val view: IdCardActivityView): (View)->Unit {
    override fun invoke(clickedView:View) {
        // Labels are read once and shared by the dialog items and ClipOptionClick, so both use
        // identical text.
        val allClip = ResourceUtil.getString(2131952378)
        val ignoreClip = ResourceUtil.getString(2131952377)
        BottomItemDialog(
            view.getActivity(),
            ResourceUtil.getString(2131952582),
            listOf(
                BottomItemDialog.ItemData(allClip, -1),
                BottomItemDialog.ItemData(ignoreClip, -1)
            )
        ).also {
            it.onItemSelected = { item -> ClipDialogListener(allClip, view, ignoreClip)(item.text) }
        }
            .show()
    }
}
