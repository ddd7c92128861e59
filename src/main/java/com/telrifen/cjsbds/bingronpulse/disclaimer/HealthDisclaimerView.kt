/*
 * Inflates the disclaimer layout and finishes the host activity when either the back image or the
 * confirm text is tapped.
 */
package com.telrifen.cjsbds.bingronpulse.disclaimer

import android.view.LayoutInflater

import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

import com.telrifen.cjsbds.databinding.AiWnActivityHealthDisclaimerLayoutBinding
import com.talmevan.kitcommon.base.ActivityView
import com.talmevan.kitcommon.utils.onClick

class HealthDisclaimerView : ActivityView() {
    private var binding: AiWnActivityHealthDisclaimerLayoutBinding? = null
    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        // The binding is kept in a field so onCreate can attach click handlers to its views.
        binding = AiWnActivityHealthDisclaimerLayoutBinding.inflate(inflater)
        return binding!!
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        binding?.backImage?.onClick {
            activity.finish()
        }
        binding?.confirmText?.onClick {
            activity.finish()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Clearing the reference lets the inflated views be released once the screen is destroyed.
        binding = null
    }
}
