/*
 * Flexbox layout manager whose generateLayoutParams turns any incoming view layout params into
 * flexbox LayoutParams, using the constructor for the most specific type the params have.
 */
package com.telrifen.cjsbds.ixrozo.selections.layout

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexboxLayoutManager
import com.talmevan.kitcommon.base.BaseActivity

class SafeFlexboxLayoutManager : FlexboxLayoutManager {
    constructor(activity: BaseActivity?) : super(activity)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): RecyclerView.LayoutParams {
        // Branch order matters: smart casts pick the narrowest LayoutParams constructor, so
        // flexbox params reach their own copy constructor before the RecyclerView or margin
        // branches can match them.
        return when (lp) {
            is LayoutParams -> LayoutParams(lp)
            is RecyclerView.LayoutParams -> LayoutParams(lp)
            is ViewGroup.MarginLayoutParams -> LayoutParams(lp)
            else -> LayoutParams(lp)
        }
    }
}
