/*
 * Opens the language picker with false; TargetLanguageAction passes true.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate

internal class SourceLanguageAction(
    private val fragmentView: CameraTranslateResultFragmentView
) : Function0<Unit> {
    override fun invoke() {
        fragmentView.showLanguageSelectDialog(false)
    }
}
