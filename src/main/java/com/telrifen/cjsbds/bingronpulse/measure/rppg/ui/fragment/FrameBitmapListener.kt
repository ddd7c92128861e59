/*
 * Throttles camera frames into the scan video encoder: while startAllowed is true, each bitmap
 * advances the helper's rotation counter, and only every iFrameInterval-th frame is copied and
 * posted to the helper's handler thread.
 */
package com.telrifen.cjsbds.bingronpulse.measure.rppg.ui.fragment

import ai.dordevik.anurasdk.output.f2.d
import android.graphics.Bitmap
import com.telrifen.cjsbds.bingronpulse.measure.rppg.aiscan.AiScanVideoHelper

/**
 * Passes camera frames to the AI scan video encoder.
 *
 * While recording is active ([AiScanVideoHelper.startAllowed]), every
 * [AiScanVideoHelper.iFrameInterval]-th frame is copied and posted to the
 * encoder's handler thread.
 *
 * @see AiScanVideoHelper
 */
internal class FrameBitmapListener(private val helper: AiScanVideoHelper) : (Bitmap) -> Unit {
    override fun invoke(bitmap: Bitmap) {
        if (!helper.startAllowed.get())
            return
        var rotation = helper.rotation
        helper.rotation = ++rotation
        // With iFrameInterval 3, counts 3, 6 and 9 pass, and every other frame returns here.
        if (rotation % helper.iFrameInterval != 0) {
            return
        }
        val width = bitmap.width
        val height = bitmap.height
        if (width <= 0 || height <= 0) {
            return
        }

        // An immutable ARGB_8888 copy is posted rather than the incoming bitmap, and a failed copy
        // drops the frame.
        val frame = bitmap.copy(Bitmap.Config.ARGB_8888, false)
        if (frame == null) {
            return
        }
        val loop = helper.handler

        loop?.post(
            d(
                helper,
                width,
                height,
                frame
            )
        )
    }

}
