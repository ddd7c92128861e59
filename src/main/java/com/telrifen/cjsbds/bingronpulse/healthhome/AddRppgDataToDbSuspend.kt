/*
 * Turns one finished rPPG measurement (heart rate and respiration rate) into a new PulseFace
 * record and stores it. A base record is taken from DbManager's latest entry, then its fallback
 * entry, then a built default. The measured rates replace the base ones only when positive. Every
 * other field is derived from the base: the score gets a random ±5% shift that is rounded and
 * clamped, and each index goes through jitterWithinLevel with its own percentage, thresholds,
 * direction flag and item mapper. The function then reports an analytics event, inserts the
 * record, publishes it on the main thread to pulseFaceLiveData and calls loadPulseFaceData.
 */
package com.telrifen.cjsbds.bingronpulse.healthhome

import com.telrifen.cjsbds.bingronpulse.measure.report.model.BasePulseIndexBean
import com.telrifen.cjsbds.bingronpulse.track.HealthBaseReporter
import com.telrifen.cjsbds.repository.db.DbManager
import com.telrifen.cjsbds.repository.db.entity.PulseFace
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt
import kotlin.random.Random
import kotlin.ranges.coerceIn

/**
 * As an extension of PulseFaceViewModel it can use the view model's pulseFaceLiveData and
 * loadPulseFaceData. It is suspend because of the withContext switch near the end. The DbManager
 * calls have no dispatcher switch here, so they run on whatever dispatcher the caller uses.
 */
internal suspend fun PulseFaceViewModel.addRppgDataToDbSuspend(heartRate: Float, respirationRate: Float) {
        // 1. 获取基准健康数据 (PulseFace)
        // 优先取最新记录，其次取备用记录，都没有则创建默认基准
        val basePulseFace = DbManager.getLatestPulseFace() ?: DbManager.getFallbackPulseFace() ?: PulseFaceViewModel.createDefaultPulseFace()

        // 2. 本次记录的心率和呼吸率，无效时取基准值
        val initialHeartRateForReport = if (heartRate > 0) heartRate else basePulseFace.pulse
        // The "> 0" test rejects zero, negative values and NaN, because any comparison with NaN is
        // false. For example, respirationRate = 0f with a base breath of 16f stores 16f; heart
        // rate follows the same rule.
        val initialRespirationRateForReport = if (respirationRate > 0) respirationRate else basePulseFace.breath

        // A single timestamp is read so the analytics event's createdTime and the stored record's
        // createTime are exactly equal.
        val currentTimestamp = System.currentTimeMillis()

        // The event carries the raw arguments, not the fallback-substituted rates. A 0.0 heart
        // rate is therefore reported as "0.0" while the record stores the base pulse. The
        // reference fields let the two be compared.
        HealthBaseReporter.reportEvent(
            "event_rppg_measure_finish",
            mapOf(
                "heart_rate" to heartRate.toString(),
                "respiration_rate" to respirationRate.toString(),
                "reference_heart_rate" to basePulseFace.pulse.toString(),
                "reference_respiration_rate" to basePulseFace.breath.toString(),
                "createdTime" to currentTimestamp.toString(),
                "reference_createdTime" to basePulseFace.createTime.toString()
            )
        )
        // 3. 调整健康分以有轻微波动
        val healthScore = basePulseFace.score
        val healthScoreFluctuationPercentage = 0.05f // 健康分允许 +/- 5% 的浮动
        // The amplitude is in absolute score points, not a fraction: a base score of 80 gives 4.
        val healthScoreFluctuation = healthScoreFluctuationPercentage * healthScore
        // The jitter stays 0 when the amplitude is 0, so a zero base score passes through
        // unchanged.
        var healthScoreJitter = 0f
        // Random.nextDouble(from, until) throws IllegalArgumentException when from is not less
        // than until. A zero amplitude would give equal bounds, so the draw is skipped.
        if (healthScoreFluctuation != 0f) {
            // The range is half-open, [-amplitude, amplitude). With a score of 80 the jitter can
            // be as low as -4 but stays below 4.
            healthScoreJitter = Random.nextDouble(-healthScoreFluctuation.toDouble(), healthScoreFluctuation.toDouble()).toFloat()
        }
        // Trace: 80 + 2.6 = 82.6 rounds to 83 and is stored as 83f. 98 + 3.2 = 101.2 rounds to 101
        // and is clamped to 100f. The stored score is always a whole number inside 0..100.
        val finalHealthInt = (healthScore + healthScoreJitter).roundToInt().coerceIn(0, 100).toFloat()

        // 4. 在各指标所处等级内做小幅波动
        val finalSystolicBloodPressureBase = jitterWithinLevel(
            baseValue = basePulseFace.sys,
            fluctuationPercentage = 0.06f, // 波动幅度
            levelThresholds = BasePulseIndexBean.SysBloodPressureItem(basePulseFace.sys).levelThresholds(), // 获取阈值列表
            isLowerBetter = false,
            valueMapper = { BasePulseIndexBean.SysBloodPressureItem(it) }
        )

        // Every index call has the same shape. The thresholds come from an item built on the base
        // value. The mapper builds the same item type for any value passed to it, so
        // jitterWithinLevel can place a candidate value among the levels of that item type.
        // Swapping the item type in only one of the two places would mix thresholds and mapping
        // from different indices.
        val finalDiastolicBloodPressureBase = jitterWithinLevel(
            baseValue = basePulseFace.dia,
            fluctuationPercentage = 0.06f,
            levelThresholds = BasePulseIndexBean.DiaBloodPressureItem(basePulseFace.dia).levelThresholds(),
            isLowerBetter = false,
            valueMapper = { BasePulseIndexBean.DiaBloodPressureItem(it) }
        )

        // Heart rate variability uses the same 6% as both blood pressures. The result is stored in
        // the record's hrv field.
        val fluctuaRateVariabilityMapper = jitterWithinLevel(
            baseValue = basePulseFace.hrv,
            fluctuationPercentage = 0.06f, // HRV 变化幅度
            levelThresholds = BasePulseIndexBean.HeartRateVariabilityItem(basePulseFace.hrv).levelThresholds(),
            isLowerBetter = false,
            valueMapper = { BasePulseIndexBean.HeartRateVariabilityItem(it) }
        )

        // Cardiac workload passes 20%, the largest percentage in this function.
        val finalCardiacWorkloadBase = jitterWithinLevel(
            baseValue = basePulseFace.cardiacWorkload,
            fluctuationPercentage = 0.20f, // 负荷变化幅度
            levelThresholds = BasePulseIndexBean.CardiacWorkloadItem(basePulseFace.cardiacWorkload).levelThresholds(),
            isLowerBetter = false,
            valueMapper = { BasePulseIndexBean.CardiacWorkloadItem(it) }
        )

        // The mental stress index passes 15%, between the cardiac workload and blood pressure
        // settings.
        val finalMentalStressIndexBase = jitterWithinLevel(
            baseValue = basePulseFace.mentalStressIndex,
            fluctuationPercentage = 0.15f, // 压力指数变化幅度
            levelThresholds = BasePulseIndexBean.DordevikMentalStressIndexItem(basePulseFace.mentalStressIndex).levelThresholds(),
            isLowerBetter = false,
            valueMapper = { BasePulseIndexBean.DordevikMentalStressIndexItem(it) }
        )

        // BMI passes 1%, the smallest percentage here, shared only with the waist-to-height ratio
        // below.
        val finalBodyMassIndexBase = jitterWithinLevel(
            baseValue = basePulseFace.bmi,
            fluctuationPercentage = 0.01f, // BMI 变化幅度
            levelThresholds = BasePulseIndexBean.BodyMassIndexItem(basePulseFace.bmi).levelThresholds(),
            isLowerBetter = false,
            valueMapper = { BasePulseIndexBean.BodyMassIndexItem(it) }
        )

        // The waist-to-height ratio also passes 1%.
        val finalWaistToHeightRatioBase = jitterWithinLevel(
            baseValue = basePulseFace.waistToHeightRatio,
            fluctuationPercentage = 0.01f, // 腰高比变化幅度
            levelThresholds = BasePulseIndexBean.WaistToHeightRatioItem(basePulseFace.waistToHeightRatio).levelThresholds(),
            isLowerBetter = false,
            valueMapper = { BasePulseIndexBean.WaistToHeightRatioItem(it) }
        )

        // The body shape index passes 10%, and isLowerBetter is still false.
        val finalBodyShapeIndexBase = jitterWithinLevel(
            baseValue = basePulseFace.bodyShapeIndex,
            fluctuationPercentage = 0.10f, // 体型指数变化幅度
            levelThresholds = BasePulseIndexBean.BodyShapeIndexItem(basePulseFace.bodyShapeIndex).levelThresholds(),
            isLowerBetter = false,
            valueMapper = { BasePulseIndexBean.BodyShapeIndexItem(it) }
        )

        // From this call to the last one, every risk index passes isLowerBetter = true. The blood
        // pressure, HRV, workload, stress and body measures above pass false. Changing the flag
        // affects only the call it is written in.
        val finalCardiovascularDiseaseRiskBase = jitterWithinLevel(
            baseValue = basePulseFace.cardiovascularDiseaseRisk,
            fluctuationPercentage = 0.10f, // 风险变化幅度
            levelThresholds = BasePulseIndexBean.CardiovascularDiseaseRiskItem(basePulseFace.cardiovascularDiseaseRisk).levelThresholds(),
            isLowerBetter = true,
            valueMapper = { BasePulseIndexBean.CardiovascularDiseaseRiskItem(it) }
        )

        // Heart attack risk passes 15% and stroke risk passes 12%. Every other risk index uses
        // 10%.
        val finalHeartAttackRiskBase = jitterWithinLevel(
            baseValue = basePulseFace.heartAttackRisk,
            fluctuationPercentage = 0.15f, // 风险变化幅度
            levelThresholds = BasePulseIndexBean.HeartAttackRiskItem(basePulseFace.heartAttackRisk).levelThresholds(),
            isLowerBetter = true,
            valueMapper = { BasePulseIndexBean.HeartAttackRiskItem(it) }
        )

        val finalStrokeRiskBase = jitterWithinLevel(
            baseValue = basePulseFace.strokeRisk,
            fluctuationPercentage = 0.12f, // 风险变化幅度
            levelThresholds = BasePulseIndexBean.StrokeRiskItem(basePulseFace.strokeRisk).levelThresholds(),
            isLowerBetter = true,
            valueMapper = { BasePulseIndexBean.StrokeRiskItem(it) }
        )

        // The remaining risk calls repeat one pattern, differing only in field and item type.
        val finalHypertensionRiskBase = jitterWithinLevel(
            baseValue = basePulseFace.hypertensionRisk,
            fluctuationPercentage = 0.10f, // 风险变化幅度
            levelThresholds = BasePulseIndexBean.HypertensionRiskItem(basePulseFace.hypertensionRisk).levelThresholds(),
            isLowerBetter = true,
            valueMapper = { BasePulseIndexBean.HypertensionRiskItem(it) }
        )

        val finalType2DiabetesRiskBase = jitterWithinLevel(
            baseValue = basePulseFace.type2DiabetesRisk,
            fluctuationPercentage = 0.10f, // 风险变化幅度
            levelThresholds = BasePulseIndexBean.Type2DiabetesRiskItem(basePulseFace.type2DiabetesRisk).levelThresholds(),
            isLowerBetter = true,
            valueMapper = { BasePulseIndexBean.Type2DiabetesRiskItem(it) }
        )

        val finalHypercholesterolemiaRiskBase = jitterWithinLevel(
            baseValue = basePulseFace.hypercholesterolemiaRisk,
            fluctuationPercentage = 0.10f, // 风险变化幅度
            levelThresholds = BasePulseIndexBean.HypercholesterolemiaRiskItem(basePulseFace.hypercholesterolemiaRisk).levelThresholds(),
            isLowerBetter = true,
            valueMapper = { BasePulseIndexBean.HypercholesterolemiaRiskItem(it) }
        )

        val finalHypertriglyceridemiaRiskBase = jitterWithinLevel(
            baseValue = basePulseFace.hypertriglyceridemiaRisk,
            fluctuationPercentage = 0.10f, // 风险变化幅度
            levelThresholds = BasePulseIndexBean.HypertriglyceridemiaRiskItem(basePulseFace.hypertriglyceridemiaRisk).levelThresholds(),
            isLowerBetter = true,
            valueMapper = { BasePulseIndexBean.HypertriglyceridemiaRiskItem(it) }
        )

        val finalHemoglobinA1cRiskBase = jitterWithinLevel(
            baseValue = basePulseFace.hemoglobinA1cRisk,
            fluctuationPercentage = 0.10f, // 风险变化幅度
            levelThresholds = BasePulseIndexBean.HemoglobinA1cRiskItem(basePulseFace.hemoglobinA1cRisk).levelThresholds(),
            isLowerBetter = true,
            valueMapper = { BasePulseIndexBean.HemoglobinA1cRiskItem(it) }
        )

        val finalFastingBloodGlucoseRiskBase = jitterWithinLevel(
            baseValue = basePulseFace.fastingBloodGlucoseRisk,
            fluctuationPercentage = 0.10f, // 风险变化幅度
            levelThresholds = BasePulseIndexBean.FastingBloodGlucoseRiskItem(basePulseFace.fastingBloodGlucoseRisk).levelThresholds(),
            isLowerBetter = true,
            valueMapper = { BasePulseIndexBean.FastingBloodGlucoseRiskItem(it) }
        )

        val finalFattyLiverDiseaseRiskBase = jitterWithinLevel(
            baseValue = basePulseFace.fattyLiverDiseaseRisk,
            fluctuationPercentage = 0.10f, // 风险变化幅度
            levelThresholds = BasePulseIndexBean.FattyLiverDiseaseRiskItem(basePulseFace.fattyLiverDiseaseRisk).levelThresholds(),
            isLowerBetter = true,
            valueMapper = { BasePulseIndexBean.FattyLiverDiseaseRiskItem(it) }
        )

        // This is the last derived value. All results are placed by name into the new record,
        // along with current = true and uploadStatus = false.
        val finalOverallMetabolicHealthRiskBase = jitterWithinLevel(
            baseValue = basePulseFace.overallMetabolicHealthRisk,
            fluctuationPercentage = 0.10f, // 风险变化幅度
            levelThresholds = BasePulseIndexBean.OverallMetabolicHealthRiskItem(basePulseFace.overallMetabolicHealthRisk).levelThresholds(),
            isLowerBetter = true,
            valueMapper = { BasePulseIndexBean.OverallMetabolicHealthRiskItem(it) }
        )
        // 5. 构建本次 rPPG 测量的记录对象 (PulseFace)

        val newReportEntry= PulseFace(
            id = 0L,
            score = finalHealthInt,
            pulse = initialHeartRateForReport, // 测得的心率，无效时取基准值
            breath = initialRespirationRateForReport, // 测得的呼吸率，无效时取基准值
            sys = finalSystolicBloodPressureBase,
            dia = finalDiastolicBloodPressureBase,
            hrv = fluctuaRateVariabilityMapper,
            cardiacWorkload = finalCardiacWorkloadBase,
            mentalStressIndex = finalMentalStressIndexBase,
            bmi = finalBodyMassIndexBase,
            waistToHeightRatio = finalWaistToHeightRatioBase,
            bodyShapeIndex = finalBodyShapeIndexBase,
            cardiovascularDiseaseRisk = finalCardiovascularDiseaseRiskBase,
            heartAttackRisk = finalHeartAttackRiskBase,
            strokeRisk = finalStrokeRiskBase,
            hypertensionRisk = finalHypertensionRiskBase,
            type2DiabetesRisk = finalType2DiabetesRiskBase,
            hypercholesterolemiaRisk = finalHypercholesterolemiaRiskBase,
            hypertriglyceridemiaRisk = finalHypertriglyceridemiaRiskBase,
            hemoglobinA1cRisk = finalHemoglobinA1cRiskBase,
            fastingBloodGlucoseRisk = finalFastingBloodGlucoseRiskBase,
            fattyLiverDiseaseRisk = finalFattyLiverDiseaseRiskBase,
            overallMetabolicHealthRisk = finalOverallMetabolicHealthRiskBase,

            createTime = currentTimestamp,
            current = true,
            uploadStatus = false,
            deviceGeneration = "rppg"  // 标记数据来源
        )
        // 6. 保存到数据库并刷新数据
        DbManager.insertPulseFace(newReportEntry)
        // LiveData's value setter must be called on the main thread, so the assignment switches to
        // Dispatchers.Main. Observers receive the new record as built, before any reload.
        withContext(Dispatchers.Main) { pulseFaceLiveData.value = newReportEntry }
        // This runs after the insert, so a reload that reads from DbManager can include the new
        // row.
        loadPulseFaceData( )
}
