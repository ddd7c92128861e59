/*
 * Ignores the clicked view and runs TargetLanguageAction only through runIfNotTranslating.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate

internal class TargetLanguageClick(
    private val fragmentView: CameraTranslateResultFragmentView
) : Function1<Any?, Unit> {
    override fun invoke(view: Any?) {
        fragmentView.runIfNotTranslating(
            function = TargetLanguageAction(
                fragmentView = fragmentView
            )
        )
    }
}
