/*
 * Saves the language picked in the language dialog through CameraLanguageManager. It then shows
 * the language name in countText when constructed with isCard true, or in hintText otherwise.
 */
package com.telrifen.cjsbds.ixrozo.scranner.preview

import com.telrifen.cjsbds.ixrozo.bean.Language
import com.telrifen.cjsbds.ixrozo.cameratranslate.dialog.CameraLanguageSelectedDialog

internal class LanguageSelectCallback(
    private val isCard: Boolean,
    private val fragmentView: CameraPreviewFragmentView
) : CameraLanguageSelectedDialog.SelectedCallback {

    override fun onLanguageSelected(isSource: Boolean, bean: Language) {
        CameraLanguageManager.setLanguage(isSource, bean, isCard)
        // isSource is passed on to the manager but does not change which label gets the name.
        if (isCard) {
            fragmentView.binding?.countText?.text = bean.name
        } else {
            fragmentView.binding?.hintText?.text = bean.name
        }
    }
}
