/*
 * Click handler that opens a bottom dialog with two clipping choices and passes the chosen item's
 * text to ClipDialogListener. Both labels are read from resources on each click.
 */
package com.telrifen.cjsbds.ixrozo.scancards

import android.view.View
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.dialog.BottomItemDialog
import com.talmevan.kitcommon.utils.ResourceUtil

class ClipOptionsClick(private val view: IdCardActivityView): (View)->Unit {
    override fun invoke(clickedView:View) {
        val allClip = ResourceUtil.getString(R.string.clip_all)
        val ignoreClip = ResourceUtil.getString(R.string.clip_ignore)
        BottomItemDialog(
            view.getActivity(),
            ResourceUtil.getString(R.string.clip_options_title),
            listOf(
                BottomItemDialog.ItemData(allClip, -1),
                BottomItemDialog.ItemData(ignoreClip, -1)
            )
        ).also {
            // A new listener is built for every selection and receives both labels along with the
            // selected item's text.
            it.onItemSelected = { item -> ClipDialogListener(allClip, view, ignoreClip)(item.text) }
        }
            .show()
    }
}
