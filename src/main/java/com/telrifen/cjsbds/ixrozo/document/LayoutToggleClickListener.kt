/*
 * Flips the document list between grid and list on click by calling the view model's
 * updateLayoutMode on an IO coroutine, with a LayoutModeChangeAction as the callback.
 */
package com.telrifen.cjsbds.ixrozo.document

import android.view.View
import androidx.lifecycle.viewModelScope
import com.talmevan.kitcommon.log.LogHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LayoutToggleClickListener(private val fragmentView: IxrozoDocumentFragmentView) :
    (View) -> Unit {

    override fun invoke(view: View) {
        val recyclerView = fragmentView.binding?.rvDocument ?: return
        val viewModel = fragmentView.viewModel as IxrozoDocumentVM?
        // Switch to the other layout mode
        val nextViewType = if (viewModel?.isGridModel() == true) 0 else 1
        val vm = viewModel
        if (vm == null) {
            return
        }

        val changeCallback = LayoutModeChangeAction(view, recyclerView, fragmentView)
        if (nextViewType == vm.layoutModel) {
            LogHelper.d("IxrozoDocumentVM", "模式没有变化")
            return
        }

        // The coroutine is launched in viewModelScope on Dispatchers.IO, so it is cancelled when
        // the view model is cleared.
        vm.viewModelScope.launch(Dispatchers.IO) {
            vm.updateLayoutMode(nextViewType, changeCallback)
        }
    }
}
