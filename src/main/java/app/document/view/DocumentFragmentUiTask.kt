/*
 * Runnable that applies one UI step to the document fragment view, chosen by mode: 0 hides the
 * keyboard and clears search focus, 1 toggles the empty layout, 2 shows a loading dialog, and any
 * other value dismisses it.
 */
package app.document.view

import android.view.View
import androidx.lifecycle.Lifecycle
import com.telrifen.cjsbds.ixrozo.document.IxrozoDocumentFragmentView
import com.telrifen.cjsbds.ixrozo.document.IxrozoDocumentVM
import com.telrifen.cjsbds.identify.picker.LoadingDialog
import com.talmevan.kitcommon.base.KeyboardUtils

class DocumentFragmentUiTask ( private val fragment: IxrozoDocumentFragmentView, val mode: Int) : Runnable{
    override fun run() {
        when(mode){
            0->{
                KeyboardUtils.hideSoftInput(fragment.binding?.etSearch)
                fragment.binding?.etSearch?.clearFocus()
            }
            1->{
                (fragment.viewModel as IxrozoDocumentVM?)?.selectedFiles?.let {
                    // The empty layout is visible only when selectedFiles is empty, so zero
                    // selections show it; nothing changes when the view model or its list is null.
                    fragment.binding?.emptyLayout?.contentLayout?.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
                }
            }
            2->{
                if (fragment.loadingDialog == null){
                    fragment.fragment.activity?.let{
                        fragment.loadingDialog = LoadingDialog(it)
                    }
                }
                if (fragment.fragment.lifecycle.currentState == Lifecycle.State.RESUMED){
                    fragment.loadingDialog?.show()
                }
            }
            else -> fragment.loadingDialog?.dismiss()
        }
    }
}
