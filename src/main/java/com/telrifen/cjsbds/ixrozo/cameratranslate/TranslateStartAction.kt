/*
 * Starts translating the page at one position, or only redraws that page when there is no view
 * model or a run is already active.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

public class TranslateStartAction(private val view: CameraTranslateResultFragmentView, private val position: Int) : Function1<Boolean, Unit> {
    override fun invoke(running: Boolean) {
        val vm = view.viewModel
        // While a whole-document check is running, the page is only redrawn.
        if (vm == null || vm.isRunning) {
            view.adapter.notifyItemChanged(position)
            return
        }
        val listener = TranslateListener(view, position)
        val activity = view.fragment.context ?: return

        val bean = CameraTranslateResultDataManager.pendingBeans.getOrNull(position)
        // Cancelling the earlier job first keeps at most one translation per page. The new job is
        // stored back on the page so the next call can cancel it.
        bean?.mTranslateJob?.cancel(null)
        if (bean != null) {
            bean.mTranslateJob = vm.viewModelScope.launch { vm.startTranslate(activity, bean, listener) }
        }
    }

}
