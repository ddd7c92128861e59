/*
 * Runs the scanned-cards screen: it inflates the binding, fills the title with a default name,
 * wires every button to listener objects and lazily built dialogs and popups, and starts card
 * loading in a coroutine. Two posted CardViewTask runs finish the setup once views have a size and
 * the first layout has passed. An EventBus event with code 6 merges the crop results from
 * ScanDataManager back into the adapter's cards and fixes the page indicator. The bus is
 * registered in onCreate and unregistered in onDestroy, which also resets ScanDataManager.
 */
package com.telrifen.cjsbds.ixrozo.scancards

import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.pellenor.manager.charging.permission.PermissionRequest
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.dialog.EditWatermarkDialog
import com.telrifen.cjsbds.ixrozo.eventbus.EventEmptyMsg
import com.telrifen.cjsbds.ixrozo.scancards.adapter.CardsAdapter
import com.telrifen.cjsbds.ixrozo.widget.ScannerWaterMarkDrawable
import com.telrifen.cjsbds.ixrozo.utils.TimeUtils
import com.telrifen.cjsbds.databinding.ActivityCardsBinding
import com.telrifen.cjsbds.permission.PermissionHelper
import com.talmevan.kitcommon.base.ActivityView
import com.talmevan.kitcommon.utils.ResourceUtil
import com.talmevan.kitcommon.utils.click
import com.talmevan.kitcommon.utils.onViewClick
import com.talmevan.kitcommon.utils.showToast
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class CardsActivityView : ActivityView() {
    /**
     * A null mViewModel gives null; a non-null value of another type throws ClassCastException.
     */
    override val viewModel: CardsViewModel?
        get() = mViewModel as CardsViewModel?

    lateinit var mAdapter: CardsAdapter
    lateinit var mViewBinding: ActivityCardsBinding

    /**
     * mPage is the zero-based index of the shown page, compared against the adapter's row count in
     * onCropChanged.
     */
    var pageSize = 0
    var containerHeight = 0
    var containerWidth = 0
    var mPage = 0

    var isStopped = false
    /**
     * autoBoxChoose does nothing until both isAdapterReady and isLayoutReady are true; isStopped
     * is cleared on every resume.
     */
    var isAdapterReady = false
    var isFiltered = false
    var isLayoutReady = false

    /** The document name; shown in the title. */
    var fileName = ""
        set(value) {
            // Needs mViewBinding, so assigning before inflateBinding throws
            // UninitializedPropertyAccessException.
            field = value
            mViewBinding.tvFileName.text = value
        }
    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        mViewBinding = ActivityCardsBinding.inflate(inflater)
        return mViewBinding
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        EventBus.getDefault().register(this)
        activity.lifecycleScope.launch {
            // Loads the cards' pictures into a new adapter, then hands it to the pager once the
            // card area has its size (the watermark is sized from it).
            initData()
            updateActionText()
            mViewBinding.cardsContainer.post(CardViewTask(this@CardsActivityView, 4))
        }
        //默认文件名
        fileName = "${ScanDataManager.currentCard.name} ${TimeUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")}"
        mViewBinding.tvFileName.onViewClick(FileNameClick(this))
        mViewBinding.ivEdit.onViewClick(EditFileNameClick(this))
        mViewBinding.ivBack.onViewClick(CardsBackClick(this))
        mViewBinding.llFilter.onViewClick(FilterClick(this))
        // The inequality uses equals, so an equal but distinct filter object still hides the
        // button.
        mViewBinding.tvContrast.visibility =
            if (viewModel?.cardFilterData != defaultFilter) View.VISIBLE else View.GONE

        //裁切
        mViewBinding.llClipImg.click {
            // The clip screen opens only through the storage permission request below.
            requestReadPermission {
                GoToClipClickListener(this).invoke(it)
            }
        }
        //添加水印
        mViewBinding.llAddWaterMark.onViewClick(WaterMarkClickListener(this))
        // The original image shows only while the button is held.
        mViewBinding.tvContrast.setOnTouchListener(CardsTouchListener(this))
        mViewBinding.llLayout.visibility =
            if (ScanDataManager.currentCard.extraLayoutData != null) View.VISIBLE else View.GONE
        mViewBinding.llLayout.click{
            // Converts 6 dp to pixels; at density 2.75 this gives 16.5, truncated to 16.
            mCardLayoutPopWindow.value.showAsDropDown(it,0, (6 * it.resources.displayMetrics.density).toInt(), Gravity.END)
        }
        mViewBinding.tvExport.click {
            mExportPopWindow.showAsDropDown(it,0, 0, Gravity.END)
        }
        // The 500 ms delay gives the card loading and the first layout a chance to finish first;
        // the task marks the layout ready and runs the edge detection for VIP users.
        mViewBinding.rootConstraint.postDelayed(CardViewTask(this, 3), 500L)
    }

    fun autoBoxChoose() {
        if (isAdapterReady && isLayoutReady) {
            val startTime = System.currentTimeMillis()
            for (card in mAdapter.cards) {
                if (card.originPath.contains("content://")) {
                    showToast(R.string.picture_operation_will_be_done_after_import_finished)
                    loadingDialog.show()
                    break
                }
            }
            activity.lifecycleScope.launch {
                // Refreshes the list and dismisses the dialog whether or not it was shown above.
                com.telrifen.cjsbds.ixrozo.scancards.autoBoxChoose(this@CardsActivityView, startTime)
            }
        }
    }


    override fun onResume(owner: LifecycleOwner) {
        isStopped = false
        super.onResume(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        if (isStopped && !activity.isFinishing && !activity.isDestroyed) {
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Touching the lazy dialog here builds it if it was never shown.
        loadingDialog.dismiss()
        super.onDestroy(owner)
        ScanDataManager.reset()
        EventBus.getDefault().unregister(this)
    }

    val renameDialog by lazy(RenameDialogFactory(this))

    /**
     * Held as the Lazy itself, not a delegate, so callers read .value; the same holds for
     * waterMark and mCardLayoutPopWindow.
     */
    val cancelDialog = lazy(CancelDialogFactory(this))

    val loadingDialog: Dialog by lazy(LoadingDialogFactory(this))

    //水印
    val editWatermarkDialog: EditWatermarkDialog by lazy(EditWatermarkDialogProvider(this))

    val waterMark = lazy(WaterMarkDrawableFactory(this))

    //打印布局
    val mCardLayoutPopWindow = lazy(CardLayoutPopWindowProvider(this))

    //筛选
    val filterDialog by lazy(FilterDialogFactory(this))

    //导出相关
    val mExportPopWindow: PopupWindow by lazy(ExportPopWindowProvider(this))

    /**
     * EventBus calls this for every posted EventEmptyMsg while the view is registered, between
     * onCreate and onDestroy.
     */
    @Subscribe
    fun onCropChanged(event: EventEmptyMsg) {
        // Other codes are ignored.
        if (event.code == 6) {
            //结合系列列表数据和系列操作数据
            for (imgIndex in mAdapter.cards.size - 1 downTo 0) {
                if (!ScanDataManager.printDatas.contains(mAdapter.cards[imgIndex])) {
                    mAdapter.cards.removeAt(imgIndex)
                }
            }
            // Copies by position, so printDatas must hold the kept cards in the same order and be
            // at least as long. Example: cards A, B, C with printDatas A, C removes B, then A
            // takes printDatas[0] and C takes printDatas[1].
            for (index in 0 until mAdapter.cards.size) {
                val printData = ScanDataManager.printDatas[index]
                mAdapter.cards[index].apply {
                    inCropState = printData.inCropState
                    originBitmap = printData.originBitmap
                    changedBitmap = printData.changedBitmap
                    cropPositions = printData.cropPositions
                    fullPositions = printData.fullPositions
                    rotateMatrixArray = printData.rotateMatrixArray
                    rotateBitmap = printData.rotateBitmap
                    degree = printData.degree
                    hasAutoChoose = printData.hasAutoChoose
                }
            }
            // Clearing makes the merged crop data one-shot.
            ScanDataManager.printDatas.clear()
            mAdapter.notifyDataSetChanged()
            // The shown page stays current; when it no longer exists, the last row (count - 1) does.
            if (mAdapter.computeRowCount() <= mPage) {
                // Example: with mPage 3 and three rows, the current page becomes 2.
                mViewBinding.pageNumberView.setPageCountAndCurrent(mAdapter.computeRowCount(), mAdapter.computeRowCount() - 1)
            } else {
                mViewBinding.pageNumberView.setPageCountAndCurrent(mAdapter.computeRowCount(), mPage)
            }
        }
    }

    companion object {
        fun exportExcel(activityView: CardsActivityView) {
            // The dialog is shown before the coroutine starts, and ExportExcelCallback receives
            // the export's outcome.
            activityView.loadingDialog.show()
            activityView.activity.lifecycleScope.launch {
                activityView.viewModel?.exportImgExcel(activityView.activity, activityView.fileName, ExportExcelCallback(activityView))
            }
        }

        fun updateActionText(activityView: CardsActivityView) {
            // Without a view model the label is left unchanged.
            val model = activityView.viewModel ?: return
            if (model.useWaterMark) {
                activityView.mViewBinding.actionTv.text = ResourceUtil.getString(R.string.pre_set)
            } else {
                activityView.mViewBinding.actionTv.text = ResourceUtil.getString(R.string.add_watermark)
            }
        }

    }

    /**
     * Lets instance code call the companion helper without passing itself.
     */
    fun updateActionText() = Companion.updateActionText(this)

    fun requestReadPermission(function: () -> Unit) {
        // Each storage permission becomes its own PermissionRequest whose second lambda shows the
        // read-permission toast and dismisses the loading dialog; function is passed wrapped as
        // the helper's third argument.
        PermissionHelper.requestPermissions(
            activity,
            PermissionHelper.getStoragePermissions().map {
                PermissionRequest(it, { }, {
                    showToast(R.string.please_open_file_read_permission)
                    loadingDialog.dismiss()
                })
            },
            { function() },
            { }
        )
    }
}
