/*
 * Builds a fresh multi-result pager adapter each time it is called, using the view's activity as
 * context and an empty item list.
 */
package com.telrifen.cjsbds.ixrozo.scanresult

internal class AdapterFactory(
    private val view: ScanMultiResultView
) : () -> ScanMultiResultView.ScanMultiResultAdapter {

    override fun invoke(): ScanMultiResultView.ScanMultiResultAdapter {
        return ScanMultiResultView.ScanMultiResultAdapter().apply {
            context = view.activity
            items = ArrayList()
        }
    }
}
