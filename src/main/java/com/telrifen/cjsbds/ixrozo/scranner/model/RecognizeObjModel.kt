package com.telrifen.cjsbds.ixrozo.scranner.model

import androidx.lifecycle.ViewModel

class RecognizeObjModel : ViewModel() {
    val info = RecognizeInfo()

    /**
     * modelId starts at -1, so a fresh model differs from the class default of 0. Strings start
     * empty, not null.
     */
    init {
        info.url = ""
        info.sourceType = 0
        info.mediaType = ""
        info.modelId = -1
    }
}
