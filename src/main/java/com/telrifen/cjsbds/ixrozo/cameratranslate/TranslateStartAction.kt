package com.telrifen.cjsbds.ixrozo.cameratranslate

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

public class TranslateStartAction(private val view: CameraTranslateResultFragmentView, private val position: Int) : Function1<Boolean, Unit> {
    override fun invoke(running: Boolean) {
        val vm = view.viewModel as CameraTranslateFragmentVM?
        if (vm?.isRunning != true) {
            view.adapter.notifyItemChanged(position)
            return
        }
        // Listeners are cached per position so repeat starts reuse one, and with no cache the
        // listener is null.
        val listener = vm.base64Cache?.let {
            it[position] ?: TranslateListener(view, position).apply {
                it[position] = this
            }
        }
        val activity = view.fragment.context

        val bean = CameraTranslateResultDataManager.pendingBeans.getOrNull(position)
        // The earlier job for this row is cancelled so that only the newest translation keeps
        // running.
        bean?.mTranslateJob?.cancel(null)
        if (bean != null) {
            bean.mTranslateJob = vm.viewModelScope.launch { vm.startTranslate(activity, bean, listener) }
        }
    }

}
