package com.ixrozo.pay.bean

import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.annotation.StringRes
import com.ixrozo.pay.R

/**
 * Holds resource ids for one entry: an avatar drawable, a comments string and a stars drawable,
 * which defaults to pay_retain_ic_star_5.
 */
@Keep
data class RetainUerGoodBean(
    @DrawableRes val avatar: Int,
    @StringRes val comments: Int,
    @DrawableRes val stars: Int = R.drawable.pay_retain_ic_star_5
)
