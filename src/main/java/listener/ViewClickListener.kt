package listener

import android.view.View
import com.telrifen.cjsbds.ixrozo.scranner.CameraPreviewActivity
import com.telrifen.cjsbds.ixrozo.scranner.ScannerPreviewPageManager
import com.telrifen.cjsbds.ixrozo.scranner.finish.OcrFinishActivityView

/**
 * Buttons of the OCR finish screen, told apart by id: 0 closes the screen, 1 goes back to the
 * camera for another scan of the same type, 2 closes the screen (the saved record is in the
 * documents list).
 */
class ViewClickListener(private val view: OcrFinishActivityView, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = view.activity
        if (id == 1) {
            CameraPreviewActivity.start(activity, ScannerPreviewPageManager.scanType)
        }
        activity.finish()
    }
}
