package com.talmevan.kitcommon.base

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel

/**
 * onViewCreated and onViewDestroyed follow the fragment's view, which can come and go several
 * times while this object lasts as long as the fragment.
 */
abstract class FragmentView : IFragmentView {
    lateinit var mFragment: BaseFragment
    var mViewModel: ViewModel? = null

    /** The hosting fragment (the same object as mFragment). */
    open val fragment: BaseFragment
        get() = mFragment

    /** The activity the fragment is attached to; throws when it is not attached. */
    open val activity: FragmentActivity
        get() = mFragment.requireActivity()

    /** The view model the fragment handed over, or null when it has none. */
    open val viewModel: ViewModel?
        get() = mViewModel

    @JvmName("requireHostFragment")
    fun getFragment(): BaseFragment = mFragment

    /**
     * Unchecked cast: asking for a type other than the stored ViewModel fails where the result is
     * used, not here.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmName("getTypedViewModel")
    fun <VM : ViewModel> getViewModel(): VM = mViewModel as VM
    open fun onViewDestroyed(owner: LifecycleOwner) {}
    open fun onViewCreated(owner: LifecycleOwner) {}
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    /**
     * onPause, onStart and onStop are final, so subclasses cannot override them.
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

    final override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)

    }
}
