/*
 * Supplies the home screen's layout by inflating IxrozoFragmentHomeBinding for the FragmentView
 * base class.
 */
package com.telrifen.cjsbds.ixrozo.home

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import com.telrifen.cjsbds.databinding.IxrozoFragmentHomeBinding
import com.talmevan.kitcommon.base.FragmentView

class IxrozoFragmentView : FragmentView() {

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        // Passing false for attachToParent means the root is not added to the container here; the
        // container only supplies layout parameters.
        return IxrozoFragmentHomeBinding
            .inflate(inflater, container, false)
    }
}
