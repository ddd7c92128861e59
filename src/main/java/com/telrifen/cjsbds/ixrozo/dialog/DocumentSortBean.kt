package com.telrifen.cjsbds.ixrozo.dialog

/**
 *    文档排序数据类
 */
data class DocumentSortBean(
    val strRes: Int,
    var isSelected: Boolean,
    val sortType: Int
)
