/*
 * Supplies BaseFragment with this screen's view and a fragment-scoped view model, while also
 * reaching a view model shared with the host activity.
 */
package com.telrifen.cjsbds.ixrozo.document.target

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.talmevan.kitcommon.base.BaseFragment
import com.talmevan.kitcommon.base.FragmentView

class ShowTargetDirectoryFragment : BaseFragment() {


    /**
     * Resolved lazily from the host activity's store, so fragments of that activity share one
     * instance.
     */
    val activityViewModel: ShowTargetDirectoryActivityVM by activityViewModels()

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    override fun createFragmentView(): FragmentView {
        return ShowTargetDirectoryFragmentView()
    }

    override fun getViewModel(): ViewModel {
        // Scoped to this fragment, so repeated calls return the same instance while its store
        // lives.
        return ViewModelProvider(this).get(ShowTargetDirectoryFragmentVM::class.java)
    }


}
