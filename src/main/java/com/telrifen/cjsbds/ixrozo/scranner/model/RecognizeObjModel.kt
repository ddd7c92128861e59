package com.telrifen.cjsbds.ixrozo.scranner.model

import androidx.lifecycle.ViewModel

class RecognizeObjModel : ViewModel() {
    val model = RecognizeInfo()

    /**
     * Status starts at -1, so a fresh model differs from the class default of 0. Strings start
     * empty, not null.
     */
    init {
        model.imagePath = ""
        model.recognizeType = 0
        model.fromSource = ""
        model.status = -1
    }
}
