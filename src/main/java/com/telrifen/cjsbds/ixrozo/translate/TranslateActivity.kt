/*
 * Hosts the translation screen: the base activity builds its UI from TranslateView and is handed
 * TranslateVM through getViewModel.
 */
package com.telrifen.cjsbds.ixrozo.translate

import androidx.activity.viewModels
import androidx.lifecycle.ViewModel
import com.telrifen.cjsbds.ixrozo.bean.TranslateInfo
import com.talmevan.kitcommon.base.ActivityView
import com.talmevan.kitcommon.base.BaseActivity

class TranslateActivity : BaseActivity() {

    companion object {
        val pendingLanguages = arrayListOf<TranslateInfo>()
    }

    override fun createActivityView(): ActivityView {
        return TranslateView()
    }

    /**
     * The viewModels delegate creates the VM lazily, scoped to this activity, and keeps it across
     * configuration changes.
     */
    private val translateViewModel by viewModels<TranslateVM>()

    override fun getViewModel(): ViewModel {
       return translateViewModel
    }

}
