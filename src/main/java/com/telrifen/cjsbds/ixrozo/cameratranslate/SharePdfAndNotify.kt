/*
 * Hands the wrapped Uri to PDFHelper.sharePdf, then passes true to the callback once that call
 * returns, without checking any outcome.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate

import android.content.Context
import com.telrifen.cjsbds.ixrozo.utils.PDFHelper
import com.telrifen.cjsbds.ixrozo.utils.UriWrapper

internal class SharePdfAndNotify(
    private val context: Context,
    private val uriWrapper: UriWrapper,
    private val callback: (Boolean) -> Unit
) {
    fun run() {
        PDFHelper.sharePdf(context, uriWrapper.uri)
        callback(true)
    }
}
