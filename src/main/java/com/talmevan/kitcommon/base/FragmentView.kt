package com.talmevan.kitcommon.base

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel

/**
 * onViewCreated and onViewDestroyed follow the fragment's view, which can come and go several
 * times while this object lasts as long as the fragment.
 */
abstract class FragmentView : IFragmentView {
    lateinit var mFragment: BaseFragment

    lateinit var viewModel: ViewModel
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
