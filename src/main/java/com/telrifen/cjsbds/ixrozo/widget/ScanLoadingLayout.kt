package com.telrifen.cjsbds.ixrozo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/** Scanning overlay of the multi-page scan screen: shown while loading. */
class ScanLoadingLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    fun setLoading(loading: Boolean) {
        visibility = if (loading) View.VISIBLE else View.GONE
    }
}
