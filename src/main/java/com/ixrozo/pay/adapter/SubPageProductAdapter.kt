/*
 * Builds product cards for a horizontal list and restyles each card's price text.
 * onCreateViewHolder sizes the inflated card from the current product count and the full screen
 * width, then wraps it in MyProductViewHolder. In onProductBound, that holder reads the price
 * already shown in tvProductPrice and resizes its parts with spans.
 */
package com.ixrozo.pay.adapter

import android.content.res.Resources
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.base.subscribe.base.adapter.SubBaseProductAdapter
import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.utils.SubSpannableUtil
import com.ixrozo.pay.R
import com.ixrozo.pay.utils.UiUtils
import com.talmevan.kitcommon.log.LogHelper

class SubPageProductAdapter(name: String) : SubBaseProductAdapter(name) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val view = inflater.inflate(
                R.layout.layout_sub_product_item,
                parent,
                false
            )
            // Width depends on products.size at the moment the holder is created. With exactly 3
            // products neither branch runs, so the card keeps the width from its layout.
            if (products.size > 3) {
                //平分宽度
                val screenWidth = Resources.getSystem().displayMetrics.widthPixels
                // About 3.5 cards fit across the screen, floored at the pay_dp_104 dimension. For
                // example, a 1080 px wide screen gives 308 px unless that dimension is larger.
                val itemWidth = (screenWidth / 3.5).toInt().coerceAtLeast(
                    parent.context.resources.getDimensionPixelSize(R.dimen.pay_dp_104)
                )
                view.layoutParams.width = itemWidth
            }
            //小于等于2个，用宽度50%
            else if (products.size <= 2) {
                // Half the screen minus 33 dp: at 1080 px and 3 px per dp that is 540 - 99 = 441
                // px.
                view.layoutParams.width =
                    Resources.getSystem().displayMetrics.widthPixels / 2 - UiUtils.dpToPx(parent.context, 33f)
                //1 个居中
                if (products.size == 1) {
                    // A single card is shifted right by ((width/2 - 16 dp) - 8 dp)/2 + 4 dp. At
                    // 1080 px and 3 px per dp, that is (540 - 48 - 24)/2 + 12 = 246 px.
                    val offsetX =
                        (((Resources.getSystem().displayMetrics.widthPixels
                                / 2 - UiUtils.dpToPx(parent.context, 16f)) - UiUtils.dpToPx(
                            parent.context, 8f
                        )) / 2) + UiUtils.dpToPx(parent.context, 4f)
                    view.translationX = offsetX.toFloat()
                }
            }
            return MyProductViewHolder(view)
    }



    class MyProductViewHolder(view: View) : BaseViewHolder(view) {

        override fun onProductBound(product: ProductEntity) {
            val priceStr = tvProductPrice?.text.toString()
            LogHelper.d("SubPageProductAdapter", "showPrice() price -> $priceStr")
            val sign = itemView.context.getString(R.string.pay_str_sub_money_symbol)
            val signIndex = priceStr.indexOf(sign)
            // Styling applies only when the price starts with the currency symbol; otherwise the
            // text set earlier stays unchanged.
            if (signIndex == 0) {
                val signSize = 16
                val numberSize = 30
                val slashIndex = priceStr.indexOf("/")
                val signSpan = AbsoluteSizeSpan(signSize, true)
                val numberSpan = AbsoluteSizeSpan(numberSize, true)
                val textColor = AbsoluteSizeSpan(12, true)
                val strBuilder = if (slashIndex > -1) {
                    SpannableString(priceStr).apply {
                        // Because signIndex is 0, sign.length is also the symbol's end. For a
                        // one-character symbol S and the text S12/month, the spans cover [0,1) at
                        // 16 dip, [1,3) at 30 dip and [3,9) at 12 dip.
                        setSpan(signSpan,signIndex,sign.length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        setSpan(numberSpan,sign.length,slashIndex,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        setSpan(textColor,slashIndex,priceStr.length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                } else {
                    SpannableString(priceStr).apply {
                        setSpan(signSpan,signIndex,sign.length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        setSpan(numberSpan,sign.length,priceStr.length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
                tvProductPrice?.apply {
                    text = strBuilder
                }
            }
        }

        /**
         * Delegates to SubSpannableUtil.addDeleteLine, passing "&" as the second argument.
         */
        override fun setDeleteLineText(sourceText: String): CharSequence {
            return SubSpannableUtil.addDeleteLine(sourceText, "&")
        }
    }


}
