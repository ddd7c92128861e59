/*
 * Saves the view model's record to the database, then copies each content entity's image under a
 * name from the current time and its index, such as card_<time>_0.jpg. runCatching catches any
 * exception. A free use is counted only when nothing threw.
 */
package com.telrifen.cjsbds.ixrozo.scancards

import com.ixrozo.pay.manager.FreeUseManager
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.utils.TimeUtils
import com.telrifen.cjsbds.ixrozo.utils.img.saveImageFile
import com.talmevan.kitcommon.utils.showToast
import java.io.File

suspend fun exportImage(
    activityView: CardsActivityView,
) {
    activityView.loadingDialog.show()
    val result = runCatching {
        activityView.run {
            viewModel?.insertDb(activity, fileName)
            val imgTime = TimeUtils.getDefaultDate(System.currentTimeMillis())
            viewModel?.contentEntities?.forEachIndexed { index, contentEntity ->
                val imageName = "card_${imgTime}_${index}.jpg"
                val source = File(contentEntity.imgPath)
                saveImageFile(activity, imageName, source, "wanNeng")
            }
        }
    }

    activityView.loadingDialog.dismiss()
    if (result.isSuccess) {
        FreeUseManager.countFreeUse()
        showToast(R.string.save_img_success)
    } else {
        showToast(R.string.save_img_fail)
    }
}
