/*
 * Receives a language choice from the language dialog and runs it behind a free-or-VIP check keyed
 * camera_translate. LanguageSelectedAction applies the choice when that check calls it back.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate

import com.ixrozo.pay.PayHelper
import com.telrifen.cjsbds.ixrozo.bean.Language
import com.telrifen.cjsbds.ixrozo.cameratranslate.dialog.CameraLanguageSelectedDialog

internal class LanguageSelectCallback(
    private val fragmentView: CameraTranslateResultFragmentView,
    private val isTranslateMode: Boolean
) : CameraLanguageSelectedDialog.SelectedCallback {
    override fun onLanguageSelected(isSelected: Boolean, bean: Language) {
        with(fragmentView) {
            // With no activity the fragment is not attached, so the choice is dropped.
            fragment.activity?.let { activity ->
                PayHelper.requireFreeOrVipWithDefaults(
                    activity,
                    "camera_translate",
                    LanguageSelectedAction(
                        isSelected,
                        bean,
                        isTranslateMode,
                        fragmentView
                    )
                )
            }
        }
    }
}
