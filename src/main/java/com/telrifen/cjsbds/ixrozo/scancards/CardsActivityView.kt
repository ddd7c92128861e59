package com.telrifen.cjsbds.ixrozo.scancards

import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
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
import com.telrifen.cjsbds.ixrozo.utils.TimeUtils
import com.telrifen.cjsbds.databinding.ActivityCardsBinding
import com.telrifen.cjsbds.identify.picker.LoadingDialog
import com.telrifen.cjsbds.permission.PermissionHelper
import com.talmevan.kitcommon.base.ActivityView
import com.talmevan.kitcommon.utils.ResourceUtil
import com.talmevan.kitcommon.utils.click
import com.talmevan.kitcommon.utils.showToast
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class CardsActivityView : ActivityView() {
    override val viewModel: CardsViewModel?
        get() = mViewModel as CardsViewModel?

    lateinit var mAdapter: CardsAdapter
    lateinit var mViewBinding: ActivityCardsBinding

    var pageSize = 0
    var pageIndex = 0
    var cropIndex = 0

    private var isStopped = false
    var isAdapterReady = false
    var isFiltered = false
    var isLayoutReady = false

    var fileName = ""
    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        mViewBinding = ActivityCardsBinding.inflate(inflater)
        return mViewBinding
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        EventBus.getDefault().register(this)
        activity.lifecycleScope.launch {
            mAdapter = CardsAdapter(viewModel?.loadCards(activity) ?: arrayListOf())
            mViewBinding.rootConstraint.adapter = mAdapter
            updateActionText(this@CardsActivityView)
            // Set last, after the adapter is attached, so autoBoxChoose never touches the lateinit
            // mAdapter early.
            isAdapterReady = true
        }
        //默认文件名
        setFileName("${ScanDataManager.instance.docName} ${TimeUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")}")
        mViewBinding.tvFileName.click {
            mRenameDialog.show()
        }
        mViewBinding.ivEdit.click {
            mRenameDialog.show()
        }
        mViewBinding.ivBack.click {
            activity.finish()
        }
        // Runs after the first layout pass, when the list has real dimensions.
        mViewBinding.rootConstraint.post {
            isLayoutReady = true
        }
        mViewBinding.llFilter.click { mFilterDialog.show() }
        mViewBinding.tvContrast.visibility =
            if (viewModel?.cardFilterData != defaultFilter) View.VISIBLE else View.GONE

        //裁切
        mViewBinding.llClipImg.click {
            requestReadPermission(this) {
                activity.startActivity(Intent(activity, CropperCardsActivity::class.java))
            }
        }
        //添加水印
        mViewBinding.llAddWaterMark.click {
            if (viewModel?.useWaterMark == true){
                with(mViewBinding.actionTv){
                    click { mEditWatermarkDialog.show() }
                }

            }else{
                mWaterMark.show()
            }
        }
        mViewBinding.tvContrast.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    mAdapter.showOriginImage = true
                    mAdapter.notifyDataSetChanged()
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    mAdapter.showOriginImage = false
                    mAdapter.notifyDataSetChanged()
                }
            }
            // Consuming every event keeps ACTION_UP and ACTION_CANCEL coming here, so the original
            // image shows only while the button is held.
            true
        }
        mViewBinding.llLayout.visibility =
            if (ScanDataManager.instance.prePageLayout != null) View.VISIBLE else View.GONE
        mViewBinding.llLayout.click{
            // Converts 6 dp to pixels, e.g. 18 px at density 3.
            mCardLayoutPopWindow.showAsDropDown(it,0, (6 * it.resources.displayMetrics.density).toInt(), Gravity.END)
        }
        mViewBinding.tvExport.click {
            mExportPopWindow.showAsDropDown(it,0, 0, Gravity.END)
        }
        // The 500 ms delay gives the card loading and the first layout a chance to finish first.
        mViewBinding.rootConstraint.postDelayed({
            autoBoxChoose()
        }, 500L)
    }

    fun autoBoxChoose() {
        // Both flags must be set, or mAdapter may still be uninitialized and the list unmeasured;
        // if either is unset here, nothing runs.
        if (isAdapterReady && isLayoutReady) {
            // Captured before the loop and the launch so the view model measures from the moment
            // this pass began.
            val startTime = System.currentTimeMillis()
            for (card in mAdapter.cards) {
                if (card.originPath.contains("content://")) {
                    showToast(R.string.picture_operation_will_be_done_after_import_finished)
                    mLoadingDialog.showSafely()
                    break
                }
            }
            activity.lifecycleScope.launch {
                viewModel?.autoBoxChoose(mAdapter.cards, startTime)
                mAdapter.notifyDataSetChanged()
                // Dismissed whether or not the dialog was shown above.
                mLoadingDialog.dismiss()
            }
        }
    }

    fun setFileName(s: String) {
        fileName = s
        mViewBinding.tvFileName.text = s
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
        // Dismissed before the activity goes away so no dialog window outlives it.
        mLoadingDialog.dismiss()
        super.onDestroy(owner)
        // Clears the shared scan state so the next screen starts empty.
        ScanDataManager.reset()
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this)
    }

    private val mRenameDialog by lazy { RenameDialog(activity) { setFileName(it) } }

    private val mCancelDialog by lazy { CancelDialog(activity) }

    private val mLoadingDialog: LoadingDialog by lazy { LoadingDialog(activity) }

    //水印
    private val mEditWatermarkDialog: EditWatermarkDialog by lazy { EditWatermarkDialog(activity) }

    //打印布局
    val mCardLayoutPopWindow by lazy { CardLayoutPopWindow(activity) }

    //筛选
    private val mFilterDialog by lazy { CardFilterDialog(activity) }

    //导出相关
    val mExportPopWindow: PopupWindow by lazy { ExportPopWindow(activity) { exportExcel(this) } }

    @Subscribe
    fun onCropChanged(event: EventEmptyMsg) {
        if (event.code == 6) {
            //结合系列列表数据和系列操作数据
            for (imgIndex in mAdapter.cards.size - 1 downTo 0) {
                if (!ScanDataManager.printDatas.contains(mAdapter.cards[imgIndex])) {
                    mAdapter.cards.removeAt(imgIndex)
                }
            }
            // Copies state by position, so this relies on printDatas holding the kept cards in the
            // same order as the adapter.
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
            // Cleared after merging so the same crop data is not applied again by a later event.
            ScanDataManager.printDatas.clear()
            mAdapter.notifyDataSetChanged()
            // With no more rows than pageSize, the last row (count - 1) becomes current; otherwise
            // pageSize is used as the current index.
            if (mAdapter.computeRowCount() <= pageSize) {
                mViewBinding.pageNumberView.setPageCountAndCurrent(mAdapter.computeRowCount(), mAdapter.computeRowCount() - 1)
            } else {
                mViewBinding.pageNumberView.setPageCountAndCurrent(mAdapter.computeRowCount(), pageSize)
            }
        }
    }

    private val mWaterMark by lazy { WaterMarkDialog(activity) }

    companion object {
        fun exportExcel(v: CardsActivityView) {
            v.mLoadingDialog.show()
            v.viewModel?.exportImgExcel(v.activity, v.fileName) { v.mLoadingDialog.dismiss() }
        }

        private fun updateActionText(v: CardsActivityView) {
            // With no view model, the label is left unchanged.
            val model = v.viewModel ?: return
            if (model.useWaterMark) {
                v.mViewBinding.actionTv.text = ResourceUtil.getString(R.string.pre_set)
            } else {
                v.mViewBinding.actionTv.text = ResourceUtil.getString(R.string.add_watermark)
            }
        }

        private fun requestReadPermission(v: CardsActivityView, function: () -> Unit) {
            PermissionHelper.requestPermissions(
                v.activity,
                PermissionHelper.getStoragePermissions().map {
                    // A denied permission shows a toast and closes any loading dialog; the action
                    // runs only from the grant callback.
                    PermissionRequest(it, { }, {
                        showToast(R.string.please_open_file_read_permission)
                        v.mLoadingDialog.dismiss()
                    })
                },
                { function() },
                { }
            )
        }
    }
}
