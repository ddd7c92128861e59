/*
 * Click listener that drops the change popup below the anchor view, 8 dp down.
 */
package com.telrifen.cjsbds.ixrozo.scan

import android.view.View
import com.talmevan.kitcommon.utils.DimensionUtil

/**
 * 在锚点下方弹出切换窗口
 */
class ChangeViewClickAction(private val activityView: ScanMultiImagesActivityView) : Function1<View, Unit> {
    override fun invoke(view: View) {
        val offset = DimensionUtil.dpToPx(108)
        // A negative x moves the popup left: an offset of 324 px with a 96 px wide anchor gives
        // -228.
        val popX = -(offset - activityView.mViewBinding.anchorView.width)
        val popWindow = activityView.changePopWindow
        popWindow.showAsDropDown(activityView.mViewBinding.anchorView, popX, DimensionUtil.dpToPx(8))
    }
}
