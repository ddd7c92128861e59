/*
 * A base fragment that delegates its view to a required FragmentView. onCreate obtains that
 * object, sets the host and registers it as a lifecycle observer. onCreateView inflates the
 * binding through it, fetches the view model, hands it over and returns the binding root.
 * onViewCreated and onDestroyView forward to the FragmentView's hooks. Every lifecycle override
 * here is final, so subclasses customise behaviour only through the FragmentView.
 */
package com.talmevan.kitcommon.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding

abstract class BaseFragment : Fragment(),
    FragmentBinder {

    lateinit var fragmentView: FragmentView
    private var binding: ViewBinding? = null
    private var viewModel: ViewModel? = null


    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentView = createFragmentView()
            ?: throw Throwable("Must provide FragmentView instance,please create Object implements FragmentView!")
        fragmentView.mFragment = this
        lifecycle.addObserver(fragmentView)

    }


    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // The container is passed so inflation can use the parent's layout params.
        binding = fragmentView.inflateBinding(inflater, container)
        viewModel = getViewModel()
        fragmentView.mViewModel = viewModel
        return binding?.root
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // The hook runs before the binding reference is dropped.
        fragmentView.onViewDestroyed(this)
        binding = null
    }

    final override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

    }


    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragmentView.onViewCreated(this)
    }

    final override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (::fragmentView.isInitialized) {

        }
    }
}
