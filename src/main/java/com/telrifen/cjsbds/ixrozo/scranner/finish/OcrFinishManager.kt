/*
 * Holds one process-wide image path for the OCR finish screen, starting empty.
 */
package com.telrifen.cjsbds.ixrozo.scranner.finish

abstract class OcrFinishManager {
    companion object {
        var imagePath: String = ""
    }
}
