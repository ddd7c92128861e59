/*
 * Hides the result view through updateShowResult(false), but only when a view model exists.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate

internal class ResetResultAction(private val fragmentView: CameraTranslateResultFragmentView) :
    () -> Unit {
    override fun invoke() {
        fragmentView.viewModel?.run { fragmentView.updateShowResult(false) }
    }
}
