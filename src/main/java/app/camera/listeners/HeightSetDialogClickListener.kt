/*
 * Handles the height dialog's buttons: action 0 only dismisses, while any other action saves the
 * wheel's current choice, reports it and then dismisses.
 */
package app.camera.listeners

import android.view.View
import androidx.core.content.edit
import com.telrifen.cjsbds.identify.main.module.classify.HeightSetDialog

class HeightSetDialogClickListener(private val dialog: HeightSetDialog, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when(action) {
            0 -> {
                dialog.dismiss()
            }
            else -> {
                // The wheel position indexes dataList, and the stored value is the list entry at
                // that index, not the index itself.
                dialog.selectedIndex = dialog.itemBinding.wheelView.getCurrentItem()
                val heightCm = dialog.dataList[dialog.selectedIndex]
                dialog.identifyConfig.getPreferences().edit {
                    putInt("k_r_u_h", heightCm)
                }
                dialog.onHeightSelected?.invoke(heightCm)
                dialog.dismiss()
            }
        }
    }
}
