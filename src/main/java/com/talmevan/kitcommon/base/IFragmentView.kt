/*
 * Contract for a fragment's view object: it observes the lifecycle and inflates a binding against
 * the optional container. BaseFragment returns that binding's root from onCreateView.
 */
package com.talmevan.kitcommon.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.viewbinding.ViewBinding

interface IFragmentView : DefaultLifecycleObserver {
    fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding
}
