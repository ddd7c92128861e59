/*
 * Base for the object that inflates an activity's layout and observes that activity's lifecycle.
 * BaseActivity sets mActivity before calling inflateBinding, sets mViewModel after it, and
 * registers this object as a lifecycle observer. The lifecycle overrides only call super. onPause
 * and onStart are final, so subclasses can hook only create, resume, stop and destroy.
 */
package com.talmevan.kitcommon.base

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel

abstract class ActivityView : IActivityView {
    /**
     * Reading this before BaseActivity assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var mActivity: BaseActivity
    var mViewModel: ViewModel? = null

    /** The hosting activity (the same object as mActivity). */
    open val activity: BaseActivity
        get() = mActivity

    /** The view model the activity handed over, or null when it has none. */
    open val viewModel: ViewModel?
        get() = mViewModel

    /**
     * The activity property already compiles to a JVM getter named getActivity. This function is
     * renamed so the two signatures do not clash.
     */
    @JvmName("requireHostActivity")
    fun getActivity(): BaseActivity = mActivity

    /**
     * The cast is unchecked. A wrong VM type is not caught here, only where the caller uses the
     * result as its concrete type.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmName("getTypedViewModel")
    fun <VM : ViewModel> getViewModel(): VM = mViewModel as VM

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }


    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    final override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    final override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

}
