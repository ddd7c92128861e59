/*
 * Ignores the clicked view and runs SourceLanguageAction only through runIfNotTranslating.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate

internal class SourceLanguageClick(
    private val fragmentView: CameraTranslateResultFragmentView
) : Function1<Any?, Unit> {
    override fun invoke(view: Any?) {
        fragmentView.runIfNotTranslating(
            function = SourceLanguageAction(
                fragmentView = fragmentView
            )
        )
    }
}
