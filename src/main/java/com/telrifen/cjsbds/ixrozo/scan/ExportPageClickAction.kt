package com.telrifen.cjsbds.ixrozo.scan

import android.view.View
import com.talmevan.kitcommon.utils.DimensionUtil

/**
 * 导出页面
 */
class ExportPageClickAction(private val activityView: ScanMultiImagesActivityView) : Function1<View, Unit> {
    override fun invoke(view: View) {
        val offset = DimensionUtil.dpToPx(108)
        // Opens the export popup at the same position as ChangeViewClickAction's change popup.
        val popX = -(offset - activityView.mViewBinding.anchorView.width)
        val popWindow = activityView.mExportPopWindow
        popWindow.showAsDropDown(activityView.mViewBinding.anchorView, popX, DimensionUtil.dpToPx(8))
    }
}
