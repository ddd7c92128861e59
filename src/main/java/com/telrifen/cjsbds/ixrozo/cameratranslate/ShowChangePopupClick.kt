/*
 * Drops the change popup 8 dp below the tapped view. The x offset is the view width minus 108 dp,
 * so a 40 dp wide view gives an offset of -68 dp.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate

import android.view.View
import com.talmevan.kitcommon.utils.DimensionUtil

internal class ShowChangePopupClick(private val fragmentView: CameraTranslateResultFragmentView) :
    (View) -> Unit {
    override fun invoke(view: View) {
        with(fragmentView) {
            getChangePopWindow().showAsDropDown(
                view,
                -(DimensionUtil.dp(108) - view.width),
                DimensionUtil.dp(8)
            )
        }
    }
}
