/*
 * Applies one of eleven UI updates to the multi-image scan screen: ten numbered ones selected by
 * actionType, which defaults to 0, plus a failure fallback. Most branches set exportState to 2 or
 * 3 and call refreshAdapterUi, so the list reflects the new state. Branches 1 to 3 also put the
 * item at currentPosition into crop state with its changed image. Branch 6 leaves the screen for
 * the result activity. Any unlisted actionType is treated as a failure.
 */
package app.task

import android.content.Intent
import android.view.View
import com.ixrozo.pay.manager.FreeUseManager
import com.ixrozo.pay.utils.NetworkUtil
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.scan.ScanMultiImagesActivityView
import com.telrifen.cjsbds.ixrozo.scanresult.ScanMultiResultActivity
import com.talmevan.kitcommon.log.LogHelper
import com.talmevan.kitcommon.utils.showToastRes

class ScanMultiActionTask(
    private val owner: ScanMultiImagesActivityView,
    private val actionType: Int = 0
) : Runnable {
    override fun run() {
        when (actionType) {
            0 -> {
                // Action 0 undoes the whole busy overlay, including the blur background. Action 9
                // repeats only its cover and button part.
                owner.mViewBinding.bottomBtnCover.visibility = View.GONE
                owner.mViewBinding.ivBlurBg.visibility = View.GONE
                owner.mViewBinding.scanLoadingLayout.root.setLoading(false)
                owner.mViewBinding.progressLayout.root.visibility = View.GONE
                owner.setButtonsEnabled(true)
            }
            1 -> {
                // Unlike 2 and 3, action 1 skips resetScanningState and calls refreshAdapterUi
                // before editing the bean rather than after.
                owner.exportState = 2
                owner.refreshAdapterUi()
                // Because getOrNull is used, an out-of-range currentPosition skips the bean
                // updates instead of throwing, and updateCropText still runs.
                val bean = owner.mAdapter.mList.getOrNull(owner.currentPosition)
                LogHelper.log("ScanMultiImagesActivityView", "设置状态")
                bean?.inCropState = true
                bean?.useChangedImg = true
                owner.updateCropText()
            }
            2 -> {
                owner.resetScanningState()
                owner.exportState = 2
                val bean = owner.mAdapter.mList.getOrNull(owner.currentPosition)
                LogHelper.log("ScanMultiImagesActivityView", "设置状态")
                bean?.inCropState = true
                bean?.useChangedImg = true
                owner.updateCropText()
                owner.refreshAdapterUi()
            }
            3 -> {
                owner.resetScanningState()
                owner.exportState = 2
                // Identical to action 2.
                val bean = owner.mAdapter.mList.getOrNull(owner.currentPosition)
                LogHelper.log("ScanMultiImagesActivityView", "设置状态")
                bean?.inCropState = true
                bean?.useChangedImg = true
                owner.updateCropText()
                owner.refreshAdapterUi()
            }
            4 -> {
                showToastRes(R.string.scan_noted)
                owner.refreshAdapterUi()
                // Action 4 leaves exportState at 3, while actions 1, 2, 3, 6 and 8 use 2.
                owner.exportState = 3
            }
            5 -> { // Stop the animation of every item
                owner.mAdapter.mList.forEach { it.isAnimationPlay = false }
                // The flag is cleared on every bean, so the whole list is invalidated rather than
                // single item ranges.
                owner.mAdapter.notifyDataSetChanged()
            }
            6 -> { // Jump to Result
                // A free use is counted before navigating. Action 8 counts one too but stays on
                // this screen.
                FreeUseManager.countFreeUse()
                owner.resetScanningState()
                owner.exportState = 2
                owner.refreshAdapterUi()
                owner.updateCropText()

                val currentContext = owner.activity
                val intent = Intent(currentContext, ScanMultiResultActivity::class.java).apply {
                    putExtra("is_form_document_list", false)
                }
                currentContext.startActivity(intent)
                // The result activity is started before this activity finishes, so the user lands
                // on the results and this screen leaves the back stack.
                owner.activity.finish()
            }
            7 -> {
                // Without a connection, the toast is scan_network_error. Otherwise it is
                // scan_result_wu_biaoge. Scanning state is reset either way.
                if (!NetworkUtil.hasInternetConnection(owner.activity)) {
                    showToastRes(R.string.scan_network_error)
                } else {
                    showToastRes(R.string.scan_result_wu_biaoge)
                }
                owner.resetScanningState()
                owner.exportState = 3
                owner.refreshAdapterUi()
            }
            8 -> {
                FreeUseManager.countFreeUse()
                owner.updateCropText()
                owner.resetScanningState()
                owner.exportState = 2
                owner.refreshAdapterUi()
            }
            9 -> {
                owner.mViewBinding.bottomBtnCover.visibility = View.GONE
                owner.setButtonsEnabled(true)
            }
            else -> {
                // Any other actionType dismisses the loading dialog, shows scan_fail and returns
                // exportState to 2.
                owner.loadingDialog.dismiss()
                showToastRes(R.string.scan_fail)
                owner.exportState = 2
                owner.refreshAdapterUi()
            }
        }
    }
}
