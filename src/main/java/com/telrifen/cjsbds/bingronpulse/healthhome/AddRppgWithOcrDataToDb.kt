/*
 * Builds a PulseFace row from an OCR scan result. It then reports the scan alongside the most
 * recently stored record as an analytics event, inserts the row, and asks the view model to
 * reload. Pulse and breath come from the caller when they are positive and from the OCR result
 * otherwise. The reference record is read before the insert, so it is the earlier measurement, not
 * the one being saved. Risk percentages are divided by 100 for storage and multiplied by 100 when
 * the stored row is rebuilt, so both reported payloads carry percentages.
 */
package com.telrifen.cjsbds.bingronpulse.healthhome

import com.telrifen.cjsbds.bingronpulse.measure.rppg.aiscan.VideoOcrResult
import com.telrifen.cjsbds.bingronpulse.track.HealthBaseReporter
import com.telrifen.cjsbds.bingronpulse.track.MeasureReporter
import com.telrifen.cjsbds.repository.db.DbManager
import com.telrifen.cjsbds.repository.db.entity.PulseFace

/**
 * 添加ocr结果到数据库
 */
suspend fun addRppgWithOcrDataToDb(
    pulse: Float,
    data: VideoOcrResult,
    breath: Float,
    pulseFaceViewModel:PulseFaceViewModel,
    objectKey:String
) {
    // now is captured once so the new row's createTime and the CREATE_TIME in the model payload
    // match. In the row below, cardiacLoad 300 with duration 30 stores a cardiacWorkload of 10,
    // and a duration of 0 or less stores 0 instead of dividing. A risk of 35.0 is stored as 0.35.
    val now = System.currentTimeMillis()
    // 核心映射：OCR结果 → 数据库实体
    val last = PulseFace(
        id = 0L,
        score = data.score.toFloat(),
        pulse = if(pulse>0)pulse else data.pulse.toFloat(),// 脉率（传入值无效时取OCR结果）
        breath = if(breath>0) breath else data.breath.toFloat(),                // 呼吸（传入值无效时取OCR结果）
        sys = data.sys.toFloat(),                                // 收缩压
        dia = data.dia.toFloat(),                                // 舒张压
        hrv = data.hrv.toFloat(),                                // HRV
        mentalStressIndex = data.mentalStressIndex.toFloat() ,   // 精神压力指数
        bodyShapeIndex = data.bodyShapeIndex.toFloat(),          // 体型指数
        waistToHeightRatio = data.waistToHeightRatio.toFloat(),  // 腰身比
        bmi = data.bmi.toFloat(),                                // BMI
        cardiacWorkload = if (data.duration > 0) (data.cardiacLoad / data.duration).toFloat() else 0f, // 心脏负荷（需采集时长计算）
        createTime = now,                                        // 创建时间
        // 风险评估：OCR返回百分比，除以100后存为[0,1]
        overallMetabolicHealthRisk = (data.overallMetabolicHealthRisk / 100).toFloat(),
        strokeRisk = (data.strokeRisk / 100).toFloat(),
        heartAttackRisk = (data.heartAttackRisk / 100).toFloat(),
        cardiovascularDiseaseRisk = (data.cardiovascularDiseaseRisk / 100).toFloat(),
        hypercholesterolemiaRisk = (data.hypercholesterolemiaRisk / 100).toFloat(),
        hypertriglyceridemiaRisk = (data.hypertriglyceridemiaRisk / 100).toFloat(),
        type2DiabetesRisk = (data.type2DiabetesRisk / 100).toFloat(),
        hypertensionRisk = (data.hypertensionRisk / 100).toFloat(),
        hemoglobinA1cRisk = (data.hemoglobinA1cRisk / 100).toFloat(),
        fastingBloodGlucoseRisk = (data.fastingBloodGlucoseRisk / 100).toFloat(),
        fattyLiverDiseaseRisk = (data.fattyLiverDiseaseRisk / 100).toFloat(),
        isRealPulse = true,
        trial = false,
        testFrom = "ai_scan"// 固定：AI模型识别数据
    )
    // 读取已保存的数据作为参考结果
    val savedData = DbManager.getLatestPulseFace() ?: DbManager.getFallbackPulseFace()
    // probability is null only when neither the latest nor the fallback lookup returns a row. In
    // that case no event is sent, but the insert below still runs. The rebuilt result takes
    // cardiacLoad from the stored cardiacWorkload.
    val probability = savedData?.run {
        VideoOcrResult(
            score = this.score.toDouble(),
            pulse =  this.pulse.toDouble(),
            breath =this.breath.toDouble(),
            sys = this.sys.toDouble(),
            dia = this.dia.toDouble(),
            hrv =  this.hrv.toDouble(),
            mentalStressIndex = mentalStressIndex.toDouble(),
            bodyShapeIndex =  this.bodyShapeIndex.toDouble(),
            waistToHeightRatio = this.waistToHeightRatio.toDouble(),
            bmi = this.bmi.toDouble(),
            overallMetabolicHealthRisk = this.overallMetabolicHealthRisk*100.0,
            strokeRisk = this.strokeRisk*100.0,
            heartAttackRisk = this.heartAttackRisk*100.0,
            cardiovascularDiseaseRisk = this.cardiovascularDiseaseRisk*100.0,
            cardiacLoad = this.cardiacWorkload.toDouble(),
            hypercholesterolemiaRisk = this.hypercholesterolemiaRisk*100.0,
            hypertriglyceridemiaRisk = this.hypertriglyceridemiaRisk*100.0,
            fastingBloodGlucoseRisk = this.fastingBloodGlucoseRisk*100.0,
            type2DiabetesRisk = this.type2DiabetesRisk*100.0,
            hypertensionRisk = this.hypertensionRisk*100.0,
            hemoglobinA1cRisk = this.hemoglobinA1cRisk*100.0,
            fattyLiverDiseaseRisk = this.fattyLiverDiseaseRisk*100.0,
        )

    }
    if(probability!=null){
        // MEASUREMENT_ID falls back to the reference row's id when the rebuilt reference carries no
        // measurementId.
        val measureId = probability.measurementId ?: savedData?.id?.toString() ?: ""
        // savedData is non-null whenever probability is, so this is the reference row's own
        // timestamp.
        val createTime = savedData?.createTime ?: 0L
        // The model payload describes the new scan plus its time and objectKey, and the reference
        // payload describes the previous stored row plus its time and id.
        val modelModelInfo = with(MeasureReporter) { data.toJson() }
        modelModelInfo.put("CREATE_TIME", now.toString())
        modelModelInfo.put("OBJECT_KEY", objectKey)
        val modelResult = with(MeasureReporter) { probability.toJson() }
        modelResult.put("CREATE_TIME", createTime.toString())
        modelResult.put("MEASUREMENT_ID", measureId)
        // Both JSON objects are serialized to strings because the event parameters are a
        // String-to-String map.
        val params: Map<String, String> = mapOf(
            "model" to modelModelInfo.toString(),
            "reference" to modelResult.toString()
        )
        HealthBaseReporter.reportEvent(
            eventId = "event_model_measure_result",
            params = params
        )
    }

    // 插入到数据库
    DbManager.insertPulseFace(last)
    // 插入后立刻加载最新数据
    pulseFaceViewModel.loadPulseFaceData()
}
