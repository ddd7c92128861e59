/*
 * Holds one app-wide list of six risk items, each created with the value 1f, in a fixed order.
 */
package com.telrifen.cjsbds.bingronpulse.healthhome.model

import com.telrifen.cjsbds.bingronpulse.measure.report.model.BasePulseIndexBean

object PulseIndexWarningLocalDataManager {

    /**
     * JvmField makes this a static field for Java callers; the list is mutable and shared, so any
     * edit reaches every reader.
     */
    @JvmField
    val defaultRiskItems: MutableList<BasePulseIndexBean> =
        mutableListOf<BasePulseIndexBean>().apply {
            add(BasePulseIndexBean.HypertensionRiskItem(1f))
            add(BasePulseIndexBean.Type2DiabetesRiskItem(1f))
            add(BasePulseIndexBean.CardiovascularDiseaseRiskItem(1f))
            add(BasePulseIndexBean.HeartAttackRiskItem(1f))
            add(BasePulseIndexBean.StrokeRiskItem(1f))
            add(BasePulseIndexBean.FattyLiverDiseaseRiskItem(1f))
        }

}
