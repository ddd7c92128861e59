/*
 * Screen that pairs a ScanImageActivityView with an activity-scoped ScanImageVM and sends the back
 * button to that view.
 */
package com.telrifen.cjsbds.ixrozo.scan

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.talmevan.kitcommon.base.ActivityView
import com.talmevan.kitcommon.base.BaseActivity

@Deprecated("Use ScanMultiImagesActivity instead")
class ScanImageActivity : BaseActivity() {

    override fun createActivityView(): ActivityView {
        return ScanImageActivityView()
    }

    override fun getViewModel(): ViewModel {
        // Keyed on this activity, so the same ScanImageVM is returned after configuration changes.
        return ViewModelProvider(this)[ScanImageVM::class.java]
    }

    override fun onBackPressed() {
        // The cast holds because createActivityView supplies this type; super is not called, so
        // any default back behavior rests on handleBack.
        val view = activityView as ScanImageActivityView
        view.handleBack()
    }
}
