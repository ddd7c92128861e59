/*
 * Writes a bitmap to a JPEG named from the current time. It then posts a CardViewTask through
 * UiRunner with code 0 if saveBitmap returned a file, or 1 if it did not.
 */
package com.telrifen.cjsbds.ixrozo.scancards

import android.graphics.Bitmap
import com.telrifen.cjsbds.ixrozo.utils.TimeUtils
import com.telrifen.cjsbds.ixrozo.utils.img.saveBitmap
import com.talmevan.kitcommon.log.LogHelper
import com.talmevan.kitcommon.utils.UiRunner

fun saveLargeImage(bitmap: Bitmap, activityView: CardsActivityView) {
    val imgName = "certificate_${TimeUtils.getDefaultDate(System.currentTimeMillis())}.jpg"
    val file = saveBitmap(bitmap, activityView.mViewBinding.contentView.context, imgName)
    if (file != null) {
        LogHelper.info("CardCropActivityView", "save $imgName success")
        UiRunner.post(CardViewTask(activityView, 0))
    } else {
        LogHelper.info("CardCropActivityView", "save $imgName failed")
        UiRunner.post(CardViewTask(activityView, 1))
    }
}
