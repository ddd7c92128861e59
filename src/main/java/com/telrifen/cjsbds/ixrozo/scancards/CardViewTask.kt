package com.telrifen.cjsbds.ixrozo.scancards

import android.view.View
import android.widget.ImageView

import com.ixrozo.pay.PayHelper
import com.ixrozo.pay.manager.FreeUseManager
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.widget.PageNumberView
import com.talmevan.kitcommon.base.ActivityView
import com.talmevan.kitcommon.utils.DimensionUtil
import com.talmevan.kitcommon.utils.setOnSingleClickListener
import com.talmevan.kitcommon.utils.showToast

/**
 * The cast follows action: 0 to 4 need a CardsActivityView and any other value needs a
 * CardCropActivityView, or a ClassCastException is thrown.
 */
class CardViewTask(val view: ActivityView,val action: Int) : Runnable {
    // 按 action 执行对应的界面回调，0~4 对应 CardsActivityView，其余对应 CardCropActivityView
    override fun run() {
        when (action) {
            0 -> {
                val cardsActivityView = view as CardsActivityView
                cardsActivityView.loadingDialog.hide()
                // Only the insufficient-light result counts a free use. Action 1 hides the dialog
                // and shows a hint without counting.
                FreeUseManager.countFreeUse()
                showToast(R.string.insufficient_light)
            }
            1 -> {
                val cardsActivityView = view as CardsActivityView
                cardsActivityView.loadingDialog.hide()
                showToast(R.string.please_adjust_direction)
            }
            2 -> {
                val cardsActivityView = view as CardsActivityView
                // The sum is 10 + 78 + 90 = 178dp, negated. It is passed as the vertical offset,
                // so the popup opens 178dp above the bottom edge of c.
                val xOffset =
                    -DimensionUtil.dp2px(10) - DimensionUtil.dp2px(78) - DimensionUtil.dp2px(
                        90
                    )
                val popWindow = cardsActivityView.cardLayoutPopWindow.value
                popWindow.showAsDropDown(cardsActivityView.viewBinding.c, 0, xOffset)
            }
            3 -> {
                //VIP
                val cardsActivityView = view as CardsActivityView
                // The flag is set before the VIP check, so it is true for every user. Only VIP
                // users get the automatic box choice.
                cardsActivityView.isLayoutReady = true
                if (PayHelper.isVip()) {
                    cardsActivityView.autoBoxChoose()
                }
            }
            4 -> {
                val cardsActivityView = view as CardsActivityView
                val viewBinding = cardsActivityView.viewBinding
                // These take o's laid-out width and height. They are 0 if o has not been laid out
                // yet.
                cardsActivityView.cropIndex = viewBinding.o.width
                cardsActivityView.pageIndex = viewBinding.o.height
                viewBinding.p.adapter = cardsActivityView.cardsAdapter
                cardsActivityView.cardsAdapter.watermarkDrawable = cardsActivityView.waterMark.value
                viewBinding.p.registerOnPageChangeCallback(CardsPageChangeCallback(cardsActivityView))
                viewBinding.j.setPageCount(cardsActivityView.cardsAdapter.cards.size)
                viewBinding.j.setPageCountAndCurrent(cardsActivityView.cardsAdapter.computeRowCount(), 0)
                viewBinding.j.setmListener(object: PageNumberView.PageNumberListener{
                    override fun onMinus(minusButton: ImageView?) {
                        viewBinding.p.currentItem =  1
                    }

                    override fun onPlus(plusButton: ImageView?) {
                        viewBinding.p.currentItem =   viewBinding.j.count - 1 - 1
                    }

                    override fun onPageTouch(touchButton: ImageView?) {
                        viewBinding.p.currentItem = 0
                    }

                })


            }
            else -> {
                val cardCropActivityView = view as CardCropActivityView
                val viewBinding = cardCropActivityView.viewBinding
                val maxHeight = viewBinding.i.height - DimensionUtil.dp2px(20)
                val maxWidth = viewBinding.i.width - DimensionUtil.dp2px(20)
                // Source type 0 shows a single item, cropDatas[currentPosition]. An out-of-range
                // position throws.
                if (cardCropActivityView.sourceType == 0) {
                    val cardsCropAdapter = CardCropActivityView.CardsCropAdapter(cardCropActivityView.activity).apply {
                        val arrayList = arrayListOf<CardCropData>()
                        arrayList.add(ScanDataManager.cropDatas[cardCropActivityView.currentPosition])
                        this.items = arrayList
                        notifyDataSetChanged()
                    }
                    cardCropActivityView.adapter = cardsCropAdapter
                } else {
                    val cardsCropAdapter = CardCropActivityView.CardsCropAdapter(cardCropActivityView.activity).apply {
                        this.items = cardCropActivityView.cropDataList
                        notifyDataSetChanged()
                    }
                    cardCropActivityView.adapter = cardsCropAdapter
                    // The page callback is only registered when every item is shown.
                    viewBinding.i.registerOnPageChangeCallback(
                        CardCropPageChangeCallback(
                            cardCropActivityView
                        )
                    )
                }
                // Swiping is off, so the page only changes through the buttons on e and
                // setCurrentItem.
                viewBinding.i.isUserInputEnabled = false
                viewBinding.i.adapter = cardCropActivityView.adapter
                if (cardCropActivityView.sourceType == 0) {
                    viewBinding.e.visibility = View.INVISIBLE
                } else {
                    viewBinding.e.visibility = View.VISIBLE
                }
                viewBinding.e.setPageCount(cardCropActivityView.adapter.items.size)
                viewBinding.e.setmListener(object: PageNumberView.PageNumberListener{
                    override fun onMinus(minusButton: ImageView?) {
                        val currentItem = viewBinding.i.currentItem - 1
                        // The index is clamped at 0. Passing false jumps to the page without the
                        // scroll animation.
                        viewBinding.i.setCurrentItem(if (currentItem < 0) 0 else currentItem,false)
                    }

                    override fun onPlus(plusButton: ImageView?) {
                        val currentItem = viewBinding.i.currentItem + 1
                        // The index is clamped to the last item.
                        viewBinding.i.setCurrentItem(if (currentItem > cardCropActivityView.adapter.items.size - 1) cardCropActivityView.adapter.items.size - 1 else currentItem,false)
                    }

                    override fun onPageTouch(touchButton: ImageView?) {
                        cardCropActivityView.inputNumber()
                    }
                })
                // e and i both start from currentPosition, so the counter matches the page shown.
                viewBinding.e.setCurrent(cardCropActivityView.currentPosition)
                viewBinding.i.setCurrentItem(cardCropActivityView.currentPosition,false)

                if (cardCropActivityView.sourceType == 0) {
                    // In single-item mode, delete is hidden and gets no click listener.
                    viewBinding.g.visibility = View.INVISIBLE
                } else {
                    cardCropActivityView.updateDeleteVisibility()
                    viewBinding.g.setOnSingleClickListener(
                        CardCropDeleteClick(cardCropActivityView)
                    )
                }
                cardCropActivityView.updateTitle()
            }
        }
    }
}
