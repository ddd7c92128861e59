/*
 * Confirm-button handler. For kind 0 it saves the height chosen in a HeightSetDialog and closes
 * the dialog. For any other kind it dismisses a LoginWarnDialog.
 */
package com.telrifen.app.main.module.classify

import android.app.Dialog
import android.view.View
import phonelogin.ui.LoginWarnDialog

class HeightConfirmClickListener(private val dialog: Dialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val hd = dialog as HeightSetDialog
                hd.apply {
                    // The picker position is stored first because the height is then looked up in
                    // heightValues at that index.
                    selectedIndex = itemBinding.picker.currentItem
                    val height = heightValues[selectedIndex]
                    // The height is persisted under userHeightKey before the callback runs.
                    // apply() writes the change asynchronously.
                    identifyConfig.preferences.edit()
                        .putInt(identifyConfig.userHeightKey, height)
                        ?.apply()
                    onHeightSelected?.invoke(height)
                    // The dialog is dismissed only after the callback, so the callback still sees
                    // the dialog's state.
                    dismiss()
                }
            }
            else -> (dialog as LoginWarnDialog).dismiss()
        }
    }
}
