package com.telrifen.cjsbds.ixrozo.bean

import androidx.annotation.Keep

/**
 * APP配置
 */
@Keep
data class XhAppConfig(
    val isTwoCheckBox: Boolean? = true
)
