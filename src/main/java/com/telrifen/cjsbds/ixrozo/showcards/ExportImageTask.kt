/*
 * Copies each card's image file into the gallery under one shared timestamp plus the card's index,
 * then shows a single toast for the whole batch. It reads the cards list that the view has already
 * filled.
 */
package com.telrifen.cjsbds.ixrozo.showcards

import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.utils.TimeUtils
import com.telrifen.cjsbds.ixrozo.utils.img.saveImageToGallery
import com.talmevan.kitcommon.utils.showToast

import java.io.File

// Saves every card image to the gallery and reports the result.
class ExportImageTask(private val view: ShowCardsActivityView) {
    fun run() {
        val success = try {
            val nowTime = System.currentTimeMillis()
            val appName = "wanNeng"
            val datetime = TimeUtils.getDefaultDate(nowTime)

            view.cards.forEachIndexed { index, dataContentEntity ->
                val title = "card_$datetime" + "_$index.jpg"
                val nowFile = File(dataContentEntity.imgPath)

                saveImageToGallery(view.activity, title, nowFile, appName)
            }

            true
        } catch (throwable: Throwable) {
            // If any card throws, the loop stops there. Images saved before it stay in the
            // gallery, yet the failure toast is shown.
            false
        }

        if (success) {
            showToast(R.string.save_success)
        } else {
            showToast(R.string.save_fail)
        }
    }
}
