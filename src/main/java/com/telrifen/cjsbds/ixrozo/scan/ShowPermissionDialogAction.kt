package com.telrifen.cjsbds.ixrozo.scan

import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.permission.SettingDialogManager

/**
 * FinishActivityAction goes before OpenSettingsAction. Swapping them swaps what each dialog choice
 * does.
 */
internal class ShowPermissionDialogAction(
    private val view: ScanImageActivityView,
) : () -> Unit {
    override fun invoke() {
        SettingDialogManager.showPermissionDialog(
            view.activity,
            R.string.open_book_permission,
            R.string.go_to_setting,
            FinishActivityAction(view),
            OpenSettingsAction(view),
        )
    }
}
