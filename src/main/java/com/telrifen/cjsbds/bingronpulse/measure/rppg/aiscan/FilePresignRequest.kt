package com.telrifen.cjsbds.bingronpulse.measure.rppg.aiscan

import kotlinx.serialization.Serializable

/**
 * 获取预签名上传 URL — 请求参数。
 */
@Serializable
data class FilePresignRequest(
    /** 子目录 */
    val subDir: String,
    /** 文件名 */
    val filename: String,
    /** MIME 类型 */
    val contentType: String = "",
)
