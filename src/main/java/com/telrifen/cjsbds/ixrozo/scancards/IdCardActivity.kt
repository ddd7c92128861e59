/*
 * Hosts IdCardActivityView without a ViewModel and makes the back button depend on the view's
 * state.
 */
package com.telrifen.cjsbds.ixrozo.scancards

import androidx.lifecycle.ViewModel
import com.talmevan.kitcommon.base.ActivityView
import com.talmevan.kitcommon.base.BaseActivity

@Deprecated("Use CardsActivity instead")
class IdCardActivity : BaseActivity() {

    override fun createActivityView(): ActivityView {
        return IdCardActivityView()
    }

    override fun getViewModel(): ViewModel? {
        return null
    }

    /**
     * Back finishes only when clipEnabled is true; otherwise it shows the cancel dialog if one is
     * set.
     */
    override fun onBackPressed() {
        (activityView as IdCardActivityView).run {
            if (clipEnabled) activity.finish()
            else cancelDialog.value?.show()
        }
    }
}
