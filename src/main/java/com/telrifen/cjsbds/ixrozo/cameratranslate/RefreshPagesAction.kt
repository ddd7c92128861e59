/*
 * Syncs the page counter and adapter with pendingBeans. The adapter gets a copy of the list, so
 * later changes to pendingBeans need another refresh.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate

internal class RefreshPagesAction(private val fragmentView: CameraTranslateResultFragmentView) : () -> Unit {
    override fun invoke() {
        fragmentView.binding?.pageNumberView?.setPageCount(CameraTranslateResultDataManager.pendingBeans.size)
        fragmentView.adapter.setItems(ArrayList<Any>(CameraTranslateResultDataManager.pendingBeans))
    }
}
