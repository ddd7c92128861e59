/*
 * Turns one health reading into what a report row shows: title, icon, colour list, formatted
 * number, range text, status, advice, summary and tip resources, and a three-level
 * HealthIndexWarningType. Each subclass of the sealed BasePulseIndexBean fixes an ascending
 * thresholds list and classifies value with when expressions over half-open ranges between those
 * bounds, with else catching whatever no range matched. Status, advice and warning type use
 * different cut points, so one value can be labelled high yet only count as RISK. Most results are
 * computed in the constructor from value and thresholds, so thresholds must be declared first.
 * Range text is formatted on each read through the Context that KitCommManager returns.
 */
package com.telrifen.cjsbds.bingronpulse.measure.report.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.telrifen.cjsbds.bingronpulse.R
import com.telrifen.cjsbds.bingronpulse.healthhome.HealthIndexGroupType
import com.telrifen.cjsbds.bingronpulse.healthhome.measure.report.model.HealthIndexWarningType
import com.telrifen.cjsbds.bingronpulse.measure.front.real.model.HealthIndexType
import com.talmevan.kitcommon.manager.KitCommManager

/**
 * 测量心率指标报告显示的bean
 *
 * @property value 测量结果
 */
sealed class BasePulseIndexBean(
    val value: Float
) {
    /**
     * 指标名称,没有时为 -1
     */
    @get:StringRes
    abstract val titleResId: Int

    /**
     * 该项目的测量结果的颜色
     */
    abstract val colorResIds: List<Int>

    /**
     * 指标图标
     */
    @get:DrawableRes
    abstract val iconResId: Int

    /**
     * 是否反转
     */
    abstract val isInverted: Boolean

    /**
     * 指标边界
     */
    abstract val thresholds: List<Float>

    /**
     * 正常参考值范围
     */
    abstract val rangeDescription: String

    /**
     * 风险状态
     */
    @get:StringRes
    abstract val statusResId: Int

    /**
     * 根据 thresholds 和 value 输出建议
     */
    @get:StringRes
    abstract val adviceResId: Int

    /**
     * 指标详细描述
     */
    @get:StringRes
    abstract val summaryResId: Int

    /**
     * 小提示,没有时为 -1
     */
    @get:StringRes
    abstract val tipResId: Int

    /**
     * 根据 thresholds 和 value 判断处哪个阶段
     */
    abstract val warningType: HealthIndexWarningType

    /**
     * The level bounds of this index (its thresholds).
     */
    fun levelThresholds(): List<Float> = thresholds

    /**
     * 格式化测量结果
     */
    open fun formatValue(): String {
        // Falls back to Float's own string form, so 0.3f prints as "0.3" and 60f as "60.0". None
        // of the risk items below overrides formatValue, so their probabilities appear in exactly
        // this raw form, with no rounding or scaling.
        return "$value"
    }

    /**
     * 收缩压
     */
    class SysBloodPressureItem(
        value: Float
    ) : BasePulseIndexBean(value) {
        /**
         * A real string resource, unlike the risk items further down, which use -1 to mean that
         * there is no title.
         */
        override val titleResId = R.string.measure_report_pulse_index_sys_blood_pressure_title
        /**
         * Truncates toward zero rather than rounding, so 129.9 prints as "129". A NaN reading
         * prints as "0", because Float.NaN.toInt() is 0 in Kotlin.
         */
        override fun formatValue(): String {
            return "${value.toInt()}"
        }
        /**
         * Holds one fewer entry than thresholds, as every item in this class does, which matches
         * the number of intervals between consecutive bounds. Here warning_step_2 appears both
         * first and fourth.
         */
        override val colorResIds = listOf(
            R.color.warning_step_2,
            R.color.warning_step_0,
            R.color.warning_step_1,
            R.color.warning_step_2,
            R.color.warning_step_4,
        )
        /**
         * Shared with DiaBloodPressureItem and HypertensionRiskItem, so changing the drawable
         * changes all three rows.
         */
        override val iconResId = R.drawable.ic_blood_pressure
        /**
         * False for every measured item in this class. Only the probability-style risk items
         * further down set it to true.
         */
        override val isInverted = false
        /**
         * Must stay ascending and hold at least five entries. The when expressions below read up
         * to thresholds[4] while the object is being built, so a shorter list throws
         * IndexOutOfBoundsException at construction. The first and last bounds, 45 and 180, are
         * not read by status, advice, warning type or range text.
         */
        override val thresholds = listOf(
            45f,
            90f,
            120f,
            130f,
            140f,
            180f
        )
        /**
         * A getter, so each read fetches a Context from KitCommManager and formats a fresh string.
         * The bounds are cut to integers first, which makes the arguments "90" and "130" rather
         * than "90.0" and "130.0".
         */
        override val rangeDescription: String
            get() = KitCommManager.getContext()
                .getString(R.string.measure_report_pulse_index_range_standard, thresholds[1].toInt().toString(), thresholds[3].toInt().toString())
        /**
         * Stored once at construction, and it must stay below thresholds: declared above it, the
         * initializer would read a list that is still null and fail with a NullPointerException.
         * For example, 125 is neither below 90 nor at least 130, so it is normal. 130 itself is
         * high, because the closed range thresholds[3]..POSITIVE_INFINITY includes its start. NaN
         * matches no range and ends as normal.
         */
        override val statusResId = when (value) {
            in Float.NEGATIVE_INFINITY..<thresholds[1] -> R.string.measure_report_pulse_index_type_low
            in thresholds[3]..Float.POSITIVE_INFINITY -> R.string.measure_report_pulse_index_type_high
            else -> R.string.measure_report_pulse_index_type_normal
        }
        /**
         * Splits the readings into five advice texts. For example, 95 lies in 90..<120 and gets
         * advice_1, 125 gets advice_2 and 135 gets advice_3. A reading of 140 or more, and also
         * NaN, reaches else and gets advice_high.
         */
        override val adviceResId =
            when (value) {
                in Float.NEGATIVE_INFINITY..<thresholds[1] -> R.string.measure_report_pulse_index_sys_blood_pressure_advice_low
                in thresholds[1]..<thresholds[2] -> R.string.measure_report_pulse_index_sys_blood_pressure_advice_1
                in thresholds[2]..<thresholds[3] -> R.string.measure_report_pulse_index_sys_blood_pressure_advice_2
                in thresholds[3]..<thresholds[4] -> R.string.measure_report_pulse_index_sys_blood_pressure_advice_3
                else -> R.string.measure_report_pulse_index_sys_blood_pressure_advice_high
            }
        override val summaryResId = R.string.measure_report_pulse_index_sys_blood_pressure_summary
        /**
         * Shared with DiaBloodPressureItem, so editing this string changes both rows.
         */
        override val tipResId = R.string.measure_report_health_advice_tip_blood_pressure
        /**
         * Recomputed on each read, but value and thresholds never change, so every read returns
         * the same result. For example, 125 is NORMAL, 135 is RISK even though statusResId calls
         * it high, and 150 is EXCEPTION. A reading below 90 is also only RISK, never EXCEPTION.
         */
        override val warningType: HealthIndexWarningType
            get() = when (value) {
                in thresholds[1]..<thresholds[3] -> HealthIndexWarningType.NORMAL
                in thresholds[4]..Float.POSITIVE_INFINITY -> HealthIndexWarningType.EXCEPTION
                else -> HealthIndexWarningType.RISK
            }
    }

    /**
     * 舒张压
     */
    class DiaBloodPressureItem(
        value: Float
    ) : BasePulseIndexBean(value) {
        override val titleResId = R.string.measure_report_pulse_index_dia_blood_pressure_title
        /**
         * Same truncation as the systolic item, so 79.8 shows as "79".
         */
        override fun formatValue(): String {
            return "${value.toInt()}"
        }
        /**
         * Same colour order as SysBloodPressureItem. The two lists line up because both classes
         * keep six thresholds.
         */
        override val colorResIds = listOf(
            R.color.warning_step_2,
            R.color.warning_step_0,
            R.color.warning_step_1,
            R.color.warning_step_2,
            R.color.warning_step_4,
        )
        override val iconResId = R.drawable.ic_blood_pressure
        override val isInverted = false
        /**
         * Each diastolic bound sits at the same index as a systolic bound above (60 with 90, 80
         * with 130, 90 with 140). Because of this, the identical index logic in both classes gives
         * matching categories for a pair of readings.
         */
        override val thresholds = listOf(
            30f,
            60f,
            70f,
            80f,
            90f,
            120f
        )
        /**
         * Formats "60" and "80" as the normal range. The upper bound is also where the high status
         * begins.
         */
        override val rangeDescription: String
            get() = KitCommManager.getContext()
                .getString(R.string.measure_report_pulse_index_range_standard, thresholds[1].toInt().toString(), thresholds[3].toInt().toString())
        /**
         * For example, 59 is low, 75 is normal, and 80 or more is high.
         */
        override val statusResId = when (value) {
            in Float.NEGATIVE_INFINITY..<thresholds[1] -> R.string.measure_report_pulse_index_type_low
            in thresholds[3]..Float.POSITIVE_INFINITY -> R.string.measure_report_pulse_index_type_high
            else -> R.string.measure_report_pulse_index_type_normal
        }
        /**
         * Take 85: it is not below 60 and not in 60..<70 or 70..<80, but it lies inside 80..<90,
         * so it gets advice_3. A reading of 90 or more gets advice_high.
         */
        override val adviceResId =
            when (value) {
                in Float.NEGATIVE_INFINITY..<thresholds[1] -> R.string.measure_report_pulse_index_dia_blood_pressure_advice_low
                in thresholds[1]..<thresholds[2] -> R.string.measure_report_pulse_index_dia_blood_pressure_advice_1
                in thresholds[2]..<thresholds[3] -> R.string.measure_report_pulse_index_dia_blood_pressure_advice_2
                in thresholds[3]..<thresholds[4] -> R.string.measure_report_pulse_index_dia_blood_pressure_advice_3
                else -> R.string.measure_report_pulse_index_dia_blood_pressure_advice_high
            }
        override val summaryResId = R.string.measure_report_pulse_index_dia_blood_pressure_summary
        override val tipResId = R.string.measure_report_health_advice_tip_blood_pressure
        /**
         * For 85, the value is outside 60..<80 and below 90, so it is RISK even though statusResId
         * already says high. 95 is EXCEPTION and 55 is RISK.
         */
        override val warningType: HealthIndexWarningType
            get() = when (value) {
                in thresholds[1]..<thresholds[3] -> HealthIndexWarningType.NORMAL
                in thresholds[4]..Float.POSITIVE_INFINITY -> HealthIndexWarningType.EXCEPTION
                else -> HealthIndexWarningType.RISK
            }
    }

    /**
     * 心率
     */
    class PulseRateItem(
        value: Float
    ) : BasePulseIndexBean(value) {
        override val titleResId = R.string.measure_report_pulse_index_pulse_rate_title
        /**
         * Whole beats only, so 72.6 becomes "72".
         */
        override fun formatValue(): String {
            return "${value.toInt()}"
        }

        /**
         * Shared with CardiovascularDiseaseRiskItem and OverallMetabolicHealthRiskItem.
         */
        override val iconResId = R.drawable.ic_cardiovascular_disease_risk
        /**
         * Three colours against four thresholds, keeping the one-fewer pattern used throughout
         * this class.
         */
        override val colorResIds = listOf(
            R.color.warning_step_2,
            R.color.warning_step_0,
            R.color.warning_step_4,
        )
        override val isInverted = false
        /**
         * Only indices 1 and 2 are read below, so the list needs at least three entries. The
         * bounds 0 and 140 take no part in classification here.
         */
        override val thresholds = listOf(0f, 60f, 100f, 140f)
        /**
         * Gives "60" and "100", exactly the band that statusResId labels as normal.
         */
        override val rangeDescription: String
            get() = KitCommManager.getContext()
                .getString(R.string.measure_report_pulse_index_range_standard, thresholds[1].toInt().toString(), thresholds[2].toInt().toString())

        /**
         * For example, 59.9 is low, 60 up to but not including 100 is normal, and 110 is high.
         */
        override val statusResId = when (value) {
            in Float.NEGATIVE_INFINITY..<thresholds[1] -> R.string.measure_report_pulse_index_type_low
            in thresholds[2]..Float.POSITIVE_INFINITY -> R.string.measure_report_pulse_index_type_high
            else -> R.string.measure_report_pulse_index_type_normal
        }
        /**
         * Has one advice text per status band, with the same ranges. This means the advice always
         * agrees with statusResId, and NaN falls into the normal text in both.
         */
        override val adviceResId = when (value) {
            in Float.NEGATIVE_INFINITY..<thresholds[1] -> R.string.measure_report_pulse_index_pulse_rate_advice_low
            in thresholds[2]..Float.POSITIVE_INFINITY -> R.string.measure_report_pulse_index_pulse_rate_advice_high
            else -> R.string.measure_report_pulse_index_pulse_rate_advice_normal
        }
        override val summaryResId = R.string.measure_report_pulse_index_pulse_rate_summary
        override val tipResId = R.string.measure_report_health_advice_tip_heart_rate
        /**
         * Computed once at construction, unlike the getter form used by most items. There is no
         * EXCEPTION branch: 40 and 180 are both RISK, and only 60 up to 100 is NORMAL.
         */
        override val warningType = when (value) {
            in thresholds[1]..<thresholds[2] -> HealthIndexWarningType.NORMAL
            else -> HealthIndexWarningType.RISK
        }
    }

    /**
     * 呼吸
     */
    class BreathItem(
        value: Float
    ) : BasePulseIndexBean(value) {
        override val titleResId = R.string.measure_report_pulse_index_breath_title
        /**
         * Truncated to whole breaths, so 15.9 shows "15".
         */
        override fun formatValue(): String {
            return "${value.toInt()}"
        }
        override val colorResIds = listOf(
            R.color.warning_step_2,
            R.color.warning_step_0,
            R.color.warning_step_4,
        )
        override val iconResId = R.drawable.ic_breath
        override val isInverted = false
        /**
         * As in PulseRateItem, only indices 1 and 2 take part in classification. The list must
         * stay ascending so that 12..<25 is a non-empty range; if it were inverted, every value
         * would fall through to else.
         */
        override val thresholds = listOf(
            0f,
            12f,
            25f,
            35f
        )
        /**
         * Produces "12" and "25" as the range arguments.
         */
        override val rangeDescription: String
            get() = KitCommManager.getContext()
                .getString(R.string.measure_report_pulse_index_range_standard, thresholds[1].toInt().toString(), thresholds[2].toInt().toString())
        /**
         * For example, 10 is low, 18 is normal, and both 25 and 30 are high.
         */
        override val statusResId = when (value) {
            in Float.NEGATIVE_INFINITY..<thresholds[1] -> R.string.measure_report_pulse_index_type_low
            in thresholds[2]..Float.POSITIVE_INFINITY -> R.string.measure_report_pulse_index_type_high
            else -> R.string.measure_report_pulse_index_type_normal
        }
        /**
         * Follows statusResId band for band, so the advice text always matches the status label.
         */
        override val adviceResId =
            when (value) {
                in Float.NEGATIVE_INFINITY..<thresholds[1] -> R.string.measure_report_pulse_index_breath_advice_low
                in thresholds[2]..Float.POSITIVE_INFINITY -> R.string.measure_report_pulse_index_breath_advice_high
                else -> R.string.measure_report_pulse_index_breath_advice_normal
            }
        override val summaryResId = R.string.measure_report_pulse_index_breath_summary
        override val tipResId = R.string.measure_report_health_advice_tip_breath
        /**
         * Stored at construction. 10 and 30 are both RISK and 18 is NORMAL; breathing has no
         * EXCEPTION level.
         */
        override val warningType = when (value) {
            in thresholds[1]..<thresholds[2] -> HealthIndexWarningType.NORMAL
            else -> HealthIndexWarningType.RISK
        }
    }

    /**
     * 心率变异力
     */
    class HeartRateVariabilityItem(
        value: Float
    ) : BasePulseIndexBean(value) {
        override val titleResId = R.string.measure_report_pulse_index_heart_rate_variability_title
        /**
         * Rounds to one decimal with String.format, which uses the default locale. So 23.46 shows
         * as "23.5", and in some locales the decimal separator is a comma.
         */
        override fun formatValue(): String {
            return "${String.format("%.1f", value)}"
        }
        /**
         * Listed from warning_step_4 down to warning_step_0, the reverse of most items here. This
         * is consistent with warningType below, which treats higher values as better.
         */
        override val colorResIds = listOf(
            R.color.warning_step_4,
            R.color.warning_step_3,
            R.color.warning_step_2,
            R.color.warning_step_1,
            R.color.warning_step_0,
        )
        override val iconResId = R.drawable.ic_heart_rate_variability
        override val isInverted = false
        /**
         * Stays ascending like every list here, even though lower values are worse. The direction
         * is expressed by the when branches, not by the order of the list.
         */
        override val thresholds = listOf(
            0f,
            10.8f,
            16.4f,
            35.5f,
            51.5f,
            80f
        )
        /**
         * Unlike the integer items, the bound is passed as Float text, "35.5". The second argument
         * is the R.string.up resource instead of an upper number, so only a lower limit is given
         * as a number.
         */
        override val rangeDescription: String
            get() = KitCommManager.getContext()
                .getString(R.string.measure_report_pulse_index_range_standard, thresholds[3].toString(), KitCommManager.getContext().getString(R.string.up))
        /**
         * Has only two labels: anything below 35.5 is low, and everything else, including NaN, is
         * normal. No value produces a high status.
         */
        override val statusResId = when (value) {
            in Float.NEGATIVE_INFINITY..<thresholds[3] -> R.string.measure_report_pulse_index_type_low
            else -> R.string.measure_report_pulse_index_type_normal
        }
        /**
         * For example, 12 lies in 10.8..<16.4 and gets advice_1, 20 gets advice_2, 40 gets
         * advice_3, and 51.5 or more gets advice_high.
         */
        override val adviceResId = when (value) {
            in Float.NEGATIVE_INFINITY..<thresholds[1] -> R.string.measure_report_pulse_index_heart_rate_variability_advice_low
            in thresholds[1]..<thresholds[2] -> R.string.measure_report_pulse_index_heart_rate_variability_advice_1
            in thresholds[2]..<thresholds[3] -> R.string.measure_report_pulse_index_heart_rate_variability_advice_2
            in thresholds[3]..<thresholds[4] -> R.string.measure_report_pulse_index_heart_rate_variability_advice_3
            else -> R.string.measure_report_pulse_index_heart_rate_variability_advice_high
        }
        override val summaryResId = R.string.measure_report_pulse_index_heart_rate_variability_summary
        override val tipResId = R.string.measure_report_health_advice_tip_heart_rate_variability
        /**
         * Stored at construction, and the ordering runs the opposite way to most items: below 16.4
         * is EXCEPTION, 16.4 up to 35.5 is RISK, and 35.5 or more is NORMAL. For example, 20 is
         * labelled low by statusResId and RISK here.
         */
        override val warningType = when (value) {
            in Float.NEGATIVE_INFINITY..<thresholds[2] -> HealthIndexWarningType.EXCEPTION
            in thresholds[3]..Float.POSITIVE_INFINITY -> HealthIndexWarningType.NORMAL
            else -> HealthIndexWarningType.RISK
        }
    }

    /**
     * 神经论心理压力指数
     */
    class DordevikMentalStressIndexItem(
        value: Float
    ) : BasePulseIndexBean(value) {
        override val titleResId = R.string.measure_report_pulse_index_dordevik_mental_stress_index_title
        override fun formatValue(): String {
            // One decimal with default-locale formatting, as in HeartRateVariabilityItem; 2.44
            // shows as "2.4".
            return "${String.format("%.1f", value)}"
        }
        /**
         * Rises from warning_step_0 to warning_step_4 in the same direction as the thresholds.
         */
        override val colorResIds = listOf(
            R.color.warning_step_0,
            R.color.warning_step_1,
            R.color.warning_step_2,
            R.color.warning_step_3,
            R.color.warning_step_4,
        )
        override val iconResId = R.drawable.ic_dordevik_mental_stress_index
        override val isInverted = false
        /**
         * Runs from 1 to 5.9. thresholds[0] is read by rangeDescription, while thresholds[5] is
         * not read anywhere in this class.
         */
        override val thresholds = listOf(
            1f,
            2f,
            3f,
            4f,
            5f,
            5.9f
        )
        /**
         * Passes Float text, so the normal range shows as "1.0" and "3.0" rather than whole
         * numbers.
         */
        override val rangeDescription: String
            get() = KitCommManager.getContext()
                .getString(R.string.measure_report_pulse_index_range_standard, thresholds[0].toString(), thresholds[2].toString())
        /**
         * Values from 0 up to 3 are normal and 3 or more are high. Negative values and NaN match
         * neither range and reach else, which is also normal, so no input produces a low status.
         */
        override val statusResId = when (value) {
            in 0f..<thresholds[2] -> R.string.measure_report_pulse_index_type_normal
            in thresholds[2]..Float.POSITIVE_INFINITY -> R.string.measure_report_pulse_index_type_high
            else -> R.string.measure_report_pulse_index_type_normal
        }
        /**
         * For example, 1.5 gives advice_low, 2.5 gives advice_1, 3.5 gives advice_2, 4.5 gives
         * advice_3, and 5 or more gives advice_high.
         */
        override val adviceResId = when (value) {
            in Float.NEGATIVE_INFINITY..<thresholds[1] -> R.string.measure_report_pulse_index_dordevik_mental_stress_index_advice_low
            in thresholds[1]..<thresholds[2] -> R.string.measure_report_pulse_index_dordevik_mental_stress_index_advice_1
            in thresholds[2]..<thresholds[3] -> R.string.measure_report_pulse_index_dordevik_mental_stress_index_advice_2
            in thresholds[3]..<thresholds[4] -> R.string.measure_report_pulse_index_dordevik_mental_stress_index_advice_3
            else -> R.string.measure_report_pulse_index_dordevik_mental_stress_index_advice_high
        }
        override val summaryResId = R.string.measure_report_pulse_index_dordevik_mental_stress_index_summary
        override val tipResId = R.string.measure_report_health_advice_tip_general
        /**
         * Below 3 is NORMAL, 3 up to 4 is RISK, and 4 or more is EXCEPTION. So 3.5 is high in
         * statusResId but only RISK here.
         */
        override val warningType: HealthIndexWarningType
            get() = when (value) {
                in Float.NEGATIVE_INFINITY..<thresholds[2] -> HealthIndexWarningType.NORMAL
                in thresholds[3]..Float.POSITIVE_INFINITY -> HealthIndexWarningType.EXCEPTION
                else -> HealthIndexWarningType.RISK
            }
    }

    /**
     * 心脏负荷
     */
    class CardiacWorkloadItem(
        value: Float
    ) : BasePulseIndexBean(value) {
        override val titleResId = R.string.measure_report_pulse_index_cardiac_workload_title
        override fun formatValue(): String {
            // One decimal, so a value such as 3.86 shows as "3.9". That is the same text as the
            // high cut point, while statusResId still calls the value normal.
            return "${String.format("%.1f", value)}"
        }
        override val colorResIds = listOf(
            R.color.warning_step_0,
            R.color.warning_step_1,
            R.color.warning_step_2,
            R.color.warning_step_3,
            R.color.warning_step_4,
        )
        override val iconResId = R.drawable.ic_cardiac_workload
        override val isInverted = false
        /**
         * Closely spaced cut points; the when expressions below read up to thresholds[4], which is
         * 4.18.
         */
        override val thresholds = listOf(
            3.71f,
            3.80f,
            3.90f,
            4.08f,
            4.18f,
            4.28f
        )
        /**
         * The lower bound is the literal "0" rather than a threshold, and the upper bound is the
         * Float text "3.9".
         */
        override val rangeDescription: String
            get() = KitCommManager.getContext()
                .getString(R.string.measure_report_pulse_index_range_standard, "0", thresholds[2].toString())
        /**
         * 0 up to 3.9 is normal and 3.9 or more is high. Negative input falls to else and is also
         * normal.
         */
        override val statusResId = when (value) {
            in 0f..<thresholds[2] -> R.string.measure_report_pulse_index_type_normal
            in thresholds[2]..Float.POSITIVE_INFINITY -> R.string.measure_report_pulse_index_type_high
            else -> R.string.measure_report_pulse_index_type_normal
        }
        /**
         * For example, 3.75 gives advice_low, 3.85 gives advice_1, 4.0 gives advice_2, 4.1 gives
         * advice_3, and 4.18 or more gives advice_high.
         */
        override val adviceResId = when (value) {
            in Float.NEGATIVE_INFINITY..<thresholds[1] -> R.string.measure_report_pulse_index_cardiac_workload_advice_low
            in thresholds[1]..<thresholds[2] -> R.string.measure_report_pulse_index_cardiac_workload_advice_1
            in thresholds[2]..<thresholds[3] -> R.string.measure_report_pulse_index_cardiac_workload_advice_2
            in thresholds[3]..<thresholds[4] -> R.string.measure_report_pulse_index_cardiac_workload_advice_3
            else -> R.string.measure_report_pulse_index_cardiac_workload_advice_high
        }
        override val summaryResId = R.string.measure_report_pulse_index_cardiac_workload_summary
        override val tipResId = R.string.measure_report_health_advice_tip_cardiac_workload
        /**
         * 4.0 is RISK because it lies between 3.9 and 4.08, and 4.1 is EXCEPTION. This matches the
         * split between advice_2 and advice_3.
         */
        override val warningType: HealthIndexWarningType
            get() = when (value) {
                in Float.NEGATIVE_INFINITY..<thresholds[2] -> HealthIndexWarningType.NORMAL
                in thresholds[3]..Float.POSITIVE_INFINITY -> HealthIndexWarningType.EXCEPTION
                else -> HealthIndexWarningType.RISK
            }
    }

    /**
     * 身体质量指数(BMI)
     */
    class BodyMassIndexItem(
        value: Float
    ) : BasePulseIndexBean(value) {
        override val titleResId = R.string.measure_report_pulse_index_body_mass_index_title
        override fun formatValue(): String {
            // One decimal, so 22.47 shows as "22.5".
            return "${String.format("%.1f", value)}"
        }
        /**
         * warning_step_2 appears in the first and third positions, the only colour repeated in
         * this list.
         */
        override val colorResIds = listOf(
            R.color.warning_step_2,
            R.color.warning_step_0,
            R.color.warning_step_2,
            R.color.warning_step_3,
            R.color.warning_step_4,
        )
        override val iconResId = R.drawable.ic_body_mass_index
        override val isInverted = false
        /**
         * Ascending bounds. Indices 1 to 4 drive classification, while 10 and 60 are not read in
         * this class.
         */
        override val thresholds = listOf(
            10f,
            18.5f,
            25f,
            30f,
            35f,
            60f
        )
        /**
         * Shows "18.5" and "25.0", because Float.toString keeps a decimal even for whole values.
         */
        override val rangeDescription: String
            get() = KitCommManager.getContext()
                .getString(R.string.measure_report_pulse_index_range_standard, thresholds[1].toString(), thresholds[2].toString())
        /**
         * For example, 17 is low, 22 is normal, and 27 is high.
         */
        override val statusResId = when (value) {
            in Float.NEGATIVE_INFINITY..<thresholds[1] -> R.string.measure_report_pulse_index_type_low
            in thresholds[2]..Float.POSITIVE_INFINITY -> R.string.measure_report_pulse_index_type_high
            else -> R.string.measure_report_pulse_index_type_normal
        }
        /**
         * For example, 27 lies in 25..<30 and gets advice_2, 32 gets advice_3, and 35 or more gets
         * advice_high.
         */
        override val adviceResId = when (value) {
            in Float.NEGATIVE_INFINITY..<thresholds[1] -> R.string.measure_report_pulse_index_body_mass_index_title_advice_low
            in thresholds[1]..<thresholds[2] -> R.string.measure_report_pulse_index_body_mass_index_title_advice_1
            in thresholds[2]..<thresholds[3] -> R.string.measure_report_pulse_index_body_mass_index_title_advice_2
            in thresholds[3]..<thresholds[4] -> R.string.measure_report_pulse_index_body_mass_index_title_advice_3
            else -> R.string.measure_report_pulse_index_body_mass_index_title_advice_high
        }
        override val summaryResId = R.string.measure_report_pulse_index_body_mass_index_summary
        override val tipResId = R.string.measure_report_health_advice_tip_body_mass_index
        /**
         * Both sides of the normal band can be RISK: 17 and 27 are RISK, 22 is NORMAL, and 30 or
         * more is EXCEPTION.
         */
        override val warningType: HealthIndexWarningType
            get() = when (value) {
                in thresholds[1]..<thresholds[2] -> HealthIndexWarningType.NORMAL
                in thresholds[3]..Float.POSITIVE_INFINITY -> HealthIndexWarningType.EXCEPTION
                else -> HealthIndexWarningType.RISK
            }
    }

    /**
     * 体型指数(ABSI)
     */
    class BodyShapeIndexItem(
        value: Float
    ) : BasePulseIndexBean(value) {
        override val titleResId = R.string.measure_report_pulse_index_body_shape_index_title
        override fun formatValue(): String {
            // Two decimals, so 7.456 shows as "7.46".
            return "${String.format("%.2f", value)}"
        }
        override val colorResIds = listOf(
            R.color.warning_step_1,
            R.color.warning_step_0,
            R.color.warning_step_2,
            R.color.warning_step_3,
            R.color.warning_step_4,
        )
        override val iconResId = R.drawable.ic_body_shape_index
        override val isInverted = false
        /**
         * Narrow bands. thresholds[0] and thresholds[5] are not read in this class.
         */
        override val thresholds = listOf(
            6.19f,
            6.63f,
            7.07f,
            7.95f,
            8.39f,
            8.83f
        )
        /**
         * The range text runs from the literal "0" to "7.07".
         */
        override val rangeDescription: String
            get() = KitCommManager.getContext()
                .getString(R.string.measure_report_pulse_index_range_standard, "0", thresholds[2].toString())
        /**
         * Below 7.07 down to 0 is normal, and 7.07 or more is high. A negative value misses
         * 0f..<7.07 and still ends in the normal else branch.
         */
        override val statusResId = when (value) {
            in 0f..<thresholds[2] -> R.string.measure_report_pulse_index_type_normal
            in thresholds[2]..Float.POSITIVE_INFINITY -> R.string.measure_report_pulse_index_type_high
            else -> R.string.measure_report_pulse_index_type_normal
        }
        /**
         * For example, 6.5 gives advice_low, 6.8 gives advice_1, 7.5 gives advice_2, 8.0 gives
         * advice_3, and 8.5 gives advice_high.
         */
        override val adviceResId = when (value) {
            in Float.NEGATIVE_INFINITY..<thresholds[1] -> R.string.measure_report_pulse_index_body_shape_index_title_advice_low
            in thresholds[1]..<thresholds[2] -> R.string.measure_report_pulse_index_body_shape_index_title_advice_1
            in thresholds[2]..<thresholds[3] -> R.string.measure_report_pulse_index_body_shape_index_title_advice_2
            in thresholds[3]..<thresholds[4] -> R.string.measure_report_pulse_index_body_shape_index_title_advice_3
            else -> R.string.measure_report_pulse_index_body_shape_index_title_advice_high
        }
        override val summaryResId = R.string.measure_report_pulse_index_body_shape_index_summary
        override val tipResId = R.string.measure_report_health_advice_tip_general
        /**
         * 7.5 is RISK and 8.0 is EXCEPTION, while statusResId marks both as high.
         */
        override val warningType: HealthIndexWarningType
            get() = when (value) {
                in Float.NEGATIVE_INFINITY..<thresholds[2] -> HealthIndexWarningType.NORMAL
                in thresholds[3]..Float.POSITIVE_INFINITY -> HealthIndexWarningType.EXCEPTION
                else -> HealthIndexWarningType.RISK
            }
    }

    /**
     * 腰围身高比(WtHR)
     */
    class WaistToHeightRatioItem(
        value: Float
    ) : BasePulseIndexBean(value) {
        override val titleResId = R.string.measure_report_pulse_index_waist_to_height_ratio_title
        override fun formatValue(): String {
            // Two decimals, so 0.548 displays as "0.55".
            return "${String.format("%.2f", value)}"
        }
        override val colorResIds = listOf(
            R.color.warning_step_2,
            R.color.warning_step_0,
            R.color.warning_step_2,
            R.color.warning_step_3,
            R.color.warning_step_4,
        )
        override val iconResId = R.drawable.ic_waist_to_height_ratio
        override val isInverted = false
        /**
         * Ascending ratios; classification reads indices 1 to 4.
         */
        override val thresholds = listOf(
            0.25f,
            0.43f,
            0.53f,
            0.58f,
            0.63f,
            0.75f
        )
        /**
         * Formats "0.43" and "0.53" as the normal range.
         */
        override val rangeDescription: String
            get() = KitCommManager.getContext()
                .getString(R.string.measure_report_pulse_index_range_standard, thresholds[1].toString(), thresholds[2].toString())
        /**
         * For example, 0.40 is low, 0.50 is normal, and 0.55 is high.
         */
        override val statusResId = when (value) {
            in Float.NEGATIVE_INFINITY..<thresholds[1] -> R.string.measure_report_pulse_index_type_low
            in thresholds[2]..Float.POSITIVE_INFINITY -> R.string.measure_report_pulse_index_type_high
            else -> R.string.measure_report_pulse_index_type_normal
        }
        /**
         * For example, 0.55 lies in 0.53..<0.58 and gets advice_2, 0.60 gets advice_3, and 0.63 or
         * more gets advice_high.
         */
        override val adviceResId = when (value) {
            in Float.NEGATIVE_INFINITY..<thresholds[1] -> R.string.measure_report_pulse_index_waist_to_height_ratio_title_advice_low
            in thresholds[1]..<thresholds[2] -> R.string.measure_report_pulse_index_waist_to_height_ratio_title_advice_1
            in thresholds[2]..<thresholds[3] -> R.string.measure_report_pulse_index_waist_to_height_ratio_title_advice_2
            in thresholds[3]..<thresholds[4] -> R.string.measure_report_pulse_index_waist_to_height_ratio_title_advice_3
            else -> R.string.measure_report_pulse_index_waist_to_height_ratio_title_advice_high
        }
        override val summaryResId = R.string.measure_report_pulse_index_waist_to_height_ratio_summary
        override val tipResId = R.string.measure_report_health_advice_tip_general
        /**
         * 0.40 and 0.55 are both RISK, 0.50 is NORMAL, and 0.58 or more is EXCEPTION.
         */
        override val warningType: HealthIndexWarningType
            get() = when (value) {
                in thresholds[1]..<thresholds[2] -> HealthIndexWarningType.NORMAL
                in thresholds[3]..Float.POSITIVE_INFINITY -> HealthIndexWarningType.EXCEPTION
                else -> HealthIndexWarningType.RISK
            }
    }

    /**
     * 第2型糖尿病风险
     */
    class Type2DiabetesRiskItem(
        value: Float
    ) : BasePulseIndexBean(value) {
        /**
         * -1 marks that there is no title, following the base-class KDoc. A resource lookup with
         * -1 throws Resources.NotFoundException, so the value has to be tested before it is
         * resolved.
         */
        override val titleResId = -1
        /**
         * All the risk items use this same rising order from warning_step_0 to warning_step_4.
         */
        override val colorResIds = listOf(
            R.color.warning_step_0,
            R.color.warning_step_1,
            R.color.warning_step_2,
            R.color.warning_step_3,
            R.color.warning_step_4,
        )
        override val iconResId = R.drawable.ic_type2_diabetes_risk
        /**
         * True for this item and every other risk item, and false for all measured items above.
         */
        override val isInverted = true
        /**
         * thresholds[4] is 0.75 here, not the 0.775 used by most other 0-to-1 risk items, so
         * advice_high starts earlier. For example, 0.76 gets advice_high here but advice_3 in
         * HypertensionRiskItem.
         */
        override val thresholds = listOf(
            0f,
            0.25f,
            0.45f,
            0.55f,
            0.75f,
            1f
        )
        /**
         * A fixed value assigned at construction, so no Context lookup happens, unlike the getters
         * in the measured items.
         */
        override val rangeDescription = ""
        /**
         * There is no low state: 0.45 or more is high, and everything below it, including NaN, is
         * normal.
         */
        override val statusResId =
            when (value) {
                in thresholds[2]..Float.POSITIVE_INFINITY -> R.string.measure_report_pulse_index_type_high
                else -> R.string.measure_report_pulse_index_type_normal
            }
        /**
         * For example, 0.2 gives advice_low, 0.3 gives advice_1, 0.5 gives advice_2, 0.6 gives
         * advice_3, and 0.75 or more gives advice_high.
         */
        override val adviceResId =
            when (value) {
                in Float.NEGATIVE_INFINITY..<thresholds[1] -> R.string.measure_report_pulse_index_type2_diabetes_risk_advice_low
                in thresholds[1]..<thresholds[2] -> R.string.measure_report_pulse_index_type2_diabetes_risk_advice_1

                in thresholds[2]..<thresholds[3] -> R.string.measure_report_pulse_index_type2_diabetes_risk_advice_2
                in thresholds[3]..<thresholds[4] -> R.string.measure_report_pulse_index_type2_diabetes_risk_advice_3
                else -> R.string.measure_report_pulse_index_type2_diabetes_risk_advice_high
            }
        override val summaryResId = R.string.measure_report_pulse_index_type2_diabetes_risk_summary
        /**
         * -1 means no tip, as the base-class KDoc states; every risk item uses this value.
         */
        override val tipResId = -1
        /**
         * 0.5 is high in statusResId yet only RISK here, because EXCEPTION starts at 0.55.
         */
        override val warningType: HealthIndexWarningType
            get() = when (value) {
                in Float.NEGATIVE_INFINITY..<thresholds[2] -> HealthIndexWarningType.NORMAL
                in thresholds[3]..Float.POSITIVE_INFINITY -> HealthIndexWarningType.EXCEPTION
                else -> HealthIndexWarningType.RISK
            }
    }

    /**
     * 高血压风险
     */
    class HypertensionRiskItem(
        value: Float
    ) : BasePulseIndexBean(value) {
        override val titleResId = -1
        override val colorResIds = listOf(
            R.color.warning_step_0,
            R.color.warning_step_1,
            R.color.warning_step_2,
            R.color.warning_step_3,
            R.color.warning_step_4,
        )
        /**
         * Same drawable as the two blood pressure items.
         */
        override val iconResId = R.drawable.ic_blood_pressure
        override val isInverted = true
        /**
         * Same bounds as FattyLiverDiseaseRiskItem, HypercholesterolemiaRiskItem,
         * HypertriglyceridemiaRiskItem, OverallMetabolicHealthRiskItem,
         * FastingBloodGlucoseRiskItem and HemoglobinA1cRiskItem. All of them therefore classify a
         * given probability identically.
         */
        override val thresholds = listOf(
            0f,
            0.25f,
            0.45f,
            0.55f,
            0.775f,
            1f
        )
        override val rangeDescription = ""
        /**
         * For example, 0.3 is normal and 0.45 or more is high.
         */
        override val statusResId =
            when (value) {
                in thresholds[2]..Float.POSITIVE_INFINITY -> R.string.measure_report_pulse_index_type_high
                else -> R.string.measure_report_pulse_index_type_normal
            }
        /**
         * For example, 0.7 lies in 0.55..<0.775 and gets advice_3, and 0.8 gets advice_high.
         */
        override val adviceResId =
            when (value) {
                in Float.NEGATIVE_INFINITY..<thresholds[1] -> R.string.measure_report_pulse_index_hypertension_risk_advice_low
                in thresholds[1]..<thresholds[2] -> R.string.measure_report_pulse_index_hypertension_risk_advice_1
                in thresholds[2]..<thresholds[3] -> R.string.measure_report_pulse_index_hypertension_risk_advice_2
                in thresholds[3]..<thresholds[4] -> R.string.measure_report_pulse_index_hypertension_risk_advice_3
                else -> R.string.measure_report_pulse_index_hypertension_risk_advice_high
            }
        override val summaryResId = R.string.measure_report_pulse_index_hypertension_risk_advice_summary
        override val tipResId = -1
        /**
         * For example, 0.3 is NORMAL, 0.5 is RISK, and 0.6 is EXCEPTION.
         */
        override val warningType: HealthIndexWarningType
            get() = when (value) {
                in Float.NEGATIVE_INFINITY..<thresholds[2] -> HealthIndexWarningType.NORMAL
                in thresholds[3]..Float.POSITIVE_INFINITY -> HealthIndexWarningType.EXCEPTION
                else -> HealthIndexWarningType.RISK
            }
    }

    /**
     * 中风风险
     */
    class StrokeRiskItem(
        value: Float
    ) : BasePulseIndexBean(value) {
        override val titleResId = -1
        override val colorResIds = listOf(
            R.color.warning_step_0,
            R.color.warning_step_1,
            R.color.warning_step_2,
            R.color.warning_step_3,
            R.color.warning_step_4,
        )
        /**
         * This drawable is not shared with any other item in this class.
         */
        override val iconResId = R.drawable.ic_stroke_risk
        override val isInverted = true
        /**
         * A much smaller scale than the 0-to-1 items. Every branch below reads indices 1 to 4, so
         * 0.05 is already above thresholds[2].
         */
        override val thresholds = listOf(
            0f,
            0.03300f,
            0.04790f,
            0.0660f,
            0.1320f,
            0.6600f
        )
        override val rangeDescription = ""
        /**
         * For example, 0.05 is high because it is at least 0.0479, while 0.04 is normal.
         */
        override val statusResId =
            when (value) {
                in thresholds[2]..Float.POSITIVE_INFINITY -> R.string.measure_report_pulse_index_type_high
                else -> R.string.measure_report_pulse_index_type_normal
            }
        /**
         * For example, 0.02 gives advice_low, 0.04 gives advice_1, 0.05 gives advice_2, 0.1 gives
         * advice_3, and 0.132 or more gives advice_high.
         */
        override val adviceResId =
            when (value) {
                in Float.NEGATIVE_INFINITY..<thresholds[1] -> R.string.measure_report_pulse_index_stroke_risk_advice_low
                in thresholds[1]..<thresholds[2] -> R.string.measure_report_pulse_index_stroke_risk_advice_1
                in thresholds[2]..<thresholds[3] -> R.string.measure_report_pulse_index_stroke_risk_advice_2
                in thresholds[3]..<thresholds[4] -> R.string.measure_report_pulse_index_stroke_risk_advice_3
                else -> R.string.measure_report_pulse_index_stroke_risk_advice_high
            }
        override val summaryResId = R.string.measure_report_pulse_index_stroke_risk_summary
        override val tipResId = -1
        /**
         * For example, 0.05 is RISK and 0.07 is EXCEPTION, since EXCEPTION starts at 0.066.
         */
        override val warningType: HealthIndexWarningType
            get() = when (value) {
                in Float.NEGATIVE_INFINITY..<thresholds[2] -> HealthIndexWarningType.NORMAL
                in thresholds[3]..Float.POSITIVE_INFINITY -> HealthIndexWarningType.EXCEPTION
                else -> HealthIndexWarningType.RISK
            }
    }

    /**
     * 心脏病风险
     */
    class CardiovascularDiseaseRiskItem(
        value: Float
    ) : BasePulseIndexBean(value) {
        override val titleResId = -1
        override val colorResIds = listOf(
            R.color.warning_step_0,
            R.color.warning_step_1,
            R.color.warning_step_2,
            R.color.warning_step_3,
            R.color.warning_step_4,
        )
        /**
         * Same drawable as PulseRateItem and OverallMetabolicHealthRiskItem.
         */
        override val iconResId = R.drawable.ic_cardiovascular_disease_risk
        override val isInverted = true
        /**
         * Cut points sit at 0.05, 0.0725, 0.1 and 0.2. The closing 1.0 is not read.
         */
        override val thresholds = listOf(
            0f,
            0.05000f,
            0.07250f,
            0.1000f,
            0.2000f,
            1.0000f
        )
        override val rangeDescription = ""
        /**
         * For example, 0.08 is high and 0.07 is normal.
         */
        override val statusResId =
            when (value) {
                in thresholds[2]..Float.POSITIVE_INFINITY -> R.string.measure_report_pulse_index_type_high
                else -> R.string.measure_report_pulse_index_type_normal
            }
        /**
         * For example, 0.08 lies in 0.0725..<0.1 and gets advice_2, and 0.15 gets advice_3.
         */
        override val adviceResId =
            when (value) {
                in Float.NEGATIVE_INFINITY..<thresholds[1] -> R.string.measure_report_pulse_index_cardiovascular_disease_risk_advice_low
                in thresholds[1]..<thresholds[2] -> R.string.measure_report_pulse_index_cardiovascular_disease_risk_advice_1
                in thresholds[2]..<thresholds[3] -> R.string.measure_report_pulse_index_cardiovascular_disease_risk_advice_2
                in thresholds[3]..<thresholds[4] -> R.string.measure_report_pulse_index_cardiovascular_disease_risk_advice_3
                else -> R.string.measure_report_pulse_index_cardiovascular_disease_risk_advice_high
            }
        override val summaryResId = R.string.measure_report_pulse_index_cardiovascular_disease_risk_summary
        override val tipResId = -1
        /**
         * For example, 0.08 is RISK and 0.15 is EXCEPTION.
         */
        override val warningType: HealthIndexWarningType
            get() = when (value) {
                in Float.NEGATIVE_INFINITY..<thresholds[2] -> HealthIndexWarningType.NORMAL
                in thresholds[3]..Float.POSITIVE_INFINITY -> HealthIndexWarningType.EXCEPTION
                else -> HealthIndexWarningType.RISK
            }
    }

    /**
     * 脂肪肝风险
     */
    class FattyLiverDiseaseRiskItem(
        value: Float
    ) : BasePulseIndexBean(value) {
        override val titleResId = -1
        override val colorResIds = listOf(
            R.color.warning_step_0,
            R.color.warning_step_1,
            R.color.warning_step_2,
            R.color.warning_step_3,
            R.color.warning_step_4,
        )
        override val iconResId = R.drawable.ic_fatty_liver_disease_risk
        override val isInverted = true
        /**
         * Shares the 0.25, 0.45, 0.55 and 0.775 cut points with HypertensionRiskItem.
         */
        override val thresholds = listOf(
            0f,
            0.25f,
            0.45f,
            0.55f,
            0.775f,
            1f
        )
        override val rangeDescription = ""
        override val statusResId =
            when (value) {
                in thresholds[2]..Float.POSITIVE_INFINITY -> R.string.measure_report_pulse_index_type_high
                else -> R.string.measure_report_pulse_index_type_normal
            }
        /**
         * For example, 0.35 lies in 0.25..<0.45 and gets advice_1, while 0.9 gets advice_high.
         */
        override val adviceResId =
            when (value) {
                in Float.NEGATIVE_INFINITY..<thresholds[1] -> R.string.measure_report_pulse_index_fatty_liver_disease_risk_advice_low
                in thresholds[1]..<thresholds[2] -> R.string.measure_report_pulse_index_fatty_liver_disease_risk_advice_1
                in thresholds[2]..<thresholds[3] -> R.string.measure_report_pulse_index_fatty_liver_disease_risk_advice_2
                in thresholds[3]..<thresholds[4] -> R.string.measure_report_pulse_index_fatty_liver_disease_risk_advice_3
                else -> R.string.measure_report_pulse_index_fatty_liver_disease_risk_advice_high
            }
        override val summaryResId = R.string.measure_report_pulse_index_fatty_liver_disease_risk_summary
        override val tipResId = -1
        /**
         * For example, 0.35 is NORMAL even though it already has its own advice_1 text, and 0.55
         * is EXCEPTION.
         */
        override val warningType: HealthIndexWarningType
            get() = when (value) {
                in Float.NEGATIVE_INFINITY..<thresholds[2] -> HealthIndexWarningType.NORMAL
                in thresholds[3]..Float.POSITIVE_INFINITY -> HealthIndexWarningType.EXCEPTION
                else -> HealthIndexWarningType.RISK
            }
    }

    /**
     * 心梗风险
     */
    class HeartAttackRiskItem(
        value: Float
    ) : BasePulseIndexBean(value) {
        override val titleResId = -1
        override val colorResIds = listOf(
            R.color.warning_step_0,
            R.color.warning_step_1,
            R.color.warning_step_2,
            R.color.warning_step_3,
            R.color.warning_step_4,
        )
        /**
         * Same drawable as CardiacWorkloadItem.
         */
        override val iconResId = R.drawable.ic_cardiac_workload
        override val isInverted = true
        /**
         * Small-scale bounds with thresholds[2] at 0.0239, so 0.03 is already high.
         */
        override val thresholds = listOf(
            0f,
            0.01650f,
            0.02390f,
            0.0330f,
            0.0660f,
            0.3300f
        )
        override val rangeDescription = ""
        override val statusResId =
            when (value) {
                in thresholds[2]..Float.POSITIVE_INFINITY -> R.string.measure_report_pulse_index_type_high
                else -> R.string.measure_report_pulse_index_type_normal
            }
        /**
         * For example, 0.01 gives advice_low, 0.02 gives advice_1, 0.03 gives advice_2, 0.05 gives
         * advice_3, and 0.066 or more gives advice_high.
         */
        override val adviceResId =
            when (value) {
                in Float.NEGATIVE_INFINITY..<thresholds[1] -> R.string.measure_report_pulse_index_heart_attack_risk_advice_low
                in thresholds[1]..<thresholds[2] -> R.string.measure_report_pulse_index_heart_attack_risk_advice_1
                in thresholds[2]..<thresholds[3] -> R.string.measure_report_pulse_index_heart_attack_risk_advice_2
                in thresholds[3]..<thresholds[4] -> R.string.measure_report_pulse_index_heart_attack_risk_advice_3
                else -> R.string.measure_report_pulse_index_heart_attack_risk_advice_high
            }
        override val summaryResId = R.string.measure_report_pulse_index_heart_attack_risk_advice_summary
        override val tipResId = -1
        /**
         * For example, 0.03 is RISK and 0.04 is EXCEPTION, since EXCEPTION starts at 0.033.
         */
        override val warningType: HealthIndexWarningType
            get() = when (value) {
                in Float.NEGATIVE_INFINITY..<thresholds[2] -> HealthIndexWarningType.NORMAL
                in thresholds[3]..Float.POSITIVE_INFINITY -> HealthIndexWarningType.EXCEPTION
                else -> HealthIndexWarningType.RISK
            }
    }

    /**
     * 高胆固醇风险
     */
    class HypercholesterolemiaRiskItem(
        value: Float
    ) : BasePulseIndexBean(value) {
        override val titleResId = -1
        override val colorResIds = listOf(
            R.color.warning_step_0,
            R.color.warning_step_1,
            R.color.warning_step_2,
            R.color.warning_step_3,
            R.color.warning_step_4,
        )
        override val iconResId = R.drawable.ic_hypercholesterolemia_risk
        override val isInverted = true
        /**
         * The same 0-to-1 scale as the other probability items that use 0.775.
         */
        override val thresholds = listOf(
            0f,
            0.25f,
            0.45f,
            0.55f,
            0.775f,
            1f
        )
        override val rangeDescription = ""
        override val statusResId =
            when (value) {
                in thresholds[2]..Float.POSITIVE_INFINITY -> R.string.measure_report_pulse_index_type_high
                else -> R.string.measure_report_pulse_index_type_normal
            }
        /**
         * For example, 0.1 gives advice_low and 0.77 gives advice_3, because 0.77 is still below
         * 0.775.
         */
        override val adviceResId =
            when (value) {
                in Float.NEGATIVE_INFINITY..<thresholds[1] -> R.string.measure_report_pulse_index_hypercholesterolemia_risk_advice_low
                in thresholds[1]..<thresholds[2] -> R.string.measure_report_pulse_index_hypercholesterolemia_risk_advice_1
                in thresholds[2]..<thresholds[3] -> R.string.measure_report_pulse_index_hypercholesterolemia_risk_advice_2
                in thresholds[3]..<thresholds[4] -> R.string.measure_report_pulse_index_hypercholesterolemia_risk_advice_3
                else -> R.string.measure_report_pulse_index_hypercholesterolemia_risk_advice_high
            }
        override val summaryResId = R.string.measure_report_pulse_index_hypercholesterolemia_risk_advice_summary
        override val tipResId = -1
        /**
         * For example, 0.44 is NORMAL, 0.45 is RISK, and 0.55 is EXCEPTION.
         */
        override val warningType: HealthIndexWarningType
            get() = when (value) {
                in Float.NEGATIVE_INFINITY..<thresholds[2] -> HealthIndexWarningType.NORMAL
                in thresholds[3]..Float.POSITIVE_INFINITY -> HealthIndexWarningType.EXCEPTION
                else -> HealthIndexWarningType.RISK
            }
    }

    /**
     * 高甘油三酯风险
     */
    class HypertriglyceridemiaRiskItem(
        value: Float
    ) : BasePulseIndexBean(value) {
        override val titleResId = -1
        override val colorResIds = listOf(
            R.color.warning_step_0,
            R.color.warning_step_1,
            R.color.warning_step_2,
            R.color.warning_step_3,
            R.color.warning_step_4,
        )
        override val iconResId = R.drawable.ic_hypertriglyceridemia_risk
        override val isInverted = true
        /**
         * Identical to the HypercholesterolemiaRiskItem bounds, so equal values give equal results
         * in both items.
         */
        override val thresholds = listOf(
            0f,
            0.25f,
            0.45f,
            0.55f,
            0.775f,
            1f
        )
        override val rangeDescription = ""
        override val statusResId =
            when (value) {
                in thresholds[2]..Float.POSITIVE_INFINITY -> R.string.measure_report_pulse_index_type_high
                else -> R.string.measure_report_pulse_index_type_normal
            }
        /**
         * For example, 0.46 lies in 0.45..<0.55 and gets advice_2.
         */
        override val adviceResId =
            when (value) {
                in Float.NEGATIVE_INFINITY..<thresholds[1] -> R.string.measure_report_pulse_index_hypertriglyceridemia_risk_advice_low
                in thresholds[1]..<thresholds[2] -> R.string.measure_report_pulse_index_hypertriglyceridemia_risk_advice_1
                in thresholds[2]..<thresholds[3] -> R.string.measure_report_pulse_index_hypertriglyceridemia_risk_advice_2
                in thresholds[3]..<thresholds[4] -> R.string.measure_report_pulse_index_hypertriglyceridemia_risk_advice_3
                else -> R.string.measure_report_pulse_index_hypertriglyceridemia_risk_advice_high
            }
        override val summaryResId = R.string.measure_report_pulse_index_hypertriglyceridemia_risk_advice_summary
        override val tipResId = -1
        /**
         * For example, 0.46 is RISK and 0.2 is NORMAL.
         */
        override val warningType: HealthIndexWarningType
            get() = when (value) {
                in Float.NEGATIVE_INFINITY..<thresholds[2] -> HealthIndexWarningType.NORMAL
                in thresholds[3]..Float.POSITIVE_INFINITY -> HealthIndexWarningType.EXCEPTION
                else -> HealthIndexWarningType.RISK
            }
    }

    /**
     * 总体代谢健康风险
     */
    class OverallMetabolicHealthRiskItem(
        value: Float
    ) : BasePulseIndexBean(value) {
        override val titleResId = -1
        override val colorResIds = listOf(
            R.color.warning_step_0,
            R.color.warning_step_1,
            R.color.warning_step_2,
            R.color.warning_step_3,
            R.color.warning_step_4,
        )
        /**
         * Same drawable as PulseRateItem and CardiovascularDiseaseRiskItem.
         */
        override val iconResId = R.drawable.ic_cardiovascular_disease_risk
        override val isInverted = true
        override val thresholds = listOf(
            0f,
            0.25f,
            0.45f,
            0.55f,
            0.775f,
            1f
        )
        override val rangeDescription = ""
        override val statusResId =
            when (value) {
                in thresholds[2]..Float.POSITIVE_INFINITY -> R.string.measure_report_pulse_index_type_high
                else -> R.string.measure_report_pulse_index_type_normal
            }
        /**
         * For example, 0.6 gives advice_3, and a value of exactly 1 or above gives advice_high.
         */
        override val adviceResId =
            when (value) {
                in Float.NEGATIVE_INFINITY..<thresholds[1] -> R.string.measure_report_pulse_index_overall_metabolic_health_risk_advice_low
                in thresholds[1]..<thresholds[2] -> R.string.measure_report_pulse_index_overall_metabolic_health_risk_advice_1
                in thresholds[2]..<thresholds[3] -> R.string.measure_report_pulse_index_overall_metabolic_health_risk_advice_2
                in thresholds[3]..<thresholds[4] -> R.string.measure_report_pulse_index_overall_metabolic_health_risk_advice_3
                else -> R.string.measure_report_pulse_index_overall_metabolic_health_risk_advice_high
            }
        override val summaryResId = R.string.measure_report_pulse_index_overall_metabolic_health_risk_summary
        override val tipResId = -1
        /**
         * For example, 0.6 is EXCEPTION and 0.5 is RISK.
         */
        override val warningType: HealthIndexWarningType
            get() = when (value) {
                in Float.NEGATIVE_INFINITY..<thresholds[2] -> HealthIndexWarningType.NORMAL
                in thresholds[3]..Float.POSITIVE_INFINITY -> HealthIndexWarningType.EXCEPTION
                else -> HealthIndexWarningType.RISK
            }
    }

    /**
     * 空腹血糖风险
     */
    class FastingBloodGlucoseRiskItem(
        value: Float
    ) : BasePulseIndexBean(value) {
        override val titleResId = -1
        override val colorResIds = listOf(
            R.color.warning_step_0,
            R.color.warning_step_1,
            R.color.warning_step_2,
            R.color.warning_step_3,
            R.color.warning_step_4,
        )
        /**
         * Same drawable as Type2DiabetesRiskItem, but with 0.775 as thresholds[4] instead of 0.75.
         */
        override val iconResId = R.drawable.ic_type2_diabetes_risk
        override val isInverted = true
        override val thresholds = listOf(
            0f,
            0.25f,
            0.45f,
            0.55f,
            0.775f,
            1f
        )
        override val rangeDescription = ""
        override val statusResId =
            when (value) {
                in thresholds[2]..Float.POSITIVE_INFINITY -> R.string.measure_report_pulse_index_type_high
                else -> R.string.measure_report_pulse_index_type_normal
            }
        /**
         * For example, 0.76 gets advice_3 here, whereas Type2DiabetesRiskItem would give
         * advice_high.
         */
        override val adviceResId =
            when (value) {
                in Float.NEGATIVE_INFINITY..<thresholds[1] -> R.string.measure_report_pulse_index_fasting_blood_glucose_risk_advice_low
                in thresholds[1]..<thresholds[2] -> R.string.measure_report_pulse_index_fasting_blood_glucose_risk_advice_1
                in thresholds[2]..<thresholds[3] -> R.string.measure_report_pulse_index_fasting_blood_glucose_risk_advice_2
                in thresholds[3]..<thresholds[4] -> R.string.measure_report_pulse_index_fasting_blood_glucose_risk_advice_3
                else -> R.string.measure_report_pulse_index_fasting_blood_glucose_risk_advice_high
            }
        override val summaryResId = R.string.measure_report_pulse_index_fasting_blood_glucose_risk_summary
        override val tipResId = -1
        /**
         * For example, 0.1 is NORMAL and 0.5 is RISK.
         */
        override val warningType: HealthIndexWarningType
            get() = when (value) {
                in Float.NEGATIVE_INFINITY..<thresholds[2] -> HealthIndexWarningType.NORMAL
                in thresholds[3]..Float.POSITIVE_INFINITY -> HealthIndexWarningType.EXCEPTION
                else -> HealthIndexWarningType.RISK
            }
    }

    /**
     * 血糖化血红蛋白风险
     */
    class HemoglobinA1cRiskItem(
        value: Float
    ) : BasePulseIndexBean(value) {
        override val titleResId = -1
        override val colorResIds = listOf(
            R.color.warning_step_0,
            R.color.warning_step_1,
            R.color.warning_step_2,
            R.color.warning_step_3,
            R.color.warning_step_4,
        )
        override val iconResId = R.drawable.ic_hemoglobin_a1c_risk
        override val isInverted = true
        /**
         * The same bounds as FastingBloodGlucoseRiskItem.
         */
        override val thresholds = listOf(
            0f,
            0.25f,
            0.45f,
            0.55f,
            0.775f,
            1f
        )
        override val rangeDescription = ""
        override val statusResId =
            when (value) {
                in thresholds[2]..Float.POSITIVE_INFINITY -> R.string.measure_report_pulse_index_type_high
                else -> R.string.measure_report_pulse_index_type_normal
            }
        /**
         * For example, 0.25 exactly gets advice_1, because each range includes its start.
         */
        override val adviceResId =
            when (value) {
                in Float.NEGATIVE_INFINITY..<thresholds[1] -> R.string.measure_report_pulse_index_hemoglobin_a1c_risk_advice_low
                in thresholds[1]..<thresholds[2] -> R.string.measure_report_pulse_index_hemoglobin_a1c_risk_advice_1
                in thresholds[2]..<thresholds[3] -> R.string.measure_report_pulse_index_hemoglobin_a1c_risk_advice_2
                in thresholds[3]..<thresholds[4] -> R.string.measure_report_pulse_index_hemoglobin_a1c_risk_advice_3
                else -> R.string.measure_report_pulse_index_hemoglobin_a1c_risk_advice_high
            }
        override val summaryResId = R.string.measure_report_pulse_index_hemoglobin_a1c_risk_summary
        override val tipResId = -1
        /**
         * For example, 0.45 exactly is RISK and 0.55 exactly is EXCEPTION, because each range
         * includes its start.
         */
        override val warningType: HealthIndexWarningType
            get() = when (value) {
                in Float.NEGATIVE_INFINITY..<thresholds[2] -> HealthIndexWarningType.NORMAL
                in thresholds[3]..Float.POSITIVE_INFINITY -> HealthIndexWarningType.EXCEPTION
                else -> HealthIndexWarningType.RISK
            }
    }

    /**
     * Placeholder for an index of the given group that has not been measured yet.
     */
    class NeedMeasureItem(
        val indexType: HealthIndexType,
        val groupType: HealthIndexGroupType
    ) : BasePulseIndexBean(0f) {
        override val titleResId = -1
        override val colorResIds = emptyList<Int>()
        override val iconResId = 0
        override val isInverted = false
        override val thresholds = emptyList<Float>()
        override val rangeDescription = ""
        override val statusResId = R.string.measure_report_pulse_index_need_measure
        override val adviceResId = -1
        override val summaryResId = -1
        override val tipResId = -1
        override val warningType = HealthIndexWarningType.NORMAL
    }
}
