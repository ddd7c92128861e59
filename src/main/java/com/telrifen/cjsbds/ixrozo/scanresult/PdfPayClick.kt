/*
 * PDF export click: on Android 9 and below it only requests write permission with false; on newer
 * versions, savePdf runs in the lifecycle scope after PayHelper invokes the callback.
 */
package com.telrifen.cjsbds.ixrozo.scanresult

import android.os.Build
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.ixrozo.pay.PayHelper
import kotlinx.coroutines.launch

internal class PdfPayClick(
    private val view: ScanMultiResultView
) : (View) -> Unit {

    override fun invoke(v: View) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            view.requestWritePermission(false)
        } else {
            PayHelper.requireFreeOrVipWithDefaults(view.activity, "", {
                view.activity.lifecycleScope.launch { view.savePdf() }
            })
        }
    }
}
