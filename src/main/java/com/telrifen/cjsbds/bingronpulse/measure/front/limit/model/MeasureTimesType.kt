package com.telrifen.cjsbds.bingronpulse.measure.front.limit.model

/**
 * 测量类型
 */
enum class MeasureTimesType(val typeName: String, val countType: Int) {
    /**
     * 人脸测量次数
     */
    TYPE_FACE_MEASURE("face_measure", 1),
    /**
     * 人脸试用次数
     */
    TYPE_FACE_TRIAL("face_trial", 999);
}
