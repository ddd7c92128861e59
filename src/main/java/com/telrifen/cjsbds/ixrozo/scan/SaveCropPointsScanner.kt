package com.telrifen.cjsbds.ixrozo.scan

import com.telrifen.cjsbds.ixrozo.config.AppConfig
import com.talmevan.kitcommon.log.LogHelper

class SaveCropPointsScanner(private val view: ScanMultiImagesActivityView)
{
    fun run()
    {
        val tempPath: String = AppConfig.getTempDirectory()
        // The page index and a prefix are passed along when each page's temp file is saved.
        view.mAdapter.items.forEachIndexed { i, d ->

            if (!d.useChangedImg)
            {
                d.targetPhotoPath =
                    ScanMultiImagesActivityView.saveBitmapToTempFile(
                        view,
                        d.originBitmap,
                        tempPath,
                        "compress",
                        i
                    )
            }
            else
            {
                d.targetPhotoPath =
                    ScanMultiImagesActivityView.saveBitmapToTempFile(
                        view,
                        d.changedBitmap,
                        tempPath,
                        "clip",
                        i
                    )
            }
            LogHelper.log("ScanMultiImagesActivityView", "scan index = " + i + " d.targetPhotoPath  = " + d.targetPhotoPath)
        }
    }
}
