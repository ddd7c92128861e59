/*
 * Switches the home screen between its first two tabs on click. The action fixed at construction
 * picks the tab, which is marked selected and then shown in the pager without a scroll animation.
 */
package app.identify.listeners

import android.view.View
import com.telrifen.cjsbds.identify.main.HomeActivity

class HomeTabClickListener(val activity: HomeActivity, val action: Int)
    : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                activity.selectTab(0)
                activity.binding.vp.setCurrentItem(0, false)
            }

            1 -> {
                activity.selectTab(1)
                activity.binding.vp.setCurrentItem(1, false)
            }

            else -> activity.viewModel.errorData.value = 0
        }
    }
}
