/*
 * Hosts the camera preview screen: it builds CameraPreviewFragmentView for its UI and returns no
 * ViewModel of its own, while previewModel lazily resolves a CameraPreviewModel shared with the
 * hosting activity.
 */
package com.telrifen.cjsbds.ixrozo.scranner.preview

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModel

import com.telrifen.cjsbds.ixrozo.scranner.CameraPreviewModel
import com.talmevan.kitcommon.base.BaseFragment
import com.talmevan.kitcommon.base.FragmentView

class CameraPreviewFragment : BaseFragment() {
    private val previewModel by activityViewModels<CameraPreviewModel>()

    override fun createFragmentView(): FragmentView = CameraPreviewFragmentView()

    override fun getViewModel(): ViewModel? {
        return null
    }
}
