/*
 * Opens the language picker with true; SourceLanguageAction passes false.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate

internal class TargetLanguageAction(
    private val fragmentView: CameraTranslateResultFragmentView
) : Function0<Unit> {
    override fun invoke() {
        fragmentView.showLanguageSelectDialog(true)
    }
}
