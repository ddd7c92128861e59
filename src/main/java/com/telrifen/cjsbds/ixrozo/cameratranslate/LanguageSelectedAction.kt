/*
 * Applies a language choice: it stores the language, marks pending pages for translation again,
 * updates the matching label and refreshes the visible page.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate

import com.telrifen.cjsbds.ixrozo.bean.Language
import com.telrifen.cjsbds.ixrozo.bean.Status
import com.telrifen.cjsbds.ixrozo.scranner.preview.CameraLanguageManager
import com.talmevan.kitcommon.utils.UiRunner
import app.translate.PageUpdateRunnable

internal class LanguageSelectedAction(
    private val isSelected: Boolean,
    private val bean: Language,
    private val isTranslateMode: Boolean,
    private val fragmentView: CameraTranslateResultFragmentView
) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        CameraLanguageManager.setLanguage(isSelected, bean, isTranslateMode)
        for (resultBean in CameraTranslateResultDataManager.pendingBeans) {
            // Every pending page goes back to INIT, not just the one on screen.
            resultBean.mStatus = Status.INIT
        }
        // Translate mode (the target) updates the target label; otherwise the source label.
        if (isTranslateMode) {
            fragmentView.binding?.targetLanguageText?.text = bean.name
        } else {
            fragmentView.binding?.sourceLanguageText?.text = bean.name
        }
        // Rebinds the visible page with its bean as the payload; getOrNull gives a null payload
        // when the index is past the end of the list.
        fragmentView.binding?.viewPager?.currentItem?.let {
            fragmentView.adapter.notifyItemChanged(
                it,
                CameraTranslateResultDataManager.pendingBeans.getOrNull(it)
            )
            // After 200 ms, PageUpdateRunnable gets the fragment view, the same page index and 1.
            UiRunner.runDelay(200L, PageUpdateRunnable(fragmentView, it, 1))
        }
    }
}
