/*
 * Holds one face-scan health measurement, both as a Room row in table pulse_face and as a
 * Parcelable that can be passed between Android components. fromMeasureResults walks the SDK's
 * MeasurementResults and copies each recognised index into a float. It divides the risk indices
 * and the waist-to-height ratio by 100, then stamps the record with the current time, valid = true
 * and the caller's trial flag. writeToParcel and Creator.createFromParcel handle the same fields
 * in one fixed positional order, so the two must always be changed together. Every column declares
 * a database default of 0, or "server" for measure_type, which matches the constructor defaults.
 */
package com.telrifen.cjsbds.repository.db.entity

import ai.dordevik.anurasdk.core.result.MeasurementResults
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.telrifen.cjsbds.bingronpulse.healthhome.manager.HeartUserManager
import com.telrifen.cjsbds.bingronpulse.measure.front.real.model.HealthIndexType
import com.telrifen.cjsbds.bingronpulse.measure.rppg.aiscan.VideoOcrResult

/**
 * Keeps the class and its members from being stripped by code shrinking. Because autoGenerate is
 * set, an id of 0 is treated as unset, and Room assigns a fresh key when the row is inserted.
 */
@Keep
@Entity(tableName = "pulse_face")
data class PulseFace(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,

    @ColumnInfo(name = "score", defaultValue = "0")
    val score: Float = 0f,
    @ColumnInfo(name = "pulse", defaultValue = "0")
    val pulse: Float = 0f,
    @ColumnInfo(name = "breath", defaultValue = "0")
    val breath: Float = 0f,
    @ColumnInfo(name = "sys", defaultValue = "0")
    val sys: Float = 0f,
    @ColumnInfo(name = "dia", defaultValue = "0")
    val dia: Float = 0f,

    @ColumnInfo(name = "hrv", defaultValue = "0")
    val hrv: Float = 0f,
    @ColumnInfo(name = "cardiac_workload", defaultValue = "0")
    val cardiacWorkload: Float = 0f,
    @ColumnInfo(name = "mental_stress_index", defaultValue = "0")
    val mentalStressIndex: Float = 0f,
    @ColumnInfo(name = "bmi", defaultValue = "0")
    val bmi: Float = 0f,
    @ColumnInfo(name = "waist_to_height_ratio", defaultValue = "0")
    val waistToHeightRatio: Float = 0f,
    @ColumnInfo(name = "body_shape_index", defaultValue = "0")
    val bodyShapeIndex: Float = 0f,

    @ColumnInfo(name = "cardiovascular_disease_risk", defaultValue = "0")
    val cardiovascularDiseaseRisk: Float = 0f,
    @ColumnInfo(name = "heart_attack_risk", defaultValue = "0")
    val heartAttackRisk: Float = 0f,
    @ColumnInfo(name = "stroke_risk", defaultValue = "0")
    val strokeRisk: Float = 0f,
    @ColumnInfo(name = "hypertension_risk", defaultValue = "0")
    val hypertensionRisk: Float = 0f,
    @ColumnInfo(name = "type_2_diabetes_risk", defaultValue = "0")
    val type2DiabetesRisk: Float = 0f,
    @ColumnInfo(name = "hypercholesterolemia_risk", defaultValue = "0") //高胆固醇血症风险
    val hypercholesterolemiaRisk: Float = 0f,
    @ColumnInfo(name = "hypertriglyceridemia_risk", defaultValue = "0") //高甘油三酯血症风险（高血脂风险）
    val hypertriglyceridemiaRisk: Float = 0f,
    @ColumnInfo(name = "hemoglobin_a1c_risk", defaultValue = "0") //糖化血红蛋白风险
    val hemoglobinA1cRisk: Float = 0f,
    @ColumnInfo(name = "fasting_blood_glucose_risk", defaultValue = "0") //空腹血糖风险
    val fastingBloodGlucoseRisk: Float = 0f,
    @ColumnInfo(name = "fatty_liver_disease_risk", defaultValue = "0") //脂肪肝风险
    val fattyLiverDiseaseRisk: Float = 0f,
    @ColumnInfo(name = "overall_metabolic_health_risk", defaultValue = "0") //整体代谢健康风险
    val overallMetabolicHealthRisk: Float = 0f,

    // 测量基本信息
    @ColumnInfo(name = "create_time", defaultValue = "0")
    val createTime: Long = 0L,
    @ColumnInfo(name = "valid", defaultValue = "0")
    val valid: Boolean = false,
    @ColumnInfo(name = "trial", defaultValue = "0")
    val trial: Boolean = false,
    @ColumnInfo(name = "measure_type", defaultValue = "server")
    val measureType: String = "server",

    // rPPG measurement
    @ColumnInfo(name = "newest_rppg_score_bref", defaultValue = "0")
    val newestRppgScoreBref: Float = 0f,
    @ColumnInfo(name = "newest_rppg_score_risk", defaultValue = "0")
    val newestRppgScoreRisk: Float = 0f,
    @ColumnInfo(name = "newest_rppg_risk_is_boolean", defaultValue = "0")
    val newestRppgRiskIsBoolean: Boolean = false,
    @ColumnInfo(name = "rppg_completed", defaultValue = "0")
    val rppgCompleted: Boolean = false,
    @ColumnInfo(name = "user_id", defaultValue = "")
    val userId: String = "",
    @ColumnInfo(name = "device_serial", defaultValue = "")
    val deviceSerial: String = "",
    @ColumnInfo(name = "age", defaultValue = "0")
    val age: Int = 0,
    @ColumnInfo(name = "is_exception_male", defaultValue = "0")
    val isExceptionMale: Boolean = false,
    @ColumnInfo(name = "bref", defaultValue = "0")
    val bref: Float = 0f,
    @ColumnInfo(name = "risk", defaultValue = "0")
    val risk: Float = 0f,
    @ColumnInfo(name = "sample", defaultValue = "")
    val sample: String = "",
    @ColumnInfo(name = "input_video_path", defaultValue = "")
    val inputVideoPath: String = "",
    @ColumnInfo(name = "output_video_path", defaultValue = "")
    val outputVideoPath: String = "",
    @ColumnInfo(name = "is_real_pulse", defaultValue = "0")
    val isRealPulse: Boolean = false,
    @ColumnInfo(name = "test_from", defaultValue = "")
    val testFrom: String = "",
    @ColumnInfo(name = "current", defaultValue = "0")
    val current: Boolean = false,
    @ColumnInfo(name = "upload_status", defaultValue = "0")
    val uploadStatus: Boolean = false,
    @ColumnInfo(name = "device_generation", defaultValue = "")
    val deviceGeneration: String = ""
) : Parcelable {

    // Groups the conversion from SDK results with the CREATOR that Android's Parcel machinery
    // requires.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PulseFace> = Creator()

        /** Age of the signed-in heart user, 0 when unknown. */
        fun getRppgAge(): Int = HeartUserManager.userState.value?.age ?: 0

        /** Whether the heart user is male (sex 1). */
        fun getRppgRiskBool(): Boolean = HeartUserManager.userState.value?.sex == 1

        /**
         * Record of a server video analysis: risks arrive as percentages and are stored as 0..1;
         * the object key of the uploaded video is kept as input video path.
         */
        fun fromVideoOcrResults(data: VideoOcrResult, objectKey: String): PulseFace = PulseFace(
            score = data.score.toFloat(),
            pulse = data.pulse.toFloat(),
            breath = data.breath.toFloat(),
            sys = data.sys.toFloat(),
            dia = data.dia.toFloat(),
            hrv = data.hrv.toFloat(),
            cardiacWorkload = if (data.duration > 0) (data.cardiacLoad / data.duration).toFloat() else 0f,
            mentalStressIndex = data.mentalStressIndex.toFloat(),
            bmi = data.bmi.toFloat(),
            waistToHeightRatio = data.waistToHeightRatio.toFloat(),
            bodyShapeIndex = data.bodyShapeIndex.toFloat(),
            cardiovascularDiseaseRisk = (data.cardiovascularDiseaseRisk / 100).toFloat(),
            heartAttackRisk = (data.heartAttackRisk / 100).toFloat(),
            strokeRisk = (data.strokeRisk / 100).toFloat(),
            hypertensionRisk = (data.hypertensionRisk / 100).toFloat(),
            type2DiabetesRisk = (data.type2DiabetesRisk / 100).toFloat(),
            hypercholesterolemiaRisk = (data.hypercholesterolemiaRisk / 100).toFloat(),
            hypertriglyceridemiaRisk = (data.hypertriglyceridemiaRisk / 100).toFloat(),
            hemoglobinA1cRisk = (data.hemoglobinA1cRisk / 100).toFloat(),
            fastingBloodGlucoseRisk = (data.fastingBloodGlucoseRisk / 100).toFloat(),
            fattyLiverDiseaseRisk = (data.fattyLiverDiseaseRisk / 100).toFloat(),
            overallMetabolicHealthRisk = (data.overallMetabolicHealthRisk / 100).toFloat(),
            createTime = System.currentTimeMillis(),
            valid = true,
            bref = data.healthScore.toFloat(),
            risk = data.risksScore.toFloat(),
            sample = data.measurementId.orEmpty(),
            inputVideoPath = objectKey,
            isRealPulse = true,
            testFrom = "ai_scan"
        )

        @JvmStatic
        fun formatMeasureResultsToPulseFace(
            measureResults: MeasurementResults,
            trial: Boolean
        ): PulseFace {
            // Delegating here keeps a single conversion path, so any scaling rule changed in
            // fromMeasureResults applies to both entry points.
            return fromMeasureResults(measureResults, trial)
        }

        /**
         * Every metric starts at 0f, so an index absent from the results is stored as 0, the same
         * value as the column default. measureType is never passed, so records built here always
         * keep "server".
         */
        fun fromMeasureResults(
            measureResults: MeasurementResults,
            trial: Boolean
        ): PulseFace {
            // 收集所有测量结果
            var score = 0f
            var pulse = 0f
            var breath = 0f
            var sys = 0f
            var dia = 0f
            var hrv = 0f
            var cardiacWorkload = 0f
            var mentalStressIndex = 0f
            var bmi = 0f
            var waistToHeightRatio = 0f
            var bodyShapeIndex = 0f
            var cardiovascularDiseaseRisk = 0f
            var heartAttackRisk = 0f
            var strokeRisk = 0f
            var hypertensionRisk = 0f
            var type2DiabetesRisk = 0f
            var hypercholesterolemiaRisk = 0f
            var hypertriglyceridemiaRisk = 0f
            var hemoglobinA1cRisk = 0f
            var fastingBloodGlucoseRisk = 0f
            var fattyLiverDiseaseRisk = 0f
            var overallMetabolicHealthRisk = 0f

            // Visits the ids present in allResults in ascending order. Each branch writes its own
            // local variable, so the visiting order does not change the outcome, and ids that
            // match no branch are silently skipped.
            for (index in measureResults.allResults.keys.sorted()) {
                when (index) {
                    // Vital signs and most body measures are copied without scaling; for example,
                    // a pulse result of 72.0 is stored as 72.0.
                    HealthIndexType.PULSE_RATE.id -> pulse =
                        measureResults.result(index).toFloat()

                    HealthIndexType.BREATHING_RATE.id -> breath =
                        measureResults.result(index).toFloat()

                    HealthIndexType.SYSTOLIC_BLOOD_PRESSURE.id -> sys =
                        measureResults.result(index).toFloat()

                    HealthIndexType.DIASTOLIC_BLOOD_PRESSURE.id -> dia =
                        measureResults.result(index).toFloat()

                    HealthIndexType.HEART_RATE_VARIABILITY.id -> hrv =
                        measureResults.result(index).toFloat()

                    HealthIndexType.CARDIAC_WORKLOAD.id -> cardiacWorkload =
                        measureResults.result(index).toFloat()

                    HealthIndexType.DORDEVIK_MENTAL_STRESS_INDEX.id -> mentalStressIndex =
                        measureResults.result(index).toFloat()

                    HealthIndexType.BODY_MASS_INDEX.id -> bmi =
                        measureResults.result(index).toFloat()

                    // Unlike the other body measures, this ratio is divided by 100, so a result of
                    // 48 is stored as 0.48.
                    HealthIndexType.WAIST_TO_HEIGHT_RATIO.id -> waistToHeightRatio =
                        measureResults.result(index).toFloat() / 100f

                    HealthIndexType.BODY_SHAPE_INDEX.id -> bodyShapeIndex =
                        measureResults.result(index).toFloat()

                    // Every risk index from here on is also divided by 100 before storage, so a
                    // result of 35 is kept as 0.35. Any code that reads these columns or compares
                    // them with raw SDK values must apply the same scale.
                    HealthIndexType.CARDIOVASCULAR_DISEASE_RISK.id -> cardiovascularDiseaseRisk =
                        measureResults.result(index).toFloat() / 100f

                    HealthIndexType.HEART_ATTACK_RISK.id -> heartAttackRisk =
                        measureResults.result(index).toFloat() / 100f

                    HealthIndexType.STROKE_RISK.id -> strokeRisk =
                        measureResults.result(index).toFloat() / 100f

                    HealthIndexType.HYPERTENSION_RISK.id -> hypertensionRisk =
                        measureResults.result(index).toFloat() / 100f

                    HealthIndexType.TYPE_2_DIABETES_RISK.id -> type2DiabetesRisk =
                        measureResults.result(index).toFloat() / 100f

                    HealthIndexType.HYPERCHOLESTEROLEMIA_RISK.id -> hypercholesterolemiaRisk =   //高胆固醇血症风险
                        measureResults.result(index).toFloat() / 100f

                    HealthIndexType.HYPERTRIGLYCERIDEMIA_RISK.id -> hypertriglyceridemiaRisk =   //高甘油三酯血症风险
                        measureResults.result(index).toFloat() / 100f

                    HealthIndexType.HEMOGLOBIN_A1C_RISK.id -> hemoglobinA1cRisk =    //糖化血红蛋白风险
                        measureResults.result(index).toFloat() / 100f

                    HealthIndexType.FASTING_BLOOD_GLUCOSE_RISK.id -> fastingBloodGlucoseRisk =    //空腹血糖风险
                        measureResults.result(index).toFloat() / 100f

                    HealthIndexType.FATTY_LIVER_DISEASE_RISK.id -> fattyLiverDiseaseRisk =    //脂肪肝风险
                        measureResults.result(index).toFloat() / 100f

                    HealthIndexType.OVERALL_METABOLIC_HEALTH_RISK.id -> overallMetabolicHealthRisk =   //整体代谢健康风险
                        measureResults.result(index).toFloat() / 100f

                    // The score is stored unscaled, like the vital signs.
                    HealthIndexType.SCORE.id -> score = measureResults.result(index).toFloat()
                }
            }

            // createTime records the wall-clock milliseconds at the moment of conversion, not the
            // moment the scan ran. valid is always true for records built here. id keeps its
            // default of 0 until Room inserts the row.
            return PulseFace(
                score = score,
                pulse = pulse,
                breath = breath,
                sys = sys,
                dia = dia,
                hrv = hrv,
                cardiacWorkload = cardiacWorkload,
                mentalStressIndex = mentalStressIndex,
                bmi = bmi,
                waistToHeightRatio = waistToHeightRatio,
                bodyShapeIndex = bodyShapeIndex,
                cardiovascularDiseaseRisk = cardiovascularDiseaseRisk,
                heartAttackRisk = heartAttackRisk,
                strokeRisk = strokeRisk,
                hypertensionRisk = hypertensionRisk,
                type2DiabetesRisk = type2DiabetesRisk,
                hypercholesterolemiaRisk = hypercholesterolemiaRisk,
                hypertriglyceridemiaRisk = hypertriglyceridemiaRisk,
                hemoglobinA1cRisk = hemoglobinA1cRisk,
                fastingBloodGlucoseRisk = fastingBloodGlucoseRisk,
                fattyLiverDiseaseRisk = fattyLiverDiseaseRisk,
                overallMetabolicHealthRisk = overallMetabolicHealthRisk,
                createTime = System.currentTimeMillis(),
                valid = true,
                trial = trial
            )
        }
    }

    // Rebuilds a PulseFace from a Parcel. Parcel values are positional, so each read must come in
    // exactly the order writeToParcel used. One misplaced or missing read would shift every later
    // field into the wrong property.
    class Creator : Parcelable.Creator<PulseFace> {
        override fun createFromParcel(parcel: Parcel): PulseFace {
            // The two booleans come back from the 1/0 ints written for them, and any non-zero
            // value counts as true. measureType is written as a non-null string, so reading it
            // back last yields a string.
            return PulseFace(
                id = parcel.readLong(),
                score = parcel.readFloat(),
                pulse = parcel.readFloat(),
                breath = parcel.readFloat(),
                sys = parcel.readFloat(),
                dia = parcel.readFloat(),
                hrv = parcel.readFloat(),
                cardiacWorkload = parcel.readFloat(),
                mentalStressIndex = parcel.readFloat(),
                bmi = parcel.readFloat(),
                waistToHeightRatio = parcel.readFloat(),
                bodyShapeIndex = parcel.readFloat(),
                cardiovascularDiseaseRisk = parcel.readFloat(),
                heartAttackRisk = parcel.readFloat(),
                strokeRisk = parcel.readFloat(),
                hypertensionRisk = parcel.readFloat(),
                type2DiabetesRisk = parcel.readFloat(),
                hypercholesterolemiaRisk = parcel.readFloat(),
                hypertriglyceridemiaRisk = parcel.readFloat(),
                hemoglobinA1cRisk = parcel.readFloat(),
                fastingBloodGlucoseRisk = parcel.readFloat(),
                fattyLiverDiseaseRisk = parcel.readFloat(),
                overallMetabolicHealthRisk = parcel.readFloat(),
                createTime = parcel.readLong(),
                valid = parcel.readInt() != 0,
                trial = parcel.readInt() != 0,
                measureType = parcel.readString()!!,
                newestRppgScoreBref = parcel.readFloat(),
                newestRppgScoreRisk = parcel.readFloat(),
                newestRppgRiskIsBoolean = parcel.readInt() != 0,
                rppgCompleted = parcel.readInt() != 0,
                userId = parcel.readString().orEmpty(),
                deviceSerial = parcel.readString().orEmpty(),
                age = parcel.readInt(),
                isExceptionMale = parcel.readInt() != 0,
                bref = parcel.readFloat(),
                risk = parcel.readFloat(),
                sample = parcel.readString().orEmpty(),
                inputVideoPath = parcel.readString().orEmpty(),
                outputVideoPath = parcel.readString().orEmpty(),
                isRealPulse = parcel.readInt() != 0,
                testFrom = parcel.readString().orEmpty(),
                current = parcel.readInt() != 0,
                uploadStatus = parcel.readInt() != 0,
                deviceGeneration = parcel.readString().orEmpty()
            )
        }

        /**
         * Called by Parcel when it needs an array of this type; every slot starts as null until it
         * is filled.
         */
        override fun newArray(size: Int): Array<PulseFace?> {
            return arrayOfNulls(size)
        }
    }

    // Parcelable 实现
    override fun describeContents(): Int = 0

    // Writes one long (id), then 22 floats (score followed by the 21 metrics in declaration
    // order), then createTime, valid, trial and measureType. Adding or reordering a field here
    // needs the matching change in createFromParcel.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeFloat(score)
        parcel.writeFloat(pulse)
        parcel.writeFloat(breath)
        parcel.writeFloat(sys)
        parcel.writeFloat(dia)
        parcel.writeFloat(hrv)
        parcel.writeFloat(cardiacWorkload)
        parcel.writeFloat(mentalStressIndex)
        parcel.writeFloat(bmi)
        parcel.writeFloat(waistToHeightRatio)
        parcel.writeFloat(bodyShapeIndex)
        parcel.writeFloat(cardiovascularDiseaseRisk)
        parcel.writeFloat(heartAttackRisk)
        parcel.writeFloat(strokeRisk)
        parcel.writeFloat(hypertensionRisk)
        parcel.writeFloat(type2DiabetesRisk)
        parcel.writeFloat(hypercholesterolemiaRisk)
        parcel.writeFloat(hypertriglyceridemiaRisk)
        parcel.writeFloat(hemoglobinA1cRisk)
        parcel.writeFloat(fastingBloodGlucoseRisk)
        parcel.writeFloat(fattyLiverDiseaseRisk)
        parcel.writeFloat(overallMetabolicHealthRisk)
        parcel.writeLong(createTime)
        // The flags are written as ints, 1 for true and 0 for false, which createFromParcel turns
        // back into booleans by testing for non-zero.
        parcel.writeInt(if (valid) 1 else 0)
        parcel.writeInt(if (trial) 1 else 0)
        // measureType is written last, so createFromParcel must also read it last, after the two
        // flag ints.
        parcel.writeString(measureType)
        parcel.writeFloat(newestRppgScoreBref)
        parcel.writeFloat(newestRppgScoreRisk)
        parcel.writeInt(if (newestRppgRiskIsBoolean) 1 else 0)
        parcel.writeInt(if (rppgCompleted) 1 else 0)
        parcel.writeString(userId)
        parcel.writeString(deviceSerial)
        parcel.writeInt(age)
        parcel.writeInt(if (isExceptionMale) 1 else 0)
        parcel.writeFloat(bref)
        parcel.writeFloat(risk)
        parcel.writeString(sample)
        parcel.writeString(inputVideoPath)
        parcel.writeString(outputVideoPath)
        parcel.writeInt(if (isRealPulse) 1 else 0)
        parcel.writeString(testFrom)
        parcel.writeInt(if (current) 1 else 0)
        parcel.writeInt(if (uploadStatus) 1 else 0)
        parcel.writeString(deviceGeneration)
    }
}
