/*
 * Process-wide holder of both texts the copy page shows and copies.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate.copy

object CameraTranslateCopyDataManager {
    var originalText: String = ""
    var translatedText: String = ""
}
