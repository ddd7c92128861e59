/*
 * Hosts the retouch screen by supplying a lazily created RetouchView as its view and a
 * RetouchModel as its view model.
 */
package com.telrifen.cjsbds.ixrozo.retouch.erase.photo.clonestamp

import androidx.activity.viewModels
import androidx.lifecycle.ViewModel
import com.talmevan.kitcommon.base.ActivityView
import com.talmevan.kitcommon.base.BaseActivity

class RetouchActivity : BaseActivity() {
    private val retouchView by lazy { RetouchView() }
    /**
     * viewModels scopes the model to this activity, so it outlives configuration changes.
     */
    private val retouchModelLazy by viewModels<RetouchModel>()

    override fun createActivityView(): ActivityView = retouchView

    override fun getViewModel(): ViewModel = retouchModelLazy

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
