/*
 * Result fragment paired with CameraTranslateResultFragmentView. Its CameraTranslateFragmentVM
 * comes from ViewModelProvider(this), so the instance is scoped to this fragment and kept across
 * configuration changes.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.talmevan.kitcommon.base.BaseFragment
import com.talmevan.kitcommon.base.FragmentView

class CameraTranslateResultFragment : BaseFragment() {
    override fun getViewModel(): ViewModel =
        ViewModelProvider(this).get(CameraTranslateFragmentVM::class.java)
    override fun createFragmentView(): FragmentView = CameraTranslateResultFragmentView()
}
