package com.telrifen.cjsbds.ixrozo.scan

import android.view.View
import com.talmevan.kitcommon.utils.DimensionUtil

/**
 * 导出页面
 */
class ExportPageClickAction(private val activityView: ScanMultiImagesActivityView) : Function1<View, Unit> {
    override fun invoke(view: View) {
        val offset = DimensionUtil.dpToPx(108)
        // Opens the same change popup at the same position as ChangeViewClickAction.
        val popX = -(offset - activityView.mViewBinding.anchorView.width)
        val popWindow = activityView.changePopWindow
        popWindow.showAsDropDown(activityView.mViewBinding.anchorView, popX, DimensionUtil.dpToPx(8))
    }
}
