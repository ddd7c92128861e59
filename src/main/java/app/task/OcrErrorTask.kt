/*
 * Handles a failed OCR result on the view: it refreshes the display, toasts the error message
 * ("error" when it has none), refreshes the dialog and sets exportState to modeTable.
 */
package app.task

import com.baidu.ocr.sdk.exception.OCRError
import com.telrifen.cjsbds.ixrozo.scan.ScanImageActivityView
import com.talmevan.kitcommon.utils.showErrorToast

class OcrErrorTask(
    private val view: ScanImageActivityView,
    private val error: OCRError,
    private val type: Int
) : Runnable {
    override fun run() {
        view.refreshDisplay()
        val msg = error.message ?: "error"
        showErrorToast(msg)
        view.refreshDialogStatus()
        view.exportState = view.modeTable
    }
}
