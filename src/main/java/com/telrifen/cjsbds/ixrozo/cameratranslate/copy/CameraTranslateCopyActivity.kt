/*
 * Hosts the copy page: the base activity uses a CameraTranslateCopyVM and a
 * CameraTranslateCopyView, and destruction empties the shared texts.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate.copy

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.talmevan.kitcommon.base.ActivityView
import com.talmevan.kitcommon.base.BaseActivity

/**
 * copy page
 */
class CameraTranslateCopyActivity : BaseActivity() {

    companion object{
        const val defaultValue: Int = 0
    }

    override fun getViewModel(): ViewModel {
        return ViewModelProvider(this).get(CameraTranslateCopyVM::class.java)
    }

    override fun createActivityView(): ActivityView {
        return CameraTranslateCopyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Empties the singleton so a later opening of this page doesn't show these texts.
        CameraTranslateCopyDataManager.originalText = ""
        CameraTranslateCopyDataManager.translatedText = ""
    }
}
