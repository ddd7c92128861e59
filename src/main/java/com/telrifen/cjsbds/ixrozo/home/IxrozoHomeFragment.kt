/*
 * The home screen fragment, which builds its view from IxrozoFragmentView and supplies no
 * ViewModel, since getViewModel returns null.
 */
package com.telrifen.cjsbds.ixrozo.home

import androidx.lifecycle.ViewModel

import com.talmevan.kitcommon.base.BaseFragment
import com.talmevan.kitcommon.base.FragmentView

class IxrozoHomeFragment : BaseFragment() {

    override fun createFragmentView(): FragmentView? {
        return IxrozoFragmentView()
    }

    override fun getViewModel(): ViewModel? {
        return null
    }

}
