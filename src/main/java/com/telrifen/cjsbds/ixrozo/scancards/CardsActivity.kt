/*
 * Hosts the cards screen with a CardsActivityView and a CardsViewModel. ViewModelProvider keeps
 * the same model for this activity across configuration changes.
 */
package com.telrifen.cjsbds.ixrozo.scancards

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.talmevan.kitcommon.base.ActivityView
import com.talmevan.kitcommon.base.BaseActivity

class CardsActivity : BaseActivity() {

    companion object {
        const val DEFAULT_FROM = 0
    }

    override fun createActivityView(): ActivityView {
        return CardsActivityView()
    }

    override fun getViewModel(): ViewModel {
        return ViewModelProvider(this)[CardsViewModel::class.java]
    }

    /**
     * When the view reports isFiltered, back finishes the activity at once; otherwise it shows the
     * cancel dialog first.
     */
    override fun onBackPressed() {
        val view = activityView as CardsActivityView
        if (view.isFiltered) {
            view.activity.finish()
        } else {
            view.cancelDialog.value.show()
        }
    }

}
