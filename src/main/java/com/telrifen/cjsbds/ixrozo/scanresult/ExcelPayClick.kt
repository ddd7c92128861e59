/*
 * Excel export click: on Android 9 and below it only requests write permission with false; on
 * newer versions, saveImgIntoExcel runs once PayHelper invokes the callback.
 */
package com.telrifen.cjsbds.ixrozo.scanresult

import android.os.Build
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.ixrozo.pay.PayHelper
import kotlinx.coroutines.launch

internal class ExcelPayClick(
    private val view: ScanMultiResultView
) : (View) -> Unit {

    override fun invoke(it: View) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            //申请文件权限
            view.requestWritePermission(false)
        } else {
            PayHelper.requireFreeOrVipWithDefaults(view.activity, "", {
                // The coroutine belongs to the activity's lifecycle scope, so it is cancelled when
                // the activity is destroyed.
                view.activity.lifecycleScope.launch {
                    view.saveImgIntoExcel()
                }
            })
        }
    }
}
