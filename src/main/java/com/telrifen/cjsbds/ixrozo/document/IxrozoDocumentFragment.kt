/*
 * Gives the base fragment the document screen's view and a fragment-scoped view model, and shares
 * HomeViewModel with the host activity.
 */
package com.telrifen.cjsbds.ixrozo.document

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.telrifen.cjsbds.identify.HomeViewModel
import com.talmevan.kitcommon.base.BaseFragment
import com.talmevan.kitcommon.base.FragmentView

class IxrozoDocumentFragment : BaseFragment() {

    val homeViewModel: HomeViewModel by activityViewModels()


    override fun createFragmentView(): FragmentView {
        return IxrozoDocumentFragmentView()
    }

    override fun getViewModel(): ViewModel {
        // Scoping the provider to this fragment means repeated calls return the same cached
        // instance while the fragment's store lives.
        return ViewModelProvider(this).get(IxrozoDocumentVM::class.java)
    }


}
