/*
 * Runs one of three UI steps on an ImageCropActivityView, chosen by the action code. Action 0
 * copies the view's card list into a new adapter, then wires up the pager, the page counter and
 * the delete button. Action 1 dismisses the loading dialog. Any other value creates the loading
 * dialog if needed and shows it only while the activity is resumed. The task reads and writes the
 * view's fields directly, so it must run on the main thread.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate.crop

import android.view.View
import androidx.lifecycle.Lifecycle
import com.telrifen.cjsbds.identify.picker.LoadingDialog
import com.talmevan.kitcommon.utils.onViewClick

class ImageCropViewTask(private val activityView: ImageCropActivityView,val action:Int) :Runnable{
    override fun run() {
        when (action) {
            0 -> {
                val adapter = ImageCropActivityView.CardsCropAdapter(activityView.activity)
                val cardList = activityView.cardList
                adapter.cardData.apply {
                    clear()
                    addAll(cardList)
                    adapter.notifyDataSetChanged()
                }

                activityView.adapter = adapter
                activityView.viewBinding.pager.registerOnPageChangeCallback(ImageCropPageListener(activityView))

                // Swiping is disabled, so pages change only through the page counter listener or
                // the setCurrentItem calls below.
                activityView.viewBinding.pager.setUserInputEnabled(false)
                activityView.viewBinding.pager.adapter = activityView.adapter
            // Visibility follows the size of the shared ImageCropDataManager list, while the page
            // count below follows the adapter's own copy.
            if (ImageCropDataManager.cardList.size == 1) {
                activityView.viewBinding.pageNumber.visibility = View.INVISIBLE
            } else {
                activityView.viewBinding.pageNumber.visibility = View.VISIBLE
            }
            activityView.viewBinding.pageNumber.setPageCount(activityView.adapter.cardData.size)

            // Tapping a number in the counter jumps the pager straight to that index without
            // animation.
            activityView.viewBinding.pageNumber.setmListener { current, _ -> activityView.viewBinding.pager.setCurrentItem(current, false) }
            activityView.viewBinding.pageNumber.setCurrent(activityView.currentPosition);
            activityView.viewBinding.pager.setCurrentItem(activityView.currentPosition, false);
            activityView.updateIndicatorVisibility()
            activityView.viewBinding.tvDelete.onViewClick(DeleteDialogListener(activityView))
            activityView.updateTitleText()
            }
            1 -> {
                this.activityView.loadingDialog?.dismiss()
            }
            else -> {
                if (this.activityView.loadingDialog == null) {
                    this.activityView.loadingDialog = LoadingDialog(activityView.activity)
                }
                // A dialog shown while the activity is not resumed could outlive its window, so in
                // that case the dialog is only created.
                if (activityView.activity.lifecycle.currentState == Lifecycle.State.RESUMED) {
                    this.activityView.loadingDialog?.show()
                }
            }
        }
    }
}
