package com.telrifen.cjsbds.ixrozo.scranner.model

/**
 * Plain mutable holder read by the recognition screens (CropFragment). modelId and sourceType
 * default to 0, but RecognizeObjModel starts modelId at -1.
 */
class RecognizeInfo {
    var url: String = ""
    var sourceType = 0
    var mediaType: String = ""
    var modelId = 0
}
