/*
 * Saves one composed bitmap to the gallery under a timestamped JPEG name. It reports the outcome
 * through a shared BooleanRef, which the caller reads after run returns.
 */
package com.telrifen.cjsbds.ixrozo.scan

import android.graphics.Bitmap
import app.coroutines.util.StringAndSurfaceHelpers
import com.telrifen.cjsbds.ixrozo.utils.TimeUtils
import com.telrifen.cjsbds.ixrozo.utils.img.saveToGallery
import com.talmevan.kitcommon.log.LogHelper
import kotlin.jvm.internal.Ref

class SaveLargeBitmapTask(
    private val bitmap: Bitmap,
    private val view: ScanMultiImagesActivityView,
    private val success: Ref.BooleanRef
)
{
    fun run()
    {
        val displayName = StringAndSurfaceHelpers.joinThreeStrings("large_", TimeUtils.formatDateTime(System.currentTimeMillis()), ".jpg")
        // The gallery insert uses the context of the container view.
        val context = view.mViewBinding.container.context
        // A null Uri from saveToGallery counts as failure, and any non-null Uri counts as success.
        val uri = saveToGallery(bitmap, context, displayName)
        if (uri != null)
        {
            LogHelper.log("ScanMultiImagesActivityView", "save " + displayName + " success")
            success.element = true
        }
        else
        {
            LogHelper.log("ScanMultiImagesActivityView", "save " + displayName + " failed")

            success.element = false
        }
    }
}
