/*
 * Holds the scan session's shared state in one object: the current card type and index, plus three
 * crop-data lists for cropping, preview and print. The lists can only be replaced from inside this
 * object, through reset, which also returns to the first card. markAllCropped flags every entry as
 * in crop state. createIdCardPrintView renders the first two crop entries onto a fixed 2480 by
 * 3507 pixel page view.
 */
package com.telrifen.cjsbds.ixrozo.scancards

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.request.RequestOptions
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.scranner.preview.widget.CameraCardConst
import com.telrifen.cjsbds.databinding.ViewForIdCardBinding
import com.talmevan.kitcommon.base.BaseActivity
import com.talmevan.kitcommon.log.LogHelper
import com.talmevan.kitcommon.utils.ResourceUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 这里管理扫描识别的数据
 */
object ScanDataManager {

    /**
     * 当前所在的卡片
     */
    var currentCard = CameraCardConst.cards[0]

    /**
     * reset assigns new lists rather than clearing these, so a reference held elsewhere keeps the
     * old contents.
     */
    var cropDatas = ArrayList<CardCropData>()
        private set

    var previewDatas = ArrayList<CardCropData>()
        private set

    var printDatas = ArrayList<CardCropData>()
        private set

    /**
     * 当前所在的卡片索引
     */
    var currentIndex: Int = 0

    fun reset() {
        cropDatas = ArrayList<CardCropData>()
        previewDatas = ArrayList<CardCropData>()
        printDatas = ArrayList<CardCropData>()
        currentIndex = 0
        currentCard = CameraCardConst.cards[0]
    }

    /**
     * 所有切图进行切边
     */
    fun markAllCropped() {
        cropDatas.forEach { it.inCropState = true }
        previewDatas.forEach { it.inCropState = true }
        printDatas.forEach { it.inCropState = true }
    }

    suspend fun createIdCardPrintView(activity: BaseActivity): ConstraintLayout {
        val binding = ViewForIdCardBinding.inflate(LayoutInflater.from(activity), null, false)
        val container = binding.root
        // The view is inflated without a parent, so its layout params may be null, and a fallback
        // is created.
        val layoutParams = container.layoutParams ?: ViewGroup.LayoutParams(2480, 3507)
        //设置大小
        layoutParams.width = 2480
        layoutParams.height = 3507
        container.layoutParams = layoutParams
        // Measured and laid out before the images are added, so cvFront has a measured width for
        // the corner radius.
        container.measure(
            View.MeasureSpec.makeMeasureSpec(2480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(3507, View.MeasureSpec.EXACTLY)
        )
        container.layout(0, 0, 2480, 3507)
        LogHelper.print("ScanDataManager", "createBigBitmap: (${container.measuredWidth},${container.measuredHeight})")

        LogHelper.print("ScanDataManager", "cvPrint ${ binding.cvFront.measuredWidth }")
        // The radius is a twentieth of the front card's width; for example, a width of 1000 pixels
        // gives 50.
        val radius = binding.cvFront.measuredWidth / 20f
        binding.cvFront.cornerRadius = (radius)
        binding.cvBack.cornerRadius = (radius)
        // Needs at least two crop entries: the front at index 0 and the back at 1.
        val front = cropDatas[0]
        val back = cropDatas[1]
        // 切换到 IO 线程后再刷新视图
        val sides = withContext(Dispatchers.IO) {
            // Each side uses its edited bitmap when there is one, otherwise the original.
            listOf(front, back).map { it.changedBitmap ?: it.originBitmap }
        }
        listOf(binding.cvFront, binding.cvBack).forEachIndexed { i, card ->
            card.addView(ImageView(activity).apply {
                scaleType = ImageView.ScaleType.FIT_XY
                setImageBitmap(sides[i])
            }, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        // Measured and laid out again so the newly added image views get their sizes.
        container.measure(
            View.MeasureSpec.makeMeasureSpec(2480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(3507, View.MeasureSpec.EXACTLY)
        )
        container.layout(0, 0, 2480, 3507)
        binding.viewRoot.invalidate()
        return binding.viewRoot
    }
}
/**
 * Default filter entry with id 0, the origin label and icon, empty Glide RequestOptions and a null
 * last argument.
 */
val defaultFilter = CardFilterData(0, ResourceUtil.getString(R.string.card_filter_origin), R.drawable.ic_card_filter_origin, RequestOptions(), null)
