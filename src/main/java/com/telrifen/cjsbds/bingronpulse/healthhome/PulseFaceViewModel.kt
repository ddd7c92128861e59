/*
 * Keeps the current PulseFace record and the list of index items that screens observe, and writes
 * new measurement records to DbManager. The record starts from the one saved in PulsePreferences
 * or from a generated default. A PulseFace sent into dataChannel is forwarded to pulseFaceLiveData
 * by a background loop. loadPulseFaceData reads the current LiveData value, sets
 * hasValidPulseFaceFlow and posts either the full item list or placeholder items. The rPPG write
 * paths derive their record from the current LiveData value, so that value must be non-null before
 * they run.
 */
package com.telrifen.cjsbds.bingronpulse.healthhome

import ai.dordevik.anurasdk.core.result.MeasurementResults
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telrifen.cjsbds.bingronpulse.healthhome.measure.report.model.HealthIndexWarningType
import com.telrifen.cjsbds.bingronpulse.measure.front.fake.sp.PulsePreferences
import com.telrifen.cjsbds.bingronpulse.measure.front.real.model.HealthIndexType
import com.telrifen.cjsbds.bingronpulse.measure.report.model.BasePulseIndexBean
import com.telrifen.cjsbds.bingronpulse.measure.rppg.aiscan.VideoOcrResult
import com.telrifen.cjsbds.repository.db.DbManager
import com.telrifen.cjsbds.repository.db.entity.PulseFace
import com.telrifen.cjsbds.repository.db.entity.RppgRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.math.BigDecimal
import kotlin.random.Random
import kotlin.reflect.KClass
import kotlin.reflect.KProperty1
import kotlin.ranges.ClosedFloatingPointRange

class PulseFaceViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Uses PulsePreferences.lastMeasuredPulse when it is non-null. Otherwise
     * createDefaultPulseFace runs during construction, and it also writes the record and three
     * counts to shared preferences as a side effect.
     */
    val pulseFaceLiveData: MutableLiveData<PulseFace> = MutableLiveData(
        PulsePreferences.getLastMeasuredPulse() ?: createDefaultPulseFace()
    )

    /**
     * Stays empty until loadPulseFaceData or the validity collector posts a list.
     */
    val indexItemsLiveData: MutableLiveData<List<BasePulseIndexBean>> = MutableLiveData(emptyList())

    /**
     * Newest stored measurement, set by loadLatestPulseFace; empty until one exists.
     */
    val latestPulseFace: MutableLiveData<PulseFace> = MutableLiveData()

    fun loadLatestPulseFace() {
        viewModelScope.launch(Dispatchers.IO) {
            DbManager.getLatestPulseFace()?.let { latestPulseFace.postValue(it) }
        }
    }


    /**
     * Only loadPulseFaceData sets this. A StateFlow ignores a value equal to the current one, so
     * the collector reacts when validity changes to true, not on every load that stays true.
     */
    val hasValidPulseFaceFlow = MutableStateFlow(false)

    /**
     * A conflated channel never suspends a sender and keeps only the newest item not yet received.
     * Both dataAllFlow and the loop in bindPulseFaceDataStream receive from this one channel, so
     * each item reaches only one of them.
     */
    val dataChannel: Channel<Any> = Channel(Channel.CONFLATED)

    /**
     * Receiving through this flow consumes items from the same channel the forwarding loop reads.
     */
    val dataAllFlow = dataChannel.receiveAsFlow()

    /**
     * Both coroutines start at construction and run until viewModelScope is cancelled.
     */
    init {
        bindPulseFaceDataStream()
        bindHasValidPulseFaceStream()
    }

    private fun bindPulseFaceDataStream() {
        // The for loop suspends on the channel and ends only when the channel closes or the scope
        // is cancelled. Items that are not a PulseFace are dropped.
        viewModelScope.launch(Dispatchers.IO) {
            // 接收通道中的最新测量数据
            for (data in dataChannel) {
                if (data is PulseFace) {
                    // postValue is required because this runs on an IO thread. Several posts made
                    // before the main thread dispatches keep only the last one.
                    pulseFaceLiveData.postValue(data)
                }
            }
        }
    }

    private fun bindHasValidPulseFaceStream() {
        viewModelScope.launch(Dispatchers.IO) {
            // Collecting a StateFlow first delivers its current value, which is false at start, so
            // nothing is built until a load reports valid data.
            hasValidPulseFaceFlow.collect { valid ->
                // 数据有效时同步刷新指标列表
                if (valid) {
                    // Reads pulseFaceLiveData.value from a background thread, so a value posted
                    // but not yet dispatched is not seen here.
                    pulseFaceLiveData.value?.let { indexItemsLiveData.postValue(buildAllIndexItems(it)) }
                }
            }
        }
    }

    /**
     * Returns the Job, so a caller can join on the insert. loadPulseFaceData launches its own
     * coroutine, so the refresh it starts is not covered by that Job. The refresh also reads the
     * LiveData value, which this method first sets to the inserted record.
     */
    fun addMeasureResultsToDb(measureResults: MeasurementResults): Job = viewModelScope.launch(Dispatchers.IO) {
        val pulseFace = PulseFace.fromMeasureResults(measureResults, false)
        DbManager.insertPulseFace(pulseFace)
        withContext(Dispatchers.Main) { pulseFaceLiveData.value = pulseFace }
        loadPulseFaceData()
    }

    /**
     * Derives a record from the current LiveData value, which throws if that value is null, then
     * stores it along with an RppgRecord. The first copy rounds brief into pulse with two
     * decimals; for example, 72.456 becomes 72.46. The second copy puts the raw brief and risk
     * back into newestRppgScoreBref and newestRppgScoreRisk, so the 5-decimal sanitized scores do
     * not survive.
     */
    fun addRppgDataToDb(brief: Float, risk: Float) {
        viewModelScope.launch(Dispatchers.IO) {
            // The rPPG risk index (0..1) mapped into a risk frame, kept inside the index's levels.
            fun List<Float>.indexToRisk(map: (Float) -> Float): Float {
                val mapped = map(risk.coerceIn(0f, 1f))
                return if (isEmpty()) mapped else mapped.coerceIn(first(), last())
            }
            val pulseFace = pulseFaceLiveData.value!!.copy(
                pulse = brief.sanitize(true),
                newestRppgScoreBref = brief.sanitize(true, 5),
                newestRppgScoreRisk = risk.sanitize(true, 5),
            )
            // 有真实的风险值， 说明检测完成
            val completedPulseFace = pulseFace.copy(
                rppgCompleted = true,
                userId = PulsePreferences.userId.orEmpty(),
                deviceSerial = PulsePreferences.deviceOrEmulatorSerial.orEmpty(),
                age = PulseFace.getRppgAge(),
                isExceptionMale = PulseFace.getRppgRiskBool(),
                sys = pulseFace.sys.jitterWithinLevel(0.1f, pulseFace.getAttr(PulseFace::sys), false) {
                    // Relative jitter for non-rPPG values, kept inside the level interval and
                    // warning type. For example, sys 120 draws a candidate within ±12, and the
                    // clamp keeps it in the same level as 120.
                    BasePulseIndexBean.SysBloodPressureItem(it).warningType
                },
                /*1. 心血管疾病风险*/
                cardiovascularDiseaseRisk = pulseFace.getAttr(PulseFace::cardiovascularDiseaseRisk).indexToRisk { x: Float ->
                    val cardioRiskFrame = ConstantsMy.DORDEVIK_RPPG_RISK_INDICES_MAP.getValue(CARDIO_RISK)
                    (1 - cardioRiskFrame.levelLow - cardioRiskFrame.confLow) * x + cardioRiskFrame.levelLow + cardioRiskFrame.confLow
                }.jitterWithinLevel(0.1f, pulseFace.getAttr(PulseFace::cardiovascularDiseaseRisk), true) {
                    BasePulseIndexBean.CardiovascularDiseaseRiskItem(it).warningType
                },
                /*2. 心梗风险*/
                heartAttackRisk = pulseFace.getAttr(PulseFace::heartAttackRisk).indexToRisk { x: Float ->
                    val heartAttackRiskFrame = ConstantsMy.DORDEVIK_RPPG_RISK_INDICES_MAP.getValue(HEART_ATTACK_RISK)
                    // Linear map from the index x: x = 0 gives probLow and x = 1 gives probLow +
                    // probRisk. For example, probLow 0.05, probRisk 0.4 and x 0.5 give 0.25. The
                    // cardiovascular lambda above instead maps x = 0 to levelLow + confLow and x =
                    // 1 to exactly 1.
                    heartAttackRiskFrame.probRisk * x + heartAttackRiskFrame.probLow
                }.jitterWithinLevel(0.1f, pulseFace.getAttr(PulseFace::heartAttackRisk), true) {
                    // warningTypeOf builds a throwaway item only to read its warningType.
                    // jitterWithinLevel calls it for the original value and for each candidate.
                    BasePulseIndexBean.HeartAttackRiskItem(it).warningType
                },
                /*3.中风风险*/
                strokeRisk = pulseFace.getAttr(PulseFace::strokeRisk).indexToRisk { x: Float ->
                    val strokeRiskFrame = ConstantsMy.DORDEVIK_RPPG_RISK_INDICES_MAP.getValue(STROKE_RISK)
                    // Same map and additive ±0.03 jitter as above, using this field's own frame
                    // and levels from getAttr.
                    strokeRiskFrame.probRisk * x + strokeRiskFrame.probLow
                }.jitterWithinLevel(0.1f, pulseFace.getAttr(PulseFace::strokeRisk), true) {
                    BasePulseIndexBean.StrokeRiskItem(it).warningType
                },
                /*4.高血压风险*/
                hypertensionRisk = pulseFace.getAttr(PulseFace::hypertensionRisk).indexToRisk { x: Float ->
                    val hypertensionRiskFrame = ConstantsMy.DORDEVIK_RPPG_RISK_INDICES_MAP.getValue(HYPERTENSION_RISK)
                    hypertensionRiskFrame.probRisk * x + hypertensionRiskFrame.probLow
                }.jitterWithinLevel(0.1f, pulseFace.getAttr(PulseFace::hypertensionRisk), true) {
                    BasePulseIndexBean.HypertensionRiskItem(it).warningType
                },
                /*5.⼆型糖尿病风险*/
                type2DiabetesRisk = pulseFace.getAttr(PulseFace::type2DiabetesRisk).indexToRisk { x: Float ->
                    val type2DiabetesRiskFrame = ConstantsMy.DORDEVIK_RPPG_RISK_INDICES_MAP.getValue(DIABETES_RISK)
                    // Each of the remaining risk fields repeats this pattern. The map key and the
                    // item type in the warning lambda are the only things that change.
                    type2DiabetesRiskFrame.probRisk * x + type2DiabetesRiskFrame.probLow
                }.jitterWithinLevel(0.1f, pulseFace.getAttr(PulseFace::type2DiabetesRisk), true) {
                    BasePulseIndexBean.Type2DiabetesRiskItem(it).warningType
                },
                /*6.⾼胆固醇⾎症风险*/
                hypercholesterolemiaRisk = pulseFace.getAttr(PulseFace::hypercholesterolemiaRisk).indexToRisk { x: Float ->
                    val type2DiabetesRiskFrame = ConstantsMy.DORDEVIK_RPPG_RISK_INDICES_MAP.getValue(HYPERCHOLESTEROLEMIA_RISK)
                    type2DiabetesRiskFrame.probRisk * x + type2DiabetesRiskFrame.probLow
                }.jitterWithinLevel(0.1f, pulseFace.getAttr(PulseFace::hypercholesterolemiaRisk), true) {
                    BasePulseIndexBean.HypercholesterolemiaRiskItem(it).warningType
                },
                /*7.⾼甘油三酯⾎症风险*/
                hypertriglyceridemiaRisk = pulseFace.getAttr(PulseFace::hypertriglyceridemiaRisk).indexToRisk { x: Float ->
                    val type2DiabetesRiskFrame = ConstantsMy.DORDEVIK_RPPG_RISK_INDICES_MAP.getValue(HYPERTRIGLYCERIDEMIA_RISK)
                    type2DiabetesRiskFrame.probRisk * x + type2DiabetesRiskFrame.probLow
                }.jitterWithinLevel(0.1f, pulseFace.getAttr(PulseFace::hypertriglyceridemiaRisk), true) {
                    BasePulseIndexBean.HypertriglyceridemiaRiskItem(it).warningType
                },
                /*8.糖化⾎红蛋⽩ (HBA1C ) 风险*/
                hemoglobinA1cRisk = pulseFace.getAttr(PulseFace::hemoglobinA1cRisk).indexToRisk { x: Float ->
                    val type2DiabetesRiskFrame = ConstantsMy.DORDEVIK_RPPG_RISK_INDICES_MAP.getValue(HBA1C_RISK)
                    type2DiabetesRiskFrame.probRisk * x + type2DiabetesRiskFrame.probLow
                }.jitterWithinLevel(0.1f, pulseFace.getAttr(PulseFace::hemoglobinA1cRisk), true) {
                    BasePulseIndexBean.HemoglobinA1cRiskItem(it).warningType
                },
                /*9.空腹⾎糖 (FBG) 异常风险*/
                fastingBloodGlucoseRisk = pulseFace.getAttr(PulseFace::fastingBloodGlucoseRisk).indexToRisk { x: Float ->
                    val type2DiabetesRiskFrame = ConstantsMy.DORDEVIK_RPPG_RISK_INDICES_MAP.getValue(FBG_RISK)
                    type2DiabetesRiskFrame.probRisk * x + type2DiabetesRiskFrame.probLow
                }.jitterWithinLevel(0.1f, pulseFace.getAttr(PulseFace::fastingBloodGlucoseRisk), true) {
                    BasePulseIndexBean.FastingBloodGlucoseRiskItem(it).warningType
                },
                /*10.脂肪肝疾病风险*/
                fattyLiverDiseaseRisk = pulseFace.getAttr(PulseFace::fattyLiverDiseaseRisk).indexToRisk { x: Float ->
                    val type2DiabetesRiskFrame = ConstantsMy.DORDEVIK_RPPG_RISK_INDICES_MAP.getValue(FATTY_LIVER_DISEASE_RISK)
                    type2DiabetesRiskFrame.probRisk * x + type2DiabetesRiskFrame.probLow
                }.jitterWithinLevel(0.1f, pulseFace.getAttr(PulseFace::fattyLiverDiseaseRisk), true) {
                    BasePulseIndexBean.FattyLiverDiseaseRiskItem(it).warningType
                },
                /*11.整体代谢健康风险*/
                overallMetabolicHealthRisk = pulseFace.getAttr(PulseFace::overallMetabolicHealthRisk).indexToRisk { x: Float ->
                    val type2DiabetesRiskFrame = ConstantsMy.DORDEVIK_RPPG_RISK_INDICES_MAP.getValue(OVERALL_METABOLIC_RISK)
                    type2DiabetesRiskFrame.probRisk * x + type2DiabetesRiskFrame.probLow
                }.jitterWithinLevel(0.1f, pulseFace.getAttr(PulseFace::overallMetabolicHealthRisk), true) {
                    BasePulseIndexBean.OverallMetabolicHealthRiskItem(it).warningType
                },

                newestRppgScoreBref = brief,
                newestRppgScoreRisk = risk
            )

            // Stores the raw brief and risk arguments, stamped with the current wall-clock time.
            val newestRppgRecord = RppgRecord(
                userId = PulsePreferences.userId.orEmpty(),
                deviceSerial = PulsePreferences.deviceOrEmulatorSerial.orEmpty(),
                newestRppgScoreBref = brief,
                newestRppgScoreRisk = risk,
                createTime = System.currentTimeMillis(),
            )

            // The record is inserted before the RppgRecord, and only after both inserts is the
            // reload launched. The reload reads pulseFaceLiveData, which this method sets to
            // completedPulseFace first.
            DbManager.insertPulseFace(completedPulseFace)
            DbManager.insertRppgRecord(newestRppgRecord)

            withContext(Dispatchers.Main) { pulseFaceLiveData.value = completedPulseFace }
            loadPulseFaceData()
        }
    }


    /**
     * The OCR variant takes sys, dia, hrv, cardiacWorkload, sample and the video paths from the
     * OCR-derived record, with no jitter. The risk fields keep whatever the current LiveData value
     * holds.
     */
    fun addRppgWithOcrDataToDb(brief: Float, risk: Float, ocr: VideoOcrResult, objectKey: String) {
        viewModelScope.launch(Dispatchers.IO) {

            val pulseFace = pulseFaceLiveData.value!!.copy(
                pulse = brief.sanitize(true),
                newestRppgScoreBref = brief.sanitize(true, 5),
                newestRppgScoreRisk = risk.sanitize(true, 5),
            )

            // objectKey is passed unchanged to PulseFace.fromVideoOcrResults along with the OCR
            // result.
            val basicPulseFace = PulseFace.fromVideoOcrResults(ocr, objectKey)
            val completedPulseFace = pulseFace.copy(
                createTime = System.currentTimeMillis(),
                rppgCompleted = true,
                userId = PulsePreferences.userId.orEmpty(),
                deviceSerial = PulsePreferences.deviceOrEmulatorSerial.orEmpty(),
                age = PulseFace.getRppgAge(),
                isExceptionMale = PulseFace.getRppgRiskBool(),
                sys = basicPulseFace.sys,
                dia = basicPulseFace.dia,
                hrv = basicPulseFace.hrv,
                cardiacWorkload = basicPulseFace.cardiacWorkload,
                newestRppgScoreBref = brief,
                newestRppgScoreRisk = risk,
                sample = basicPulseFace.sample,
                inputVideoPath = basicPulseFace.inputVideoPath,
                outputVideoPath = basicPulseFace.outputVideoPath,
                ) // 有真实的风险值， 说明检测完成

            // Unlike addRppgDataToDb, this record's scores come from basicPulseFace.bref and
            // basicPulseFace.risk rather than from the brief and risk arguments.
            val newestRppgRecord = RppgRecord(
                userId = PulsePreferences.userId.orEmpty(),
                deviceSerial = PulsePreferences.deviceOrEmulatorSerial.orEmpty(),
                newestRppgScoreBref = basicPulseFace.bref,
                newestRppgScoreRisk = basicPulseFace.risk,
                createTime = System.currentTimeMillis(),
            )

            DbManager.insertPulseFace(completedPulseFace)
            DbManager.insertRppgRecord(newestRppgRecord)

            withContext(Dispatchers.Main) { pulseFaceLiveData.value = completedPulseFace }
            loadPulseFaceData()
        }
    }


    /**
     * Decides whether the current LiveData record counts as measured, then publishes the matching
     * list. The !! throws inside the coroutine if the LiveData value is null.
     */
    fun loadPulseFaceData() {
        viewModelScope.launch(Dispatchers.IO) {
            val pulseFace = pulseFaceLiveData.value!!
            val notNullParts = listOf(
                pulseFace.pulse, pulseFace.breath, pulseFace.hrv, pulseFace.waistToHeightRatio,
                pulseFace.sys, pulseFace.dia, pulseFace.bmi, pulseFace.bodyShapeIndex,
                pulseFace.cardiacWorkload, pulseFace.mentalStressIndex
            )

            // Counts as valid when newestRppgRiskIsBoolean is false, or when the ten fields sum
            // above zero. For example, a boolean risk with all ten fields at 0 gives false, and
            // the screen then shows placeholders.
            val isValuePart = !pulseFace.newestRppgRiskIsBoolean || notNullParts.sumOf { it.toDouble() } > 0
            // A StateFlow may be set from any thread. When the value changes to true, the
            // collector also posts a list built from the same record.
            hasValidPulseFaceFlow.value = isValuePart
            // When the record is not valid, five NeedMeasureItem placeholders are posted, all with
            // PULSE_RATE, one per group type.
            if (isValuePart) {
                indexItemsLiveData.postValue(buildAllIndexItems(pulseFace))
            } else {
                // 没有测量参数时 设置成空白index
                indexItemsLiveData.postValue(
                    listOf(
                        BasePulseIndexBean.NeedMeasureItem(HealthIndexType.PULSE_RATE, HealthIndexGroupType.PULSE_INDEX), BasePulseIndexBean.NeedMeasureItem(HealthIndexType.PULSE_RATE, HealthIndexGroupType.BIOCHEMICAL_INDEX), BasePulseIndexBean.NeedMeasureItem(HealthIndexType.PULSE_RATE, HealthIndexGroupType.MACHINE_LEARNING_INDEX), BasePulseIndexBean.NeedMeasureItem(HealthIndexType.PULSE_RATE, HealthIndexGroupType.RISK_INDEX), BasePulseIndexBean.NeedMeasureItem(HealthIndexType.PULSE_RATE, HealthIndexGroupType.AGE_INDEX)
                    )
                )
            }
        }
    }

    /**
     * Rounds to the given number of decimals with HALF_UP through BigDecimal. When the value is
     * NaN or invalid(...) returns true, a random value in [0, 1) is rounded and returned instead.
     * For example, 3.14159 becomes 3.14 with the default and stays 3.14159 with 5.
     */
    /**
     * Level thresholds of the index behind [attr], e.g. the systolic pressure bounds for
     * PulseFace::sys; empty for a field without levels.
     */
    private fun PulseFace.getAttr(attr: KProperty1<PulseFace, Float>): List<Float> {
        val v = attr.get(this)
        val item: BasePulseIndexBean? = when (attr) {
            PulseFace::sys -> BasePulseIndexBean.SysBloodPressureItem(v)
            PulseFace::dia -> BasePulseIndexBean.DiaBloodPressureItem(v)
            PulseFace::cardiovascularDiseaseRisk -> BasePulseIndexBean.CardiovascularDiseaseRiskItem(v)
            PulseFace::heartAttackRisk -> BasePulseIndexBean.HeartAttackRiskItem(v)
            PulseFace::strokeRisk -> BasePulseIndexBean.StrokeRiskItem(v)
            PulseFace::hypertensionRisk -> BasePulseIndexBean.HypertensionRiskItem(v)
            PulseFace::type2DiabetesRisk -> BasePulseIndexBean.Type2DiabetesRiskItem(v)
            PulseFace::hypercholesterolemiaRisk -> BasePulseIndexBean.HypercholesterolemiaRiskItem(v)
            PulseFace::hypertriglyceridemiaRisk -> BasePulseIndexBean.HypertriglyceridemiaRiskItem(v)
            PulseFace::hemoglobinA1cRisk -> BasePulseIndexBean.HemoglobinA1cRiskItem(v)
            PulseFace::fastingBloodGlucoseRisk -> BasePulseIndexBean.FastingBloodGlucoseRiskItem(v)
            PulseFace::fattyLiverDiseaseRisk -> BasePulseIndexBean.FattyLiverDiseaseRiskItem(v)
            PulseFace::overallMetabolicHealthRisk -> BasePulseIndexBean.OverallMetabolicHealthRiskItem(v)
            else -> null
        }
        return item?.levelThresholds() ?: emptyList()
    }

    /**
     * A value that cannot be shown: infinite, or negative when it is to be updated.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun Float.invalid(type: KClass<*>, roughValue: Boolean, indexList: Boolean, needUpdate: Boolean): Boolean =
        isInfinite() || (needUpdate && this < 0f)

    private fun Float.sanitize(needUpdate: Boolean, decimals: Int = 2): Float {
        return if (
            isNaN() || invalid(
                Float::class, roughValue = false, indexList = false, needUpdate
            )
        ) {
            BigDecimal(Random.nextDouble())
        } else {
            BigDecimal(this.toDouble())
        }.setScale(decimals, BigDecimal.ROUND_HALF_UP).toFloat() // 保留指定位数小数
    }

    /**
     * Returns the value shifted at random while keeping it in the same level interval and the same
     * warning type as the original. The interval search assumes that levels is in ascending order.
     */
    private fun Float.jitterWithinLevel(
        jitterPercent: Float,
        levels: List<Float>,
        isRppg: Boolean,
        warningTypeOf: (Float) -> HealthIndexWarningType
    ): Float {
        // 找出当前数值所在的等级区间
        fun Float.getLevelRange(): ClosedFloatingPointRange<Float> {
            // With no levels the range is the single point this..this, so every candidate fails
            // the range check and the value comes back unchanged.
            if (levels.isEmpty()) return this..this
            return when {
                // A value at or below the first bound gets the first interval. For example, levels
                // [0.2, 0.5] and value 0.1 give 0.2..0.5. Since 0.1 lies outside that range, the
                // value usually stays at 0.1.
                this <= levels.first() -> levels.first()..(levels.getOrNull(1) ?: levels.first())
                else -> {
                    for (i in 0 until levels.size - 1) {
                        // Intervals are half-open, so a value on an inner bound belongs to the
                        // upper interval. For example, levels [0.1, 0.3, 0.6] and value 0.3 give
                        // 0.3..0.6.
                        if (this in levels[i]..<levels[i + 1]) {
                            return levels[i]..levels[i + 1]
                        }
                    }
                    (levels.getOrNull(levels.size - 2) ?: levels.last())..levels.last()
                }
            }
        }

        val levelRange = getLevelRange()

        val type = warningTypeOf(this)
        // The fallback step is the interval width divided by 1000, held within [0.0001, 0.001].
        // For example, a width of 0.3 gives 0.0003, and a width of 40 gives 0.04, which is capped
        // to 0.001.
        val maxTotalShift = ((levelRange.endInclusive - levelRange.start) / 1000).coerceAtLeast(0.0001f).coerceAtMost(0.001f)

        // 抖动后的值需与原值处于同一预警等级，否则回退到原值附近
        val clampToSameWarningType: (Float) -> Float = { candidate ->
            if (candidate in levelRange && warningTypeOf(candidate) == type) {
                candidate
            } else {
                // If the candidate fails, the value moves one small step in the candidate's
                // direction. If that step also leaves the level or warning type, the original
                // value is returned.
                val nudged = if (candidate > this) this + maxTotalShift else this - maxTotalShift
                if (nudged in levelRange && warningTypeOf(nudged) == type) nudged else this
            }
        }

        return when {
            // rPPG values get an additive shift in [-0.03, 0.03) no matter what jitterPercent is,
            // clamped to [0, 1]. For example, 0.25 with levels [0.2, 0.3] might become 0.27.
            isRppg -> clampToSameWarningType((this + Random.nextDouble(-0.03, 0.03).toFloat()).coerceIn(0f, 1f))
            // Zero or negative values, and a zero or negative jitterPercent, are returned
            // unchanged.
            this <= 0f || jitterPercent <= 0f -> this
            else -> {
                val span = jitterPercent * this
                // Random.nextDouble(from, until) needs until greater than from, so a span of
                // exactly zero skips the draw.
                val shift = if (span != 0f) Random.nextDouble(-span.toDouble(), span.toDouble()).toFloat() else 0f
                clampToSameWarningType(this + shift)
            }
        }
    }

    companion object {
        /**
         * The arguments are positional, so their order must match the PulseFace constructor.
         * Random.nextInt excludes its upper bound; for example, nextInt(60, 65) gives 60 to 64.
         */
        fun createDefaultPulseFace(): PulseFace {
            val pulseFace: PulseFace = PulseFace(
                0L,
                Random.nextInt(60, 65).toFloat(),
                Random.nextInt(60, 100).toFloat(),
                Random.nextInt(12, 25).toFloat(),
                Random.nextInt(90, 130).toFloat(),
                Random.nextInt(60, 80).toFloat(),
                Random.nextInt(10, 35).toFloat(),
                3.9f,
                4f,
                21f,
                0.46f,
                7.57f,
                0f,
                0f,
                0f,
                0.02f,
                0.07f,
                0.13f,
                0.16f,
                0.11f,
                0.17f,
                0.13f,
                0.1f,
                System.currentTimeMillis(),
            )
            // 最后一次测量数据存入 sp
            try {
                // A serialization or write failure is only printed. The default record is still
                // returned, and the counts below are still written.
                val json = PulsePreferences.gson.toJson(pulseFace)
                PulsePreferences.sharedPreferences.edit().putString("key_last_measured_pulse", json).apply()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The exception count is 6 to 8 and the risk count is 13 to 14, so the normal count is
            // 10 to 13. For example, 7 and 13 give 32 − 7 − 13 = 12.
            val exceptionCount = Random.nextInt(6, 9)
            val riskCount = Random.nextInt(13, 15)
            val normalCount = 32 - exceptionCount - riskCount
            //存放到 sp
            PulsePreferences.editor.putInt("key_last_measured_pulse_exception_count", exceptionCount).apply()
            PulsePreferences.editor.putInt("key_last_measured_pulse_risk_count", riskCount).apply()
            PulsePreferences.editor.putInt("key_last_measured_pulse_normal_count", normalCount).apply()
            return pulseFace
        }


        /**
         * Returns a new list each call: the ten pulse items first, then the eleven risk items, 21
         * in all.
         */
        fun buildAllIndexItems(pulseFace: PulseFace): ArrayList<BasePulseIndexBean> {
            val all: ArrayList<BasePulseIndexBean> = ArrayList()
            all.addAll(buildPulseIndexItems(pulseFace))
            all.addAll(buildRiskItems(pulseFace))
            return all
        }


        /**
         * 脉搏基础指标
         */
        fun buildPulseIndexItems(pulseFace: PulseFace): ArrayList<BasePulseIndexBean> {
            // Items are added in a fixed order and each one wraps the matching PulseFace field as
            // stored, with no rounding.
            val items: ArrayList<BasePulseIndexBean> = ArrayList()
            items.add(BasePulseIndexBean.PulseRateItem(pulseFace.pulse))
            items.add(BasePulseIndexBean.BreathItem(pulseFace.breath))
            items.add(BasePulseIndexBean.SysBloodPressureItem(pulseFace.sys))
            items.add(BasePulseIndexBean.DiaBloodPressureItem(pulseFace.dia))
            items.add(BasePulseIndexBean.HeartRateVariabilityItem(pulseFace.hrv))
            items.add(BasePulseIndexBean.CardiacWorkloadItem(pulseFace.cardiacWorkload))
            items.add(BasePulseIndexBean.DordevikMentalStressIndexItem(pulseFace.mentalStressIndex))
            items.add(BasePulseIndexBean.BodyMassIndexItem(pulseFace.bmi))
            items.add(BasePulseIndexBean.WaistToHeightRatioItem(pulseFace.waistToHeightRatio))
            items.add(BasePulseIndexBean.BodyShapeIndexItem(pulseFace.bodyShapeIndex))
            return items
        }

        /**
         * 风险指标
         */
        fun buildRiskItems(pulseFace: PulseFace): ArrayList<BasePulseIndexBean> {
            // One item per risk field, in the same order as the risk fields are derived in
            // addRppgDataToDb.
            val items: ArrayList<BasePulseIndexBean> = ArrayList()
            items.add(BasePulseIndexBean.CardiovascularDiseaseRiskItem(pulseFace.cardiovascularDiseaseRisk))
            items.add(BasePulseIndexBean.HeartAttackRiskItem(pulseFace.heartAttackRisk))
            items.add(BasePulseIndexBean.StrokeRiskItem(pulseFace.strokeRisk))
            items.add(BasePulseIndexBean.HypertensionRiskItem(pulseFace.hypertensionRisk))
            items.add(BasePulseIndexBean.Type2DiabetesRiskItem(pulseFace.type2DiabetesRisk))
            items.add(BasePulseIndexBean.HypercholesterolemiaRiskItem(pulseFace.hypercholesterolemiaRisk))
            items.add(BasePulseIndexBean.HypertriglyceridemiaRiskItem(pulseFace.hypertriglyceridemiaRisk))
            items.add(BasePulseIndexBean.HemoglobinA1cRiskItem(pulseFace.hemoglobinA1cRisk))
            items.add(BasePulseIndexBean.FastingBloodGlucoseRiskItem(pulseFace.fastingBloodGlucoseRisk))
            items.add(BasePulseIndexBean.FattyLiverDiseaseRiskItem(pulseFace.fattyLiverDiseaseRisk))
            items.add(BasePulseIndexBean.OverallMetabolicHealthRiskItem(pulseFace.overallMetabolicHealthRisk))
            return items
        }
    }
}
