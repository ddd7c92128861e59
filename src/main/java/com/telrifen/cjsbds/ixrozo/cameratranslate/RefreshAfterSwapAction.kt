/*
 * Re-translates after a language swap. It marks every pending bean INIT, so each page will be
 * retranslated, shows the new language names, refreshes the current item with its bean as payload,
 * and posts a PageUpdateRunnable after 200 ms.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate

import com.telrifen.cjsbds.ixrozo.bean.Status
import com.telrifen.cjsbds.ixrozo.scranner.preview.CameraLanguageManager
import com.talmevan.kitcommon.utils.UiRunner
import app.translate.PageUpdateRunnable

internal class RefreshAfterSwapAction(
    private val fragmentView: CameraTranslateResultFragmentView,
) : Function0<Unit> {
    override fun invoke(): Unit {
        CameraTranslateResultDataManager.pendingBeans.forEach {
            it.mStatus = Status.INIT
        }
        fragmentView.binding?.sourceLanguageText?.text =
            CameraLanguageManager.sourceLanguage.name
        fragmentView.binding?.targetLanguageText?.text =
            CameraLanguageManager.targetLanguage.name
        // The labels above are already updated even when this returns early because there is no
        // pager.
        val position = fragmentView.binding?.viewPager?.currentItem ?: return
        val currentBean = CameraTranslateResultDataManager.pendingBeans.getOrNull(position)
        fragmentView.adapter.notifyItemChanged(position, currentBean)
        UiRunner.postDelayed(200, PageUpdateRunnable(fragmentView, position, 0))
    }
}
