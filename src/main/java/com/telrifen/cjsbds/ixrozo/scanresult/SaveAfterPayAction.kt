/*
 * Callback that passes a continuation to PayHelper.requireFreeOrVip; the Boolean it receives is
 * ignored. It then launches on the activity's scope either toSave, when toSave is true, or
 * savePdf.
 */
package com.telrifen.cjsbds.ixrozo.scanresult

import androidx.lifecycle.lifecycleScope
import com.ixrozo.pay.PayHelper
import kotlinx.coroutines.launch

internal class SaveAfterPayAction(
    private val resultView: ScanMultiResultView,
    private val toSave: Boolean
) : () -> Unit {

    override fun invoke() {
        PayHelper.requireFreeOrVip(resultView.activity, "", { _: Boolean ->
            if (toSave) {
                resultView.activity.lifecycleScope.launch { resultView.toSave() }
            } else {
                resultView.activity.lifecycleScope.launch { resultView.savePdf() }
            }
        })
    }

}
