/*
 * Save button handler. If an activity is attached and no translation is running, it starts a
 * result check in the view model's coroutine scope with a SaveTranslateListener.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.telrifen.cjsbds.R
import com.talmevan.kitcommon.utils.showToast

internal class SaveClick(private val fragmentView: CameraTranslateResultFragmentView) :
    (View) -> Unit {
    override fun invoke(view: View) {
        val activity = fragmentView.fragment.activity ?: return
        // While a translation is running, saving only shows a toast.
        if (fragmentView.viewModel?.isRunning == true) {
            showToast(R.string.multipage_translate_running)
        } else {
            val vm = fragmentView.viewModel ?: return
            vm.viewModelScope.launch {
                vm.startCheckResult(SaveTranslateListener(fragmentView, activity), activity)
            }
        }
    }
}
