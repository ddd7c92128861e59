/*
 * Hilt-injected activity that hands its view layer to RecognizeObjView and exposes a lazily
 * created RecognizeObjModel as its view model.
 */
package com.telrifen.cjsbds.ixrozo.scranner

import androidx.activity.viewModels
import androidx.lifecycle.ViewModel
import com.telrifen.cjsbds.ixrozo.scranner.model.RecognizeObjModel
import com.talmevan.kitcommon.base.ActivityView
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RecognizeObjActivity :  Hilt_RecognizeObjActivity() {

    companion object {
        const val initialIndex = 0
    }

    val viewModelLazy: RecognizeObjModel by viewModels<RecognizeObjModel>()

    override fun createActivityView(): ActivityView {
        return RecognizeObjView()
    }

    /**
     * Returns the one lazily built model, which RecognizeObjView casts back to RecognizeObjModel.
     */
    override fun getViewModel(): ViewModel {
        return viewModelLazy
    }
}
