/*
 * Serves the multi-image screen as both a page-number listener and an activity result callback,
 * with type choosing how a result is handled. A page change moves currentPosition and the view
 * pager together. For type 0, the result is a replacement image path that overwrites the current
 * item. For any other type, the result value is ignored, and the number of list items beyond
 * owner.tableIndex decides the work. Both result paths finish with autoBoxChoose for VIP users and
 * originBitmap otherwise.
 */
package app.task

import androidx.activity.result.ActivityResultCallback
import com.ixrozo.pay.PayHelper
import com.telrifen.cjsbds.ixrozo.scan.ScanMultiImagesActivityView
import com.telrifen.cjsbds.ixrozo.scan.ScanTextTableManager
import com.telrifen.cjsbds.ixrozo.widget.PageNumberView
import com.talmevan.kitcommon.log.LogHelper

class ScanMultiPageCallback(
    private val owner: ScanMultiImagesActivityView,
    private val type: Int // 0: Replace
) : PageNumberView.Listener, ActivityResultCallback<Any?> {

    // --- PageNumberView.Listener ---
    override fun onPageChanged(first: Int, last: Int) {
        // Only first is used and last is ignored, so currentPosition follows the start of the
        // reported range.
        owner.currentPosition = first
        owner.mViewBinding.viewPager.currentItem = first
    }

    // --- ActivityResultCallback ---
    override fun onActivityResult(result: Any?) {
        when (type) {
            0 -> { // Replace Pic
                val path = result as String?
                LogHelper.log("ScanMultiImagesActivityView", "initActivityResult mReplacePicLauncher = $path")
                // A blank path leaves the current item untouched and skips the follow-up image
                // processing.
                if (path!!.isNotBlank()) {
                    // A new ImageScannerData is built from the path, and its fields are copied
                    // onto the existing bean. The list keeps the same object, but its paths,
                    // bitmaps, crop, rotation and earlier scan results are replaced by the new
                    // data's values.
                    val data = ScanTextTableManager.ImageScannerData(path)
                    // currentPosition must be a valid index here, because mList is indexed
                    // directly without a bounds check.
                    owner.mAdapter.mList[owner.currentPosition].let { bean ->
                        bean.originPath = data.originPath
                        bean.targetPhotoPath = data.targetPhotoPath
                        bean.useChangedImg = data.useChangedImg
                        bean.inCropState = data.inCropState
                        bean.originBitmap = data.originBitmap
                        bean.changedBitmap = data.changedBitmap
                        bean.cropPositions = data.cropPositions
                        bean.fullPositions = data.fullPositions
                        bean.rotateMatrixArray = data.rotateMatrixArray
                        bean.rotateBitmap = data.rotateBitmap
                        bean.degree = data.degree
                        bean.scanResultText = data.scanResultText
                        bean.scanResultTable = data.scanResultTable
                        bean.isAnimationPlay = data.isAnimationPlay
                        bean.hasAutoChoose = data.hasAutoChoose
                    }
                    if (PayHelper.isVip()) {
                        owner.autoBoxChoose()
                    } else {
                        owner.originBitmap()
                    }
                }
            }
            else -> {
                // The difference is the number of items past tableIndex. For example, a size of 5
                // with tableIndex 3 gives 2 items, reported as inserted at position 3.
                val tableIndex = owner.mAdapter.mList.size - owner.tableIndex
                // A difference of zero skips the page view update, the adapter notification and
                // the image processing.
                if (tableIndex != 0) {
                    // The page indicator receives the new list size and the unchanged
                    // currentPosition.
                    owner.mViewBinding.pageNumberView.setPageCountAndCurrent(owner.mAdapter.mList.size, owner.currentPosition)
                    owner.mAdapter.notifyItemRangeInserted(owner.tableIndex, tableIndex)
                    LogHelper.log("ScanMultiImagesActivityView", "initActivityResult mAdapter.mList.size = ${owner.mAdapter.mList.size}")
                    if (PayHelper.isVip()) {
                        owner.autoBoxChoose()
                    } else {
                        owner.originBitmap()
                    }
                }
            }
        }
    }
}
