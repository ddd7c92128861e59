package com.telrifen.cjsbds.bingronpulse.measure.rppg.aiscan

import kotlinx.serialization.Serializable

/**
 * 获取预签名上传 URL — 响应数据。
 */
@Serializable
data class FilePresignResult(
    /** 预签名上传 URL */
    val presignedUrl: String = "",
    /** 原始 URL */
    val rawUrl: String = "",
    /** 对象键 */
    val objectKey: String = "",
    /** MIME 类型 */
    val contentType: String = "",
)
