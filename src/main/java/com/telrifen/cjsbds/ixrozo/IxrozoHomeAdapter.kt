/*
 * Supplies ViewPager2 with three pages (home, document and setting fragments), each created fresh
 * for its position, while FragmentStateAdapter keeps and restores their state as the user pages.
 */
package com.telrifen.cjsbds.ixrozo

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.telrifen.cjsbds.ixrozo.document.IxrozoDocumentFragment
import com.telrifen.cjsbds.ixrozo.home.IxrozoHomeFragment
import com.telrifen.cjsbds.ixrozo.setting.IxrozoSettingFragment

class IxrozoHomeAdapter(
    activity: FragmentActivity,
) : FragmentStateAdapter(activity) {

    /**
     * Must match the three positions that createFragment handles.
     */
    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> IxrozoHomeFragment()
            1 -> IxrozoDocumentFragment()
            2 -> IxrozoSettingFragment()
            else -> IxrozoHomeFragment()
        }
    }
}
