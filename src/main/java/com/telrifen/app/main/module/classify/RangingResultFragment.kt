/*
 * Shows the result of a ranging measurement. onCreate turns angles passed in the fragment
 * arguments into a pair of horizontal distance and vertical height, and onViewCreated shows that
 * pair in meters and reports it. The user's height from the injected IdentifyConfig, passed
 * through a Height instance, supplies the height used in the trigonometry. onCreateView builds the
 * binding by hand and must run before onViewCreated, which reads it. The pair stays in
 * rangingResult, so a recreated view shows and reports the same values again.
 */
package com.telrifen.app.main.module.classify

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.findNavController
import androidx.viewbinding.ViewBindings
import com.telrifen.app.R
import com.telrifen.cjsbds.base.report.ReporterHelper
import com.telrifen.cjsbds.base.report.reportEntry
import com.telrifen.cjsbds.base.ui.AIToolBar
import com.telrifen.cjsbds.base.ui.FontTextView
import app.settings.IdentifyConfig
import dagger.hilt.android.AndroidEntryPoint
import databinding.RangingResultBinding
import event.ReportEvent
import javax.inject.Inject
import kotlin.math.tan

@AndroidEntryPoint
class RangingResultFragment : Hilt_RangingResultFragment()  {

    @Inject
    lateinit var identifyConfig: IdentifyConfig

    private lateinit var binding: RangingResultBinding
    /**
     * Angles in degrees read from the arguments; Bundle.getFloat yields 0f for a missing key.
     */
    private var groundDegree = 0f
    private var bottomDegree = 0f
    private var topDegree = 0f
    /**
     * first is horizontal distance, second is vertical distance. It stays null when the fragment
     * has no arguments, and then onViewCreated shows and reports nothing.
     */
    private var rangingResult: Pair<Float, Float>? = null
    /**
     * Chooses the formula in onCreate; arguments without the key read as false and take the
     * ground-point branch.
     */
    private var landing = true
    /**
     * Lazy, so the injected identifyConfig is read only on first use in onCreate, after Hilt has
     * injected it.
     */
    private val calculator: Height by lazy {
        Height(identifyConfig.getUserHeight())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.also { bundle ->
            landing = bundle.getBoolean("landing")
            groundDegree = bundle.getFloat("ground_degree")
            bottomDegree = bundle.getFloat("bottom_degree")
            topDegree = bundle.getFloat("top_degree")
            rangingResult = if (landing) {
                val bottomParameter = TakePoint.POINT_BOTTOM to CameraParameter(bottomDegree)
                val topParameter = TakePoint.POINT_TOP to CameraParameter(topDegree)
                val height = calculator.height
                // horizontal distance from the camera height and the angle to the object's bottom
                val horizontalDistance =
                    tan(Math.toRadians(bottomParameter.second.degree.toDouble().roundToTwoDecimals())) * height
                // Worked case: with height 160 and bottom degree 45, horizontalDistance is
                // tan(45°)·160 = 160; a top degree of 90 gives tan(0°) = 0, so verticalDistance is
                // 160.
                val verticalDistance =
                    height - tan(Math.toRadians(90 - topParameter.second.degree.toDouble().roundToTwoDecimals())) * horizontalDistance
                horizontalDistance.roundToTwoDecimals().toFloat() to verticalDistance.roundToTwoDecimals()
                    .toFloat()
            } else {
                // Three angles are used here: the ground point fixes the horizontal distance, and
                // the object's height is the difference between the top and bottom point heights.
                val groundParameter = TakePoint.POINT_GROUND to CameraParameter(groundDegree)
                val bottomParameter = TakePoint.POINT_BOTTOM to CameraParameter(bottomDegree)
                val topParameter = TakePoint.POINT_TOP to CameraParameter(topDegree)
                val height = calculator.height
                // horizontal distance from the camera height and the angle to the ground point
                val horizontalDistance =
                    tan(Math.toRadians(groundParameter.second.degree.toDouble().roundToTwoDecimals())) * height
                // Worked case: with height 160 and ground and bottom degrees both 45,
                // horizontalDistance is 160 and bottomHeight is 160 − tan(45°)·160 = 0, so a top
                // degree of 90 gives an object height of 160.
                val bottomHeight =
                    height - tan(Math.toRadians(90 - bottomParameter.second.degree.toDouble().roundToTwoDecimals())) * horizontalDistance
                // object height is the top point's height minus the bottom point's height
                val verticalDistance =
                    height - tan(Math.toRadians(90 - topParameter.second.degree.toDouble().roundToTwoDecimals())) * horizontalDistance - bottomHeight
                horizontalDistance.roundToTwoDecimals().toFloat() to verticalDistance.roundToTwoDecimals()
                    .toFloat()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(2131427389, null, false)
        // Holds the id currently being looked up, so the exception below names the first child
        // that could not be found.
        var missingId = 2131231391
        run {
            // Views that are only checked for presence are not kept in the binding; only the five
            // views passed to RangingResultBinding are kept.
            if (ViewBindings.findChildViewById<ImageView>(root, missingId) == null) return@run
            missingId = 2131231392
            if (ViewBindings.findChildViewById<FontTextView>(root, missingId) == null) return@run
            missingId = 2131231393
            val heightValue = ViewBindings.findChildViewById<FontTextView>(root, missingId) ?: return@run
            missingId = 2131231394
            val heightUnit = ViewBindings.findChildViewById<FontTextView>(root, missingId) ?: return@run
            missingId = 2131231395
            val distanceValue = ViewBindings.findChildViewById<FontTextView>(root, missingId) ?: return@run
            missingId = 2131231396
            val distanceUnit = ViewBindings.findChildViewById<FontTextView>(root, missingId) ?: return@run
            missingId = 2131231397
            if (ViewBindings.findChildViewById<ImageView>(root, missingId) == null) return@run
            missingId = 2131231398
            if (ViewBindings.findChildViewById<FontTextView>(root, missingId) == null) return@run
            missingId = 2131231399
            if (ViewBindings.findChildViewById<FontTextView>(root, missingId) == null) return@run
            missingId = 2131231400
            if (ViewBindings.findChildViewById<ImageView>(root, missingId) == null) return@run
            missingId = 2131231401
            if (ViewBindings.findChildViewById<FontTextView>(root, missingId) == null) return@run
            missingId = 2131231579
            val toolbar = ViewBindings.findChildViewById<AIToolBar>(root, missingId) ?: return@run
            val layout = root as ConstraintLayout
            binding = RangingResultBinding(layout, heightValue, heightUnit, distanceValue, distanceUnit, toolbar)
            // Returns from onCreateView itself; control reaches the throw only when a lookup ended
            // the run block early.
            return layout
        }
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    override fun onStart() {
        super.onStart()
        // Runs each time the fragment starts, so returning to the page reports another show event.
        reportEntry(ReportEvent("page", "ranging_result_page"), "show", ReporterHelper.Type.ALL)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.apply {
            adjustForStatusBar()
            setTitle(R.string.mine_content_feedback)
            setBackListener {
                this.findNavController().navigateUp()
            }
        }
        rangingResult?.also {
            // Both values are divided by 100 and shown with two decimals under an "m" unit, for
            // example 160 shows as 1.60.
            val height = it.second / 100
            val distance = it.first / 100
            binding.heightValue.text = String.format("%.2f",height)
            binding.heightUnit.text ="m"
            binding.distanceValue.text = String.format("%.2f",distance)
            binding.distanceUnit.text ="m"
            val objectType = if (landing) "landing" else "falling"
            // The report sends the configured user height unchanged, and the object height and
            // distance as plain Float strings rather than the two-decimal display text.
            val height_data = identifyConfig.getUserHeight().toString()
            val objectHeight = height.toString()
            val distance_data = distance.toString()

            ReporterHelper.report(
                "ai_distance",
                mapOf("objectType" to objectType, "height" to height_data, "objectHeight" to objectHeight, "distance" to distance_data),
                ReporterHelper.Type.BIGDATA)
        }
    }



}
