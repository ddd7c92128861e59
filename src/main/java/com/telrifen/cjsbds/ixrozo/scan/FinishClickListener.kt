/*
 * Click handler that closes the screen by finishing the host activity.
 */
package com.telrifen.cjsbds.ixrozo.scan

import android.view.View

internal class FinishClickListener(private val view: ScanImageActivityView) : (View) -> Unit {
    override fun invoke(v: View) {
        view.activity.finish()
    }
}
