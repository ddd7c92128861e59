/*
 * Keeps the result pager in step with the page the user lands on: it moves the page indicator,
 * finds the bean for the pager's current item and, if the bean has no result or still needs
 * translating, posts a PageUpdateRunnable after 100 ms. If the result is ready but not yet shown,
 * it refreshes only that item once.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate

import app.translate.PageUpdateRunnable
import androidx.viewpager2.widget.ViewPager2
import com.talmevan.kitcommon.log.LogHelper
import com.talmevan.kitcommon.utils.UiRunner

class CameraTranslateResultPageChangeCallback(
    private val fragmentView: CameraTranslateResultFragmentView,
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        fragmentView.binding?.pageNumberView?.setCurrent(position)
        val viewPager = fragmentView.binding?.viewPager
        val currentPosition = viewPager?.currentItem
        val currentBean = currentPosition?.let {
            CameraTranslateResultDataManager.pendingBeans.getOrNull(currentPosition)
        } ?: return
        if (currentBean.result == null || currentBean.isNeedTranslate()) {
            LogHelper.log("CameraTranslateResultFragmentView", "需要进行翻译")
            UiRunner.postDelayed(100, PageUpdateRunnable(fragmentView, position, 3))
        } else if (currentBean.result != null && currentBean.isNeedNotifyShowResult) {
            LogHelper.log("CameraTranslateResultFragmentView", "只需要 notifyItemChanged()")
            fragmentView.adapter.notifyItemChanged(position)
            currentBean.isNeedNotifyShowResult = false
        }
    }
}
