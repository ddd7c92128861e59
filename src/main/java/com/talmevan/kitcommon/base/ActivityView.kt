package com.talmevan.kitcommon.base

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel

/**
 * Observes its BaseActivity's lifecycle; mActivity is set before inflateBinding runs, mViewModel
 * only after it.
 */
abstract class ActivityView : IActivityView {
    lateinit var mActivity: BaseActivity
    var mViewModel: ViewModel? = null

    /**
     * Unchecked cast: asking for a type other than the stored ViewModel fails where the result is
     * used, not here.
     */
    @Suppress("UNCHECKED_CAST")
    fun <VM : ViewModel> getViewModel(): VM = mViewModel as VM

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }


    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    /**
     * onPause and onStart are final, so subclasses cannot react to them.
     */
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
