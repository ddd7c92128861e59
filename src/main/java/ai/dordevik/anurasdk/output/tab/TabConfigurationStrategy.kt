/*
 * Titles the tabs for a TabLayoutMediator. Position 0 gets the primary-index title, and every
 * later position gets the illness-risk title, so a pager with more than two pages repeats the
 * second title.
 */
package ai.dordevik.anurasdk.output.tab

import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.telrifen.cjsbds.R

/**
 * Tab titles of the pulse report pager: primary indices, then illness risks.
 */
@Suppress("UNUSED_PARAMETER")
class TabConfigurationStrategy(private val fragment: Fragment, type: Int) :
    TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = fragment.getString(
            if (position == 0) R.string.measure_report_tab_primary_index else R.string.measure_report_tab_illness_risk
        )
    }
}
