/*
 * Reads the scan type from the activity intent's "type" extra, with 0 as the default.
 */
package com.telrifen.cjsbds.ixrozo.scan

internal class CurrentTypeProvider(private val view: ScanImageActivityView) : () -> Int{
    override fun invoke(): Int {
        return view.activity.intent.getIntExtra("type", 0)
    }
}
