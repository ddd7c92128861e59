/*
 * Host fragment for the pulse home page; its view logic comes from PulseFragmentView and it
 * creates no ViewModel.
 */
package com.telrifen.cjsbds.bingronpulse.healthhome.ui

import androidx.lifecycle.ViewModel
import com.talmevan.kitcommon.base.BaseFragment
import com.talmevan.kitcommon.base.FragmentView

class PulseHomeFragment : BaseFragment() {
    override fun createFragmentView(): FragmentView {
        return PulseFragmentView()
    }

    override fun getViewModel(): ViewModel? {
        return null
    }

}
