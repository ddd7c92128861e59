/*
 * Runs one UI step for the card scanning screens, picked by an integer action code. For codes 0 to
 * 4 the view is cast to CardsActivityView, and for any other code it is cast to
 * CardCropActivityView, so the caller must pair each code with the matching view type or the cast
 * throws ClassCastException. Codes 0 and 1 close the loading dialog after a save, 2 opens the
 * layout popup, 3 marks the layout ready, and 4 wires the card pager to its measured container.
 * Any other code builds the crop pager, its page counter and the delete button from sourceType and
 * currentPosition.
 */
package com.telrifen.cjsbds.ixrozo.scancards

import android.view.View

import com.ixrozo.pay.PayHelper
import com.ixrozo.pay.manager.FreeUseManager
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.widget.PageNumberView
import com.talmevan.kitcommon.base.ActivityView
import com.talmevan.kitcommon.utils.DimensionUtil
import com.talmevan.kitcommon.utils.onViewClick
import com.talmevan.kitcommon.utils.showToast

class CardViewTask(val view: ActivityView,val action: Int) : Runnable {
    // 按 action 执行对应的界面回调，0~4 对应 CardsActivityView，其余对应 CardCropActivityView
    override fun run() {
        when (action) {
            0 -> {
                val cardsActivityView = view as CardsActivityView
                cardsActivityView.loadingDialog.dismiss()
                // The long image was saved: counts a free use. Action 1 reports a failed save.
                FreeUseManager.countFreeUse()
                showToast(R.string.save_success)
            }
            1 -> {
                val cardsActivityView = view as CardsActivityView
                cardsActivityView.loadingDialog.dismiss()
                showToast(R.string.save_fail)
            }
            2 -> {
                val cardsActivityView = view as CardsActivityView
                // The three dp2px terms add up to 178dp. The negated total is passed as the third
                // argument of showAsDropDown, which is the vertical offset, so the popup moves up
                // by 178dp from its usual place below llLayout; at density 2 that is -356px.
                val xOffset =
                    -DimensionUtil.dp2px(10) - DimensionUtil.dp2px(78) - DimensionUtil.dp2px(
                        90
                    )
                val popWindow = cardsActivityView.mCardLayoutPopWindow.value
                popWindow.showAsDropDown(cardsActivityView.mViewBinding.llLayout, 0, xOffset.toInt())
            }
            3 -> {
                //VIP
                val cardsActivityView = view as CardsActivityView
                // The flag is set for every user, and before autoBoxChoose runs, so that call
                // already sees the layout as ready.
                cardsActivityView.isLayoutReady = true
                if (PayHelper.isVip()) {
                    cardsActivityView.autoBoxChoose()
                }
            }
            4 -> {
                val cardsActivityView = view as CardsActivityView
                val viewBinding = cardsActivityView.mViewBinding
                // Width and height are read when this runs, and both are 0 until cardsContainer
                // has been laid out.
                cardsActivityView.containerWidth = viewBinding.cardsContainer.width
                cardsActivityView.containerHeight = viewBinding.cardsContainer.height
                viewBinding.rootConstraint.adapter = cardsActivityView.mAdapter
                cardsActivityView.mAdapter.watermarkDrawable = cardsActivityView.waterMark.value
                viewBinding.rootConstraint.registerOnPageChangeCallback(CardsPageChangeCallback(cardsActivityView))
                // The counter starts at page 0 with as many pages as computeRowCount returns; its
                // listener moves the pager, while pager changes go to CardsPageChangeCallback.
                viewBinding.pageNumberView.setPageCountAndCurrent(cardsActivityView.mAdapter.computeRowCount(), 0)
                viewBinding.pageNumberView.setmListener { current, _ ->
                    viewBinding.rootConstraint.currentItem = current
                }
            }
            else -> {
                val cardCropActivityView = view as CardCropActivityView
                val viewBinding = cardCropActivityView.mViewBinding
                // With sourceType 0 the adapter holds one item, the cropDatas entry at
                // currentPosition, which must be a valid index or the lookup throws; any other
                // sourceType shows all of cropDataList, or an empty list when it is null.
                if (cardCropActivityView.sourceType == 0) {
                    val cardsCropAdapter = CardCropActivityView.CardsCropAdapter(cardCropActivityView.activity).apply {
                        val arrayList = arrayListOf<CardCropData>()
                        arrayList.add(ScanDataManager.cropDatas[cardCropActivityView.currentPosition])
                        this.items = arrayList
                        notifyDataSetChanged()
                    }
                    cardCropActivityView.mAdapter = cardsCropAdapter
                } else {
                    val cardsCropAdapter = CardCropActivityView.CardsCropAdapter(cardCropActivityView.activity).apply {
                        this.items = cardCropActivityView.cropDataList ?: arrayListOf()
                        notifyDataSetChanged()
                    }
                    cardCropActivityView.mAdapter = cardsCropAdapter
                    // Only the multi-item case registers PageChangeCallback.
                    viewBinding.pager.registerOnPageChangeCallback(
                        PageChangeCallback(
                            cardCropActivityView
                        )
                    )
                }
                // Swiping is off, so the page only changes through the counter's buttons and
                // setCurrentItem.
                viewBinding.pager.isUserInputEnabled = false
                viewBinding.pager.adapter = cardCropActivityView.mAdapter
                if (cardCropActivityView.sourceType == 0) {
                    viewBinding.pageNumber.visibility = View.INVISIBLE
                } else {
                    viewBinding.pageNumber.visibility = View.VISIBLE
                }
                // The page count follows the adapter, so it is 1 for sourceType 0 and the size of
                // cropDataList otherwise.
                viewBinding.pageNumber.setPageCount(cardCropActivityView.mAdapter.items.size)
                // The counter's buttons move the pager without the scroll animation.
                viewBinding.pageNumber.setmListener { current, _ ->
                    viewBinding.pager.setCurrentItem(current, false)
                }
                // The counter and the pager both start from currentPosition, so the counter matches the page shown.
                viewBinding.pageNumber.setCurrent(cardCropActivityView.currentPosition)
                viewBinding.pager.setCurrentItem(cardCropActivityView.currentPosition,false)

                // With sourceType 0 the delete text is hidden and gets no click handler.
                if (cardCropActivityView.sourceType == 0) {
                    viewBinding.secondText.visibility = View.INVISIBLE
                } else {
                    cardCropActivityView.updateDeleteVisibility()
                    viewBinding.secondText.onViewClick(
                        DeleteDialogClick(cardCropActivityView)
                    )
                }
                // The title is refreshed last, once the adapter and the current page are in place.
                cardCropActivityView.updateTitle()
            }
        }
    }
}
