/*
 * Builds product cards in two layouts. The item at position 0 gets the first-item layout and
 * FirstProductViewHolder, and every later item gets the regular layout and MyProductViewHolder.
 * getItemViewType and onCreateViewHolder must agree on the codes 0 and 1 for that split. In
 * onProductBound, both holders restyle the price already shown in tvProductPrice. They differ only
 * in the size of the number after the symbol: 31 dip for the first card and 26 dip for the others.
 */
package com.ixrozo.pay.adapter

import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.base.subscribe.base.adapter.SubBaseProductAdapter
import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.utils.SubSpannableUtil
import com.ixrozo.pay.R
import com.ixrozo.pay.databinding.LayoutSubProductPlanTwoFirstItemBinding
import com.ixrozo.pay.databinding.LayoutSubProductPlanTwoItemBinding
import com.talmevan.kitcommon.log.LogHelper

class SubPageProductPlanTwoAdapter(name: String) : SubBaseProductAdapter(name) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than 0 falls through to the regular layout.
        return if (viewType == 0){
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(
            R.layout.layout_sub_product_plan_two_first_item,
            parent,
            false
        )
        // The as cast makes view a ConstraintLayout for the holder constructor; a layout whose
        // root is another type throws ClassCastException.
        val viewBinding = LayoutSubProductPlanTwoFirstItemBinding.bind(view as ConstraintLayout)
        return FirstProductViewHolder(view)
    }else{
            val inflater = LayoutInflater.from(parent.context)
            val view = inflater.inflate(
                R.layout.layout_sub_product_plan_two_item,
                parent,
                false
            )
            val viewBinding = LayoutSubProductPlanTwoItemBinding.bind(view as ConstraintLayout)
            return MyProductViewHolder(view)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Only position 0 maps to type 0; an empty list creates no holders at all.
        return if (position == 0) 0 else 1
    }


    /**
     * Card for position 0, reached only through view type 0.
     */
    class FirstProductViewHolder(view: ConstraintLayout) : BaseViewHolder(view) {

        override fun onProductBound(product: ProductEntity) {
            val priceStr = tvProductPrice?.text.toString()
            LogHelper.d("SubPageProductAdapter", "showPrice() price -> $priceStr")
            val sign = itemView.context.getString(R.string.pay_str_sub_money_symbol)
            val signIndex = priceStr.indexOf(sign)
            // Only a price that starts with the currency symbol is restyled.
            if (signIndex == 0) {
                val signSize = 16
                val numberSize = 31
                val slashIndex = priceStr.indexOf("/")
                val signSpan = AbsoluteSizeSpan(signSize, true)
                val numberSpan = AbsoluteSizeSpan(numberSize, true)
                val textColor = AbsoluteSizeSpan(12, true)
                val strBuilder = if (slashIndex > -1) {
                    // 分割后的字符串
                    val trimmedPrice = priceStr.substring(1)
                    SpannableString(trimmedPrice).apply {
                        LogHelper.d("SubPageProductAdapter", "showPrice() newPrice -> $priceStr")
                        setSpan(textColor, 0, trimmedPrice.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                } else {
                    SpannableString(priceStr).apply {
                        // Without a slash and with a one-character symbol S, the text S99 gets
                        // [0,1) at 16 dip and [1,3) at 31 dip.
                        setSpan(signSpan, signIndex, sign.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        setSpan(
                            numberSpan,
                            sign.length,
                            priceStr.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
                tvProductPrice?.apply {
                    text = strBuilder
                }
            }

        }

        /**
         * Delegates to SubSpannableUtil.addDeleteLine with "&" as the second argument.
         */
        override fun setDeleteLineText(sourceText: String): CharSequence {
            return SubSpannableUtil.addDeleteLine(sourceText, "&")
        }
    }

    /**
     * Card for every position after 0; it is declared open so it can be subclassed.
     */
    open class MyProductViewHolder(view: ConstraintLayout) : BaseViewHolder(view) {

        override fun onProductBound(product: ProductEntity) {
            val priceStr = tvProductPrice?.text.toString()
            LogHelper.d("SubPageProductAdapter", "showPrice() price -> $priceStr")
            val sign = itemView.context.getString(R.string.pay_str_sub_money_symbol)
            val signIndex = priceStr.indexOf(sign)
            if (signIndex == 0) {
                val signSize = 16
                // Same steps as FirstProductViewHolder, except the number after the symbol is
                // drawn at 26 dip instead of 31.
                val numberSize = 26
                val slashIndex = priceStr.indexOf("/")
                val signSpan = AbsoluteSizeSpan(signSize, true)
                val numberSpan = AbsoluteSizeSpan(numberSize, true)
                val textColor = AbsoluteSizeSpan(12, true)
                val strBuilder = if (slashIndex > -1) {
                    // 分割后的字符串
                    val trimmedPrice = priceStr.substring(1)
                    SpannableString(trimmedPrice).apply {
                        LogHelper.d("SubPageProductAdapter", "showPrice() newPrice -> $priceStr")
                        setSpan(textColor, 0, trimmedPrice.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                } else {
                    SpannableString(priceStr).apply {
                        setSpan(signSpan, signIndex, sign.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        setSpan(
                            numberSpan,
                            sign.length,
                            priceStr.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
                tvProductPrice?.apply {
                    text = strBuilder
                }
            }

        }

        /**
         * Same delegation as the other holders, with "&" as the second argument.
         */
        override fun setDeleteLineText(sourceText: String): CharSequence {
            return SubSpannableUtil.addDeleteLine(sourceText, "&")
        }
    }


}
