/*
 * Swaps the source and target languages in CameraLanguageManager, records both in the recent lists
 * and then runs RefreshAfterSwapAction.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate

import com.telrifen.cjsbds.ixrozo.scranner.preview.CameraLanguageManager

// ── 换语言 ──
internal class SwapLanguageAction(
    private val fragmentView: CameraTranslateResultFragmentView,
) : Function1<Boolean, Unit> {
    /**
     * The Boolean argument is never used.
     */
    override fun invoke(p1: Boolean): Unit {
        val onConfirm = RefreshAfterSwapAction(fragmentView)
        // 交换源语言和目标语言
        val temp = CameraLanguageManager.sourceLanguage
        CameraLanguageManager.sourceLanguage = CameraLanguageManager.targetLanguage
        CameraLanguageManager.targetLanguage = temp
        // The recent lists are updated after the swap, so each records the language now in that
        // role.
        CameraLanguageManager.addRecentSource(CameraLanguageManager.sourceLanguage)
        CameraLanguageManager.addRecentTarget(CameraLanguageManager.targetLanguage)
        // 刷新当前页面翻译结果
        onConfirm()
    }
}
