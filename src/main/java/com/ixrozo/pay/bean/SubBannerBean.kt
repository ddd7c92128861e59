package com.ixrozo.pay.bean

import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.annotation.StringRes

/**
 * Holds the string ids funName and info and the drawable id imageRes for one banner item.
 */
@Keep
data class SubBannerBean(
    @StringRes val funName: Int,
    @StringRes val info: Int,
    @DrawableRes val imageRes: Int
)
