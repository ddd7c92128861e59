/*
 * On click, negates the view model's ready value, and skips this when the view model is null.
 */
package com.telrifen.cjsbds.ixrozo.scan

import android.view.View

internal class ReadyToggleListener(private val view: ScanImageActivityView) : (View) -> Unit {
    override fun invoke(v: View) {
        val vm=view.viewModel as ScanImageVM?
        vm?.ready?.apply {
            value=!value!!
        }
    }
}
