/*
 * Runs after the access check, launching either the toSave path or the PDF export, chosen by
 * toSaveMode.
 */
package com.telrifen.cjsbds.ixrozo.scanresult

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal class WritePermissionResultHandler(
    private val resultView: ScanResultView,
    private val toSaveMode: Boolean
) : (Boolean) -> Unit {
    override fun invoke(isGranted: Boolean) {
        if (toSaveMode) {
            val activity = resultView.activity
            // lifecycleScope cancels this coroutine if the activity is destroyed before the save
            // finishes.
            resultView.activity.lifecycleScope.launch {
                resultView.toSave(activity)
            }
        } else {
            resultView.activity.lifecycleScope.launch {
                resultView.savePdf()
            }
        }
    }
}
