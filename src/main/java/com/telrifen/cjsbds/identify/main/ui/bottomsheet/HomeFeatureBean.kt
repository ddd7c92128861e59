/*
 * One feature menu entry: a type code plus icon and text resource IDs.
 */
package com.telrifen.cjsbds.identify.main.ui.bottomsheet

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class HomeFeatureBean(
    val type: Int,
    @DrawableRes val icon: Int,
    @StringRes val text: Int

)
