/*
 * Word export click: on Android 9 and below it only requests write permission; on newer versions
 * it picks a .docx name and runs saveWord after PayHelper invokes the callback.
 */
package com.telrifen.cjsbds.ixrozo.scanresult

import android.os.Build
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.ixrozo.pay.PayHelper
import kotlinx.coroutines.launch

internal class WordPayClick(
    private val view: ScanMultiResultView
) : (View) -> Unit {

    override fun invoke(it: View) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            //申请文件权限
            view.requestWritePermission(false)
        } else {
            PayHelper.requireFreeOrVipWithDefaults(view.activity, "", {
                // With topic "Scan", the first save is "Scan.docx"; pageCount then becomes 1, so
                // the next save is "Scan (1).docx".
                val topic = if (view.pageCount > 0) {
                    "${view.topic} (${view.pageCount}).docx"
                } else {
                    "${view.topic}.docx"
                }
                // The counter rises before the save is launched, so each later callback gets a new
                // name.
                view.pageCount++
                view.activity.lifecycleScope.launch { view.saveWord(topic) }
            })
        }
    }
}
