package com.telrifen.cjsbds.ixrozo.scranner.model

/**
 * Plain mutable holder. Status and recognizeType default to 0, but RecognizeObjModel starts status
 * at -1.
 */
class RecognizeInfo {
    var imagePath: String? = null
    var recognizeType = 0
    var fromSource: String? = null
    var status = 0
}
