/*
 * Chooses which home page to show inside the host fragment's container, based on the stored
 * boolean key_is_home_measured. When it is true, the page is HealthHomeFragmentWithData under the
 * tag HomeFragmentNew; when false, it is HealthHomeEmptyFragment under its own class name.
 * attachHomeFragment installs the first choice, and onResume checks again so the page follows the
 * flag after it changes.
 */
package com.telrifen.cjsbds.bingronpulse.healthhome.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.bingronpulse.measure.front.fake.sp.PulsePreferences
import com.telrifen.cjsbds.databinding.AiWnFragHomeBinding
import com.talmevan.kitcommon.base.FragmentView

class PulseFragmentView : FragmentView() {
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return AiWnFragHomeBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(owner: LifecycleOwner) {
        super.onViewCreated(owner)

        val measured = PulsePreferences.getPreferences().getBoolean("key_is_home_measured", false)

        val page = if (measured) {
            HealthHomeFragmentWithData()
        } else {
            HealthHomeEmptyFragment()
        }

        val pageTag = if (measured) {
            "HomeFragmentNew"
        } else {
            "HealthHomeEmptyFragment"
        }
        // The tag given here is what onResume later searches for, so each tag and fragment class
        // must stay paired.
        getFragment().childFragmentManager.beginTransaction()
            .replace(
                R.id.container,
                page,
                pageTag
            )
            .commit()

    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)


        // Example: if the flag is false at attach, the empty page goes in; once the flag turns
        // true, the lookup for HomeFragmentNew returns null and the data page replaces it.
        val expectedTag = if (PulsePreferences.getPreferences().getBoolean("key_is_home_measured", false)) {
            "HomeFragmentNew"
        } else {
            "HealthHomeEmptyFragment"
        }
        val existingPage = getFragment().childFragmentManager.findFragmentByTag(expectedTag)
        // When the expected page is already present nothing is replaced, so an unchanged flag
        // keeps the existing child and its state.
        if (existingPage == null) {
            val measured = PulsePreferences.getPreferences().getBoolean("key_is_home_measured", false)

            val page =
                if (measured) {
                    HealthHomeFragmentWithData()
                } else {
                    HealthHomeEmptyFragment()
                }

            val pageTag =
                if (measured) {
                    "HomeFragmentNew"
                } else {
                    "HealthHomeEmptyFragment"
                }
            getFragment().childFragmentManager.beginTransaction()
                .replace(
                    R.id.container,
                    page,
                    pageTag
                )
                .commit()
        }

    }

}
