/*
 * Settings fragment that supplies IxrozoSettingFragmentView as its view and an IxrozoSettingVM
 * obtained through a ViewModelProvider scoped to this fragment.
 */
package com.telrifen.cjsbds.ixrozo.setting

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.talmevan.kitcommon.base.BaseFragment
import com.talmevan.kitcommon.base.FragmentView

class IxrozoSettingFragment : BaseFragment() {
    override fun createFragmentView(): FragmentView {
        return IxrozoSettingFragmentView()
    }

    override fun getViewModel(): ViewModel {
        return ViewModelProvider(this).get(IxrozoSettingVM::class.java)
    }
}
