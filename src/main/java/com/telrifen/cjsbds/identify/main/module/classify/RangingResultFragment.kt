/*
 * Shows a height and distance result computed from angles passed in the fragment arguments.
 * onCreate reads the landing flag and three angles, picks one of two trigonometric formulas with
 * measuringDistance.distance as the baseline, and stores a two-value pair in rangingResult.
 * onViewCreated then converts that pair to metres, fills the labels and sends a report. With no
 * arguments, rangingResult stays null, and no calculation, free-use count, display or report
 * happens.
 */
package com.telrifen.cjsbds.identify.main.module.classify

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.findNavController
import com.ixrozo.pay.manager.FreeUseManager
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.databinding.AiFragmentRangingResultBinding
import com.telrifen.cjsbds.identify.base.config.AIIdentifyConfig
import com.telrifen.cjsbds.identify.base.report.ReportData
import com.telrifen.cjsbds.identify.base.report.ReporterHelper
import com.telrifen.cjsbds.identify.base.report.reportAllTypes
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.math.abs
import kotlin.math.tan

@AndroidEntryPoint
class RangingResultFragment : com.telrifen.cjsbds.identify.main.module.classify.Hilt_RangingResultFragment() {

    @Inject
    lateinit var identifyConfig: AIIdentifyConfig
    private lateinit var binding: AiFragmentRangingResultBinding

    /**
     * Built on first read, which happens in onCreate after Hilt has injected identifyConfig; the
     * stored int falls back to 165 when the key is absent.
     */
    private val measuringDistance: MeasuringDistance by lazy {
        val usersHigh = identifyConfig.getPreferences().getInt("k_r_u_h", 165)
        MeasuringDistance(usersHigh.toLong())
    }
    private var rangingResult: Pair<Float, Float>? = null
    private var landing: Boolean = true

    private var groundDegree: Float = 0f
    private var bottomDegree: Float = 0f
    private var topDegree: Float = 0f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val args = this.arguments
        args?.let {
            landing = it.getBoolean("landing")

            groundDegree = it.getFloat("ground_degree")
            bottomDegree = it.getFloat("bottom_degree")
            topDegree = it.getFloat("top_degree")
            val dX = if (landing) {
                // Distance from the bottom angle, object height from the top angle
                val p1 = Pair(TakePoint.POINT_BOTTOM, Parameter(bottomDegree))
                val p2 = Pair(TakePoint.POINT_TOP, Parameter(topDegree))
                val dY = measuringDistance.distance

                val dX1 = dY * tan(Math.toRadians(MeasuringDistance.roundToTwoDecimals(p1.second.degree.toDouble())))
                // Landing example, taking the rounding as leaving whole angles unchanged: a
                // distance of 165 with bottom 45° and top 60° gives dX1 = 165·tan 45° = 165 and
                // dX2 = 165 − tan 30°·165 ≈ 69.74.
                val dX2 = dY - tan(Math.toRadians(90 - MeasuringDistance.roundToTwoDecimals(p2.second.degree.toDouble()))) * dX1
                Pair(MeasuringDistance.roundToTwoDecimals(dX1).toFloat(), MeasuringDistance.roundToTwoDecimals(dX2).toFloat())
            } else {
                // Distance from the ground angle, object height as the gap between the top and bottom heights
                val p1 = Pair(TakePoint.POINT_GROUND, Parameter(groundDegree))
                val p2 = Pair(TakePoint.POINT_BOTTOM, Parameter(bottomDegree))
                val p3 = Pair(TakePoint.POINT_TOP, Parameter(topDegree))
                val dY = measuringDistance.distance
                val X1 = dY * tan(Math.toRadians(MeasuringDistance.roundToTwoDecimals(p1.second.degree.toDouble())))
                val X2 = X1 * tan(Math.toRadians(90 - MeasuringDistance.roundToTwoDecimals(p2.second.degree.toDouble())))
                val X3 = X1 * tan(Math.toRadians(90 - MeasuringDistance.roundToTwoDecimals(p3.second.degree.toDouble())))
                // dX2 reduces to X2 − X3, so the pair is (X1, X2 − X3). For example, a distance of
                // 165 with ground 45°, bottom 45° and top 60° gives X1 = 165, X2 = 165, X3 ≈ 95.26
                // and dX2 ≈ 69.74.
                val dX1 = dY - X2
                val dX2 = dY - X3 - dX1
                Pair(MeasuringDistance.roundToTwoDecimals(X1).toFloat(), MeasuringDistance.roundToTwoDecimals(dX2).toFloat())
            }
            rangingResult = dX

            // Runs once for each onCreate that has arguments, so a recreated fragment counts
            // again.
            FreeUseManager.countFreeUse()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AiFragmentRangingResultBinding.inflate(inflater)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Reported on every start, including each return to this screen.
        reportAllTypes(ReportData("page", "ranging_result_page"), "show")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding.toolBar) {
            adjustForStatusBar()
            setTitle(R.string.ai_ranging_result)
            setBackListener {
                findNavController().popBackStack()
            }
        }

        rangingResult?.let {
            // abs drops the sign, and the division by 100 matches the "m" unit label; for example,
            // a second value of 69.74 shows as 0.70. The second value fills the objectHeight views
            // and the first fills the ranging views.
            val downFallDistanceM = abs(it.second) / 100
            val objectHeightM = abs(it.first) / 100

            // format uses the default locale, so the decimal separator can be a comma.
            binding.objectHeightValue.text = java.lang.String.format("%.2f", downFallDistanceM)
            binding.objectHeightUnit.text = "m"

            binding.rangingValue.text = java.lang.String.format("%.2f", objectHeightM)
            binding.rangingUnit.text = "m"

            val objectType = if (landing) {
                "landing"
            } else {
                "falling"
            }

            val height =  identifyConfig.getPreferences().getInt("k_r_u_h", 165).toString()
            // Sends the unformatted Float strings, so the report can carry more digits than the
            // labels show.
            ReporterHelper.report("ai_distance", mapOf("objectType" to objectType, "height" to height, "objectHeight" to downFallDistanceM.toString(), "distance" to objectHeightM.toString()), ReporterHelper.Type.BIGDATA)
        }
    }
}
