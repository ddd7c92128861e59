/*
 * Callback pair for a text scan: recognized text, or an OCRError on failure.
 */
package com.telrifen.cjsbds.ixrozo.scranner

import com.baidu.ocr.sdk.exception.OCRError

interface ScanListener {
    fun onScanSuccess(text: String)

    fun onScanError(e: OCRError)
}
