/*
 * Supplies the ViewPager2 with the report's fixed pair of pages, creating each fragment on demand.
 */
package com.telrifen.cjsbds.bingronpulse.measure.report.ui.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.telrifen.cjsbds.bingronpulse.measure.report.ui.fragment.PulseIllnessRiskListFragment
import com.telrifen.cjsbds.bingronpulse.measure.report.ui.fragment.PulsePrimaryIndexListFragment

/**
 * The report's two tabs: the primary indices and the illness risks.
 */
class ViewPager2FragmentsAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = 2

    /**
     * Any position other than 0 gives the risk list; with a count of 2, that is only position 1.
     */
    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> PulsePrimaryIndexListFragment()
        else -> PulseIllnessRiskListFragment()
    }
}
