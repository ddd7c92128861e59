/*
 * Hosts the health disclaimer screen by handing the base activity a HealthDisclaimerView to supply
 * its content.
 */
package com.telrifen.cjsbds.bingronpulse.disclaimer

import androidx.lifecycle.ViewModel

import com.talmevan.kitcommon.base.ActivityView
import com.talmevan.kitcommon.base.BaseActivity

class HealthDisclaimerActivity : BaseActivity() {
    companion object{
        const val defaultCode = 0
    }
    override fun createActivityView(): ActivityView {
        return HealthDisclaimerView()
    }

    /**
     * No view model is needed, since the view only finishes the activity.
     */
    override fun getViewModel(): ViewModel? {
        return null
    }
}
