/*
 * Shows one directory level of the move screen, building its view from
 * DirectoryMoveManagerFragmentView and taking its own DirectoryMoveManagerFragmentVM from a
 * fragment-scoped provider.
 */
package com.telrifen.cjsbds.ixrozo.document.move

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.talmevan.kitcommon.base.BaseFragment
import com.talmevan.kitcommon.base.FragmentView

class DirectoryMoveManagerFragment : BaseFragment() {
    /**
     * activityViewModels yields the activity's instance, the same one the activity view collects
     * events from.
     */
    private val activityViewModel: DirectoryMoveManagerActivityVM by activityViewModels()

    override fun createFragmentView(): FragmentView {
        return DirectoryMoveManagerFragmentView()
    }

    override fun getViewModel(): ViewModel {
        return ViewModelProvider(this).get(DirectoryMoveManagerFragmentVM::class.java)
    }

}
