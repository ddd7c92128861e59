/*
 * Resource ids for one VIP feature: icon drawable and info string.
 */
package com.ixrozo.pay.bean

import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.annotation.StringRes

@Keep
data class VipFeatureBean(
        @DrawableRes val icon: Int,
        @StringRes val info: Int,
)
