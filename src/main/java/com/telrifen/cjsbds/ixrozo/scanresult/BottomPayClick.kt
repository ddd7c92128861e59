/*
 * Bottom save click: on Android 9 and below it only requests write permission with true; on newer
 * versions, toSave runs in the activity's lifecycle scope once PayHelper invokes the given
 * callback.
 */
package com.telrifen.cjsbds.ixrozo.scanresult

import android.os.Build
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.ixrozo.pay.PayHelper
import kotlinx.coroutines.launch

internal class BottomPayClick(
    private val view: ScanMultiResultView
) : (View) -> Unit {

    override fun invoke(it: View) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            view.requestWritePermission(true)
        } else {
            PayHelper.requireFreeOrVipWithDefaults(view.activity, "", {
                view.activity.lifecycleScope.launch { view.toSave() }
            })
        }
    }
}
