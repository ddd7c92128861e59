/*
 * Contract for an activity's view object: it observes the lifecycle and inflates the binding whose
 * root BaseActivity sets as content.
 */
package com.talmevan.kitcommon.base

import android.view.LayoutInflater
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.viewbinding.ViewBinding

interface IActivityView : DefaultLifecycleObserver {
    fun inflateBinding(inflater: LayoutInflater): ViewBinding
}
