/*
 * Builds face-scan analytics events on top of HealthBaseReporter and turns a VideoOcrResult into a
 * flat JSONObject. Both report methods convert the integer scan type to a label through
 * sourceLabel and send it under the single key source. The event id tells a successful scan apart
 * from a back-out.
 */
package com.telrifen.cjsbds.bingronpulse.track

import com.telrifen.cjsbds.bingronpulse.measure.rppg.aiscan.VideoOcrResult
import org.json.JSONObject

abstract class MeasureReporter : HealthBaseReporter() {
    companion object {
        private const val SOURCE_THIRD_PARTY = "third_party"
        private const val SOURCE_AI_MODEL = "ai_model"
        private const val SOURCE_LOCAL = "local"

        @JvmStatic
        fun reportFaceScanSuccess(type: Int) {
            reportEvent(
                "event_face_scan_success",
                mapOf("source" to sourceLabel(type))
            )
        }

        @JvmStatic
        fun reportFaceScanBack(type: Int) {
            reportEvent(
                "event_face_scan_back",
                mapOf("source" to sourceLabel(type))
            )
        }

        /**
         * Converts the scan type code to a label: 1 gives third_party, 2 gives ai_model and 3
         * gives local. Any other value, such as 0 or 4, falls back to unknown rather than failing,
         * so an unexpected type still produces an event.
         */
        fun sourceLabel(type: Int): String {
            return when (type) {
                1 -> SOURCE_THIRD_PARTY
                2 -> SOURCE_AI_MODEL
                3 -> SOURCE_LOCAL
                else -> "unknown"
            }
        }

        @JvmStatic
        fun VideoOcrResult.toJson(): JSONObject {
            // Every metric except gender is stored in its string form, so a score of 87 becomes
            // "87" and readers of this JSON must parse numbers back. The keys are fixed upper-case
            // names that consumers match exactly.
            val jsonObj = JSONObject()
            jsonObj.put("HEALTH_SCORE", healthScore.toString())
            jsonObj.put("VITAL_SCORE", vitalScore.toString())
            jsonObj.put("PHYSIO_SCORE", physioScore.toString())
            jsonObj.put("MENTAL_SCORE", mentalScore.toString())
            jsonObj.put("PHYSICAL_SCORE", physicalScore.toString())
            jsonObj.put("RISKS_SCORE", risksScore.toString())
            jsonObj.put("OVERALL_METABOLIC_RISK_PROB", overallMetabolicRiskProb.toString())
            jsonObj.put("MSI", msi.toString())
            jsonObj.put("HRV_SDNN", hrvSdnn.toString())
            jsonObj.put("HR_BPM", hrBpm.toString())
            jsonObj.put("SNR", snr.toString())
            jsonObj.put("AGE", age.toString())
            // Gender is the one field put without toString, so it keeps whatever JSON type its
            // value already has.
            jsonObj.put("GENDER", gender)
            jsonObj.put("HEIGHT", height.toString())
            jsonObj.put("WEIGHT", weight.toString())
            jsonObj.put("WAIST_CIRCUM", waistCircum.toString())
            jsonObj.put("ABSI", absi.toString())
            jsonObj.put("WAIST_TO_HEIGHT", waistToHeight.toString())
            jsonObj.put("BP_SYSTOLIC", bpSystolic.toString())
            jsonObj.put("BP_DIASTOLIC", bpDiastolic.toString())
            jsonObj.put("BP_STROKE", bpStroke.toString())
            jsonObj.put("BP_HEART_ATTACK", bpHeartAttack.toString())
            jsonObj.put("BP_CVD", bpCvd.toString())
            jsonObj.put("BP_RPP", bpRpp.toString())
            jsonObj.put("BP_TAU", bpTau.toString())
            jsonObj.put("HDLTC_RISK_PROB", hdltcRiskProb.toString())
            jsonObj.put("TG_RISK_PROB", tgRiskProb.toString())
            jsonObj.put("MFBG_RISK_PROB", mfbgRiskProb.toString())
            jsonObj.put("DBT_RISK_PROB", dbtRiskProb.toString())
            jsonObj.put("HPT_RISK_PROB", hptRiskProb.toString())
            jsonObj.put("HBA1C_RISK_PROB", hba1cRiskProb.toString())
            jsonObj.put("FLD_RISK_PROB", fldRiskProb.toString())
            jsonObj.put("BR_BPM", brBpm.toString())
            jsonObj.put("IHB_COUNT", ihbCount.toString())
            jsonObj.put("BMI_CALC", bmiCalc.toString())
            return jsonObj
        }
    }
}
