/*
 * Applies one of ten numbered UI updates to a scan screen, chosen by action when the Runnable
 * runs. Actions 0 to 9 cast target to ScanImageActivityView, and any other action treats target as
 * toast text. Actions 1, 2, 3 and 9 end the same way: they refresh the display and dialog, then
 * set exportState to modeTable. They differ only in which toast, if any, they show.
 */
package app.task

import android.view.View
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.scan.ScanImageActivityView
import com.telrifen.cjsbds.ixrozo.scan.ScanImageVM
import com.talmevan.kitcommon.utils.showToast
import com.talmevan.kitcommon.utils.showToastRes

class ScanImageActionTask(
    private val target: Any,
    private val action: Int
) : Runnable {
    override fun run() {
        // Callers must pair action with target. For actions 0 to 9, a target that is not
        // ScanImageActivityView fails the cast with ClassCastException.
        when(action) {
            0 -> {
                val v = target as ScanImageActivityView
                val binding = v.mViewBinding
                with(binding) {
                    bottomBtnCover.visibility = View.GONE
                    scanLoadingLayout.root.setLoading(false)
                    progressLayout.root.visibility = View.GONE

                    v.setButtonsEnabled(true)
                    (v.viewModel as ScanImageVM?)?.let { vm ->
                        if (vm.ready.value == true) {
                            // The crop editor replaces the static crop image only when the view
                            // model exists and ready holds true. A null model, or a ready of false
                            // or null, leaves both views unchanged.
                            cropImageView.visibility = View.VISIBLE
                            ivCrop.visibility = View.GONE
                        }
                    }
                }
            }
            1 -> {
                val v = target as ScanImageActivityView
                v.refreshDisplay()
                showToastRes(R.string.scan_result_zhanghao)
                v.refreshDialogStatus()
                v.exportState = v.modeTable
            }
            2 -> {
                val v = target as ScanImageActivityView
                v.refreshDisplay()
                v.refreshDialogStatus()
                v.exportState = v.modeTable
            }
            3 -> {
                val v = target as ScanImageActivityView
                v.refreshDisplay()
                showToastRes(R.string.scan_server_error)
                v.refreshDialogStatus()
                v.exportState = v.modeTable
            }
            4 -> {
                val v = target as ScanImageActivityView
                // Action 4 hides and pauses the scan animation, and action 5 is its counterpart
                // that shows it and restarts it.
                v.mViewBinding.scanAnimationView.visibility = View.INVISIBLE
                v.mViewBinding.scanAnimationView.pauseAnimation()
            }
            5 -> {
                val v = target as ScanImageActivityView
                // The start time is stamped just before the animation is shown and played, so
                // timerStartTime matches the moment playback starts.
                v.timerStartTime = System.currentTimeMillis()
                v.mViewBinding.scanAnimationView.visibility = View.VISIBLE
                v.mViewBinding.scanAnimationView.playAnimation()
            }
            6 -> {
                val v = target as ScanImageActivityView
                // Actions 6 and 7 run identical steps. Unlike 1, 2, 3 and 9, they leave the dialog
                // status untouched.
                showToastRes(R.string.scan_noted)
                v.refreshDisplay()
                v.exportState = v.modeTable
            }
            7 -> {
                val v = target as ScanImageActivityView
                showToastRes(R.string.scan_noted)
                v.refreshDisplay()
                v.exportState = v.modeTable
            }
            8 -> {
                val v = target as ScanImageActivityView
                // Action 8 is a lighter form of action 0. It only removes the cover and re-enables
                // the buttons, and leaves the loading, progress and crop views as they are.
                v.mViewBinding.bottomBtnCover.visibility = View.GONE
                v.setButtonsEnabled(true)
            }
            9 -> {
                val v = target as ScanImageActivityView
                // Same steps and toast as action 1.
                v.refreshDisplay()
                showToastRes(R.string.scan_result_zhanghao)
                v.refreshDialogStatus()
                v.exportState = v.modeTable
            }
            else -> {
                // In the fallback, target must be a String, and it is used directly as the toast
                // message.
                showToast(target as String)
            }
        }
    }
}
