/*
 * Lists the measured health indicators as enum constants, each paired with a fixed string id. The
 * constants are grouped into core vital signs, body-shape indices, cardiovascular risks, and
 * metabolic risks.
 */
package com.telrifen.cjsbds.bingronpulse.measure.front.real.model

/**
 * 实测健康指标类型枚举。
 *
 * 每个枚举值的 [id] 为该指标的标识字符串。
 */
enum class HealthIndexType(val id: String) {
    // ---- 核心指标 ----
    PULSE_RATE("HR_BPM"),                          // 脉率
    /**
     * The identifier is carried by id, not by the constant name, so renaming a constant leaves its
     * id string unchanged.
     */
    BREATHING_RATE("BR_BPM"),                       // 呼吸率
    SYSTOLIC_BLOOD_PRESSURE("BP_SYSTOLIC"),         // 收缩压
    DIASTOLIC_BLOOD_PRESSURE("BP_DIASTOLIC"),       // 舒张压
    HEART_RATE_VARIABILITY("HRV_SDNN"),             // 心率变异性
    CARDIAC_WORKLOAD("BP_RPP"),                     // 心脏功负荷
    DORDEVIK_MENTAL_STRESS_INDEX("MSI"),           // Dordevik 心理压力指标

    // ---- 综合风险评估 ----
    BODY_MASS_INDEX("BMI_CALC"),                    // 体重指数
    /**
     * The two groups are separated only by position and comments, since the enum has no category
     * field.
     */
    WAIST_TO_HEIGHT_RATIO("WAIST_TO_HEIGHT"),       // 腰高比
    BODY_SHAPE_INDEX("ABSI"),                       // 体形指数

    // ---- 心血管系统风险 ----
    CARDIOVASCULAR_DISEASE_RISK("BP_CVD"),          // 心血管病风险
    HEART_ATTACK_RISK("BP_HEART_ATTACK"),           // 心脏病发作风险
    STROKE_RISK("BP_STROKE"),                       // 卒中风险

    // ---- 代谢系统风险 ----
    HYPERTENSION_RISK("HPT_RISK_PROB"),             // 高血压风险
    TYPE_2_DIABETES_RISK("DBT_RISK_PROB"),          // 2型糖尿病风险
    HYPERCHOLESTEROLEMIA_RISK("HDLTC_RISK_PROB"),   // 高胆固醇血症风险
    HYPERTRIGLYCERIDEMIA_RISK("TG_RISK_PROB"),      // 高甘油三酯风险
    HEMOGLOBIN_A1C_RISK("HBA1C_RISK_PROB"),         // 糖化血红蛋白风险
    FASTING_BLOOD_GLUCOSE_RISK("MFBG_RISK_PROB"),   // 空腹血糖风险
    FATTY_LIVER_DISEASE_RISK("FLD_RISK_PROB"),      // 脂肪肝风险
    OVERALL_METABOLIC_HEALTH_RISK("OVERALL_METABOLIC_RISK_PROB"), // 综合代谢健康风险
    /**
     * SCORE closes the list and its id has no _RISK_PROB suffix, unlike the risk entries before
     * it.
     */
    SCORE("HEALTH_SCORE"),                          // 综合风险评分
}
