/*
 * Hosts the extract-text screen, letting BaseActivity pair ExtractTextVM with ExtractTextView, and
 * wipes the shared ExtractTextDataManager results when destroyed.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate.extract

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.talmevan.kitcommon.base.ActivityView
import com.talmevan.kitcommon.base.BaseActivity

class ExtractTextActivity : BaseActivity() {

    companion object {
        @JvmField val DEFAULT_VALUE2 = 0
    }

    override fun getViewModel(): ViewModel {
        return ViewModelProvider(this).get(ExtractTextVM::class.java)
    }

    override fun createActivityView(): ActivityView {
        return ExtractTextView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only items and scanData are reset here; pending and timestamp keep their values.
        ExtractTextDataManager.items.clear()
        ExtractTextDataManager.scanData = null
    }
}
