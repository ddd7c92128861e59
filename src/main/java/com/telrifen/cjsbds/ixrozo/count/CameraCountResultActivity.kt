/*
 * Hosts the count result screen by giving BaseActivity a CameraCountResultView and an
 * activity-scoped CameraCountResultVM, and drops the shared count data when destroyed.
 */
package com.telrifen.cjsbds.ixrozo.count

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.talmevan.kitcommon.base.ActivityView
import com.talmevan.kitcommon.base.BaseActivity

class CameraCountResultActivity : BaseActivity() {

    override fun createActivityView(): ActivityView {
        return CameraCountResultView()
    }

    override fun getViewModel(): ViewModel {
        return ViewModelProvider(this)[CameraCountResultVM::class.java]
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onDestroy() {
        super.onDestroy()
        // Otherwise the singleton would keep the last bean alive after the screen is gone.
        CameraCountResultDataManager.countData = null
    }
}
