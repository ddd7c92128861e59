package com.base.subscribe.helper

import android.view.ViewGroup

/** Binds the discount block once its products have been fetched. */
class BindDataCallback(private val helper: SubDiscountHelper, private val rootView: ViewGroup) : () -> Unit {
    override fun invoke() {
        helper.bindData(rootView)
    }
}
