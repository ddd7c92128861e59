package com.base.subscribe.bean

/**
 * 产品页面参数
 *
 * @property multiPage 是否启用多产品弹窗
 * @property exitDialog 是否启用退出弹窗
 */
data class ProductPageParam(val multiPage: String = "", val exitDialog: String = "", val disCount: String = "")
