/*
 * Eleven string keys name risk items. A lazily built map pairs each key with a RiskFrame derived
 * from that item's level thresholds, read from a throwaway instance created with value 0.
 */
package com.telrifen.cjsbds.bingronpulse.healthhome

import com.telrifen.cjsbds.bingronpulse.measure.report.model.BasePulseIndexBean

const val CARDIO_RISK = "CARDIO_RISK"
const val HEART_ATTACK_RISK = "HEART_ATTACK_RISK"
const val STROKE_RISK = "STROKE_RISK"
const val HYPERTENSION_RISK = "HYPERTENSION_RISK"
const val DIABETES_RISK = "DIABETES_RISK"
const val HYPERCHOLESTEROLEMIA_RISK = "HYPERCHOLESTEROLEMIA_RISK"
const val HYPERTRIGLYCERIDEMIA_RISK = "HYPERTRIGLYCERIDEMIA_RISK"
const val HBA1C_RISK = "HBA1C_RISK"
const val FBG_RISK = "FBG_RISK"
const val FATTY_LIVER_DISEASE_RISK = "FATTY_LIVER_DISEASE_RISK"
const val OVERALL_METABOLIC_RISK = "OVERALL_METABOLIC_RISK"

object ConstantsMy {

    /**
     * How an rPPG risk index x (0..1) maps onto a risk probability: probLow + probRisk * x, or
     * from levelLow + confLow up to 1. The bounds are the risk item's own level thresholds: the
     * first cut above 0 and the highest cut.
     */
    data class RiskFrame(val levelLow: Float, val confLow: Float, val probLow: Float, val probRisk: Float)

    /**
     * For example, thresholds [0, 0.2, 0.5, 1] give low 0.2 and high 0.5. The result is levelLow
     * 0.2, confLow 0, probLow 0.2 and probRisk 0.3.
     */
    private fun frameOf(item: BasePulseIndexBean): RiskFrame {
        val t = item.levelThresholds()
        /**
         * Index 1 is the second cut. With fewer than two thresholds, low is 0.
         */
        val low = t.getOrElse(1) { 0f }
        /**
         * size - 2 skips the last cut. With one or no thresholds the index is -1 or -2, and
         * getOrElse falls back to low.
         */
        val high = t.getOrElse(t.size - 2) { low }
        /**
         * coerceAtLeast keeps probRisk non-negative. For example, [0.1, 0.3] gives low 0.3 and
         * high 0.1, so probRisk is 0.
         */
        return RiskFrame(levelLow = low, confLow = 0f, probLow = low, probRisk = (high - low).coerceAtLeast(0f))
    }

    /**
     * Built on first access, so the risk items' threshold code runs only then, and only once.
     */
    val DORDEVIK_RPPG_RISK_INDICES_MAP: Map<String, RiskFrame> by lazy {
        mapOf(
            CARDIO_RISK to frameOf(BasePulseIndexBean.CardiovascularDiseaseRiskItem(0f)),
            HEART_ATTACK_RISK to frameOf(BasePulseIndexBean.HeartAttackRiskItem(0f)),
            STROKE_RISK to frameOf(BasePulseIndexBean.StrokeRiskItem(0f)),
            HYPERTENSION_RISK to frameOf(BasePulseIndexBean.HypertensionRiskItem(0f)),
            DIABETES_RISK to frameOf(BasePulseIndexBean.Type2DiabetesRiskItem(0f)),
            HYPERCHOLESTEROLEMIA_RISK to frameOf(BasePulseIndexBean.HypercholesterolemiaRiskItem(0f)),
            HYPERTRIGLYCERIDEMIA_RISK to frameOf(BasePulseIndexBean.HypertriglyceridemiaRiskItem(0f)),
            HBA1C_RISK to frameOf(BasePulseIndexBean.HemoglobinA1cRiskItem(0f)),
            FBG_RISK to frameOf(BasePulseIndexBean.FastingBloodGlucoseRiskItem(0f)),
            FATTY_LIVER_DISEASE_RISK to frameOf(BasePulseIndexBean.FattyLiverDiseaseRiskItem(0f)),
            OVERALL_METABOLIC_RISK to frameOf(BasePulseIndexBean.OverallMetabolicHealthRiskItem(0f)),
        )
    }
}
