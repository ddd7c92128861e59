/*
 * Sets the view's image path. Sources already inside the temp directory are kept as they are;
 * others first go through copyUriToFile.
 */
package com.telrifen.cjsbds.ixrozo.scan

import com.telrifen.cjsbds.ixrozo.config.AppConfig
import com.telrifen.cjsbds.ixrozo.scranner.ScannerPreviewPageManager

suspend fun resolveScanPath(view: ScanImageActivityView) {
    val src = view.mSrcImgPath ?: return
    val path = if (src.contains(AppConfig.getTempDirectory())) {
        src
    } else {
        ScannerPreviewPageManager.copyUriToFile(view.activity, src)
    }
    view.imagePath = path
}
