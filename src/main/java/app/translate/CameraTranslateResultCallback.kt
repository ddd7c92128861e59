/*
 * Handles activity results for a camera-translate result page, and `type` picks the behaviour.
 * Type 0 takes the result as an image path that replaces the page currently in the pager. Any
 * other type appends the pages that `CameraTranslateResultDataManager.resultList` gained beyond
 * `viewModel.retryCount`. Both paths update the shared `pendingBeans` list and the fragment's
 * adapter, and flag `needsContentUpdate` while a save is running. Page-number changes are
 * forwarded to the view pager.
 */
package app.translate

import androidx.activity.result.ActivityResultCallback
import com.telrifen.cjsbds.ixrozo.bean.Status
import com.telrifen.cjsbds.ixrozo.cameratranslate.CameraTranslateResultDataManager
import com.telrifen.cjsbds.ixrozo.cameratranslate.CameraTranslateResultFragmentView
import com.telrifen.cjsbds.ixrozo.widget.PageNumberView
import com.talmevan.kitcommon.log.LogHelper

class CameraTranslateResultCallback(
    val fragment: CameraTranslateResultFragmentView,
    val type: Int
) : ActivityResultCallback<Any>, PageNumberView.Listener {

    override fun onPageChanged(position: Int, count: Int) {
        fragment.binding?.viewPager?.setCurrentItem(position)
    }

    override fun onActivityResult(result: Any) {
        when (type) {
            /**
             * 替换的功能
             */
            0 -> {
                // A type-0 callback throws `ClassCastException` if its launcher delivers anything
                // other than a String.
                val path = result as String
                LogHelper.d(TAG, "initActivityResult() mReplacePicLauncher = $path")
                // A blank path leaves every page and map unchanged.
                if (!path.isBlank()) {
                    val pages = fragment.binding?.viewPager
                    if (pages == null) return
                    // `getOrNull` keeps an out-of-range position from throwing. The refresh and
                    // translation below still run for that position.
                    val item = CameraTranslateResultDataManager.pendingBeans.getOrNull(pages.currentItem)
                    item?.let {
                        // re-keyed under the new path, as a crop does, so a later crop finds the page
                        CameraTranslateResultDataManager.resultMap.remove(it.localPath)
                        CameraTranslateResultDataManager.resultMap[path] = it
                        it.localPath = path
                        // Clearing the old result and resetting the status to INIT leaves the page
                        // with no translation before `tryTranslate` is called for it.
                        it.result = null
                        it.mStatus = Status.INIT
                    }
                    fragment.adapter.notifyItemChanged(pages.currentItem)
                    val viewModel = fragment.viewModel
                    if (viewModel?.isSaving == true) viewModel.needsContentUpdate = true
                    fragment.tryTranslate(pages.currentItem)
                }
            }

            /**
             * 追加新增的功能
             */
            else -> {
                // This cast throws unless the result for a non-zero type is `Unit`.
                val appendPdfTranslate = result as Unit
                LogHelper.d(TAG, "initActivityResult() mAddPicLauncher = $appendPdfTranslate")
                val viewModel = fragment.viewModel
                if (viewModel != null) {
                    LogHelper.d(TAG, "initActivityResult() mAddPicLauncher appendOldSize = " +
                            viewModel.retryCount)

                    // the camera appends the new pages to resultList
                    val finalList = CameraTranslateResultDataManager.resultList
                    LogHelper.d(TAG, "initActivityResult() mAddPicLauncher newSize = " +
                            finalList.size)

                    // 根据列表数量判定是否有新增
                    if (finalList.size > viewModel.retryCount) {
                        val pages = fragment.binding?.viewPager
                        if (pages == null) return
                        if (viewModel.isSaving) viewModel.needsContentUpdate = true
                        val adapter = fragment.adapter
                        val added = finalList.subList(viewModel.retryCount, finalList.size)
                        CameraTranslateResultDataManager.pendingBeans.addAll(added)
                        adapter.setItems(ArrayList<Any>(CameraTranslateResultDataManager.pendingBeans))
                        // With 5 items after adding 2, the inserted range starts at 3 with a count
                        // of 2. This relies on `setItems` having just matched the adapter to
                        // `pendingBeans`.
                        adapter.notifyItemRangeInserted(adapter.items.size - added.size, added.size)
                        // The page counter gets the new total while the current page stays where
                        // it was.
                        fragment.binding?.pageNumberView?.setPageCountAndCurrent(adapter.items.size, pages.currentItem)
                    }
                }
            }
        }
    }

    private companion object {
        private const val TAG = "CameraTranslateResultFragmentView"
    }
}
