/*
 * Shows the loading dialog and combines the images of all cards, in card order, into one large
 * bitmap. It then saves that bitmap on Dispatchers.IO as a timestamped JPEG. The view gets
 * saveLargeImageDone or saveLargeImageFailed through UiRunner.runOnUiThread, not through
 * withContext. It gets the failure callback when composing yields null, when saving yields null,
 * or when anything throws.
 */
package com.telrifen.cjsbds.ixrozo.showcards

import android.graphics.Bitmap
import com.telrifen.cjsbds.ixrozo.utils.TimeUtils
import com.telrifen.cjsbds.ixrozo.utils.img.ComposeConfig
import com.telrifen.cjsbds.ixrozo.utils.img.LargeDrawBitmapUtils
import com.telrifen.cjsbds.ixrozo.utils.img.saveBitmapImage
import com.talmevan.kitcommon.log.LogHelper
import com.talmevan.kitcommon.utils.UiRunner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ExportLargeImageCoroutine(private val view: ShowCardsActivityView)
{
    suspend operator fun invoke()
    {
        // The dialog is shown before the try, so a throw here is not turned into the failure
        // callback.
        view.loadingDialog.show()
        try {

            // The path order follows view.cards, and that is the order compose receives them in.
            val picList = arrayListOf<String>().apply {
                view.cards.forEach {
                    add(it.imgPath)
                }
            }
            // All card images are combined into one ARGB_8888 bitmap; if the result is null,
            // nothing is saved and the view gets the failure callback.
            val largeBitmap = LargeDrawBitmapUtils.compose(
                context = view.activity,
                sourceList = picList,
                config = ComposeConfig(2480, bitmapConfig = Bitmap.Config.ARGB_8888)
            )

            largeBitmap?.apply {

                // Only the save moves to Dispatchers.IO, while composing runs in the caller's
                // context.
                withContext(Dispatchers.IO) {

                    val imgFileName =
                        "certificate_${TimeUtils.formatDateTime(System.currentTimeMillis())}.jpg"
                    // A null result from saveBitmapImage is treated as a failed save, and any
                    // non-null result as success.
                    saveBitmapImage(bitmap = this@apply, context = view.mViewBinding.btnSaveImg.context, fileName = imgFileName)
                        ?.let {
                            LogHelper.v("ShowCardsActivityView", "save $imgFileName success")

                            UiRunner.runOnUiThread {
                                view.saveLargeImageDone()
                            }


                        } ?: run {
                        LogHelper.v("ShowCardsActivityView", "save $imgFileName failed")
                        UiRunner.runOnUiThread {
                            view.saveLargeImageFailed()
                        }

                    }

                }


            } ?: UiRunner.runOnUiThread {
                view.saveLargeImageFailed()
            }
        } catch (e: Throwable) {
            // failures of the export are reported to the view
            UiRunner.runOnUiThread {
                view.saveLargeImageFailed()
            }
        }
    }
}
