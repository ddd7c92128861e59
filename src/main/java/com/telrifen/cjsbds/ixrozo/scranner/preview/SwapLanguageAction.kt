/*
 * Click handler that swaps the source and target languages in CameraLanguageManager and records
 * each in its recent list. It then refreshes the fragment's language display.
 */
package com.telrifen.cjsbds.ixrozo.scranner.preview

internal class SwapLanguageAction(
    private val fragment: CameraPreviewFragmentView,
) : (android.view.View) -> Unit {

    override fun invoke(it: android.view.View) {
        val refreshLanguage = RefreshLanguageAction(fragment)
        // The old source is held here so that it survives the first assignment.
        val tmp = CameraLanguageManager.sourceLanguage
        CameraLanguageManager.sourceLanguage = CameraLanguageManager.targetLanguage
        CameraLanguageManager.targetLanguage = tmp
        CameraLanguageManager.addRecentSource(CameraLanguageManager.sourceLanguage)
        CameraLanguageManager.addRecentTarget(CameraLanguageManager.targetLanguage)
        refreshLanguage.invoke()
    }
}
