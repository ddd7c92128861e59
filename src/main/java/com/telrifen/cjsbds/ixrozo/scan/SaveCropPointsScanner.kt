/*
 * Writes each adapter page's bitmap to the temp directory and stores the returned path in that
 * page's targetPhotoPath for later steps to read. Pages with useChangedImg save changedBitmap
 * under the "clip" tag, and the rest save originBitmap under "compress". Each call also gets the
 * page's index. The pages are handled in adapter order, and each call's result replaces the page's
 * earlier path.
 */
package com.telrifen.cjsbds.ixrozo.scan

import com.telrifen.cjsbds.ixrozo.config.AppConfig
import com.talmevan.kitcommon.log.LogHelper

class SaveCropPointsScanner(private val view: ScanMultiImagesActivityView)
{
    fun run()
    {
        // Looked up once and shared by every page's file.
        val tempPath: String = AppConfig.getTempDirectory()
        view.mAdapter.items.forEachIndexed { i, page ->

            if (!page.useChangedImg)
            {
                page.targetPhotoPath =
                    ScanMultiImagesActivityView.saveBitmapToTempFile(
                        view,
                        page.originBitmap,
                        tempPath,
                        "compress",
                        i
                    )
            }
            else
            {
                page.targetPhotoPath =
                    ScanMultiImagesActivityView.saveBitmapToTempFile(
                        view,
                        page.changedBitmap,
                        tempPath,
                        "clip",
                        i
                    )
            }
            LogHelper.log("ScanMultiImagesActivityView", "scan index = " + i + " d.targetPhotoPath  = " + page.targetPhotoPath)
        }
    }
}
