/*
 * Supplies the activity's layout: its only override inflates ActivityCameraTranslateLayoutBinding
 * and returns it as the screen's binding.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.telrifen.cjsbds.databinding.ActivityCameraTranslateLayoutBinding
import com.talmevan.kitcommon.base.ActivityView

class CameraTranslateResultActivityView : ActivityView() {
    override fun inflateBinding(inflater: LayoutInflater): ViewBinding =
        ActivityCameraTranslateLayoutBinding.inflate(inflater)

}
