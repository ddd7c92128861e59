/*
 * Callback that shows a dialog about a permission that could not be obtained, giving
 * OpenSettingsAction and FinishActivityAction for the same ScanMultiImagesActivityView as its two
 * choices.
 */
package com.telrifen.cjsbds.ixrozo.scan

import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.permission.SettingDialogManager

class ShowPermissionDialogAction(
    private val view: ScanMultiImagesActivityView
) : Function0<Unit>
{
    override fun invoke()
    {
        SettingDialogManager.showPermissionDialog(
            view.getActivity(),
            R.string.tip_text_dialog_title_unable_get_permission,
            R.string.tip_text_dialog_content_unable_get_permission,
            OpenSettingsAction(view),
            FinishActivityAction(view)
        )
    }
}
