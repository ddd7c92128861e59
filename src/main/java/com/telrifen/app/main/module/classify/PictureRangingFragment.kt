/*
 * Runs the AI picture ranging screen. It inflates the binding and wires up the camera preview,
 * toolbar, landing-page toggle, height picker and ranging button, and it shows a permission hint
 * while camera access is missing. The hasLandingPage flag is shared by updateToggleState and
 * onResume, which use it to pick the toggle styling and the page event to report. An orientation
 * sensor is looked up in onViewCreated, registered in onResume and unregistered in onPause, and
 * each reading is stored and logged. The camera manager follows the view lifecycle as an observer,
 * and both the permission result and the resume path end in updateCameraHint.
 */
package com.telrifen.app.main.module.classify

import android.Manifest
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.provider.Settings
import android.text.Annotation
import android.text.SpannableString
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.navigation.fragment.NavHostFragment
import com.telrifen.app.App
import com.telrifen.app.R
import com.telrifen.cjsbds.base.report.ReporterHelper
import com.telrifen.cjsbds.base.report.reportEntry
import com.telrifen.cjsbds.camera.CameraManager
import com.telrifen.cjsbds.camera.CameraPermissionUtil
import app.settings.IdentifyConfig
import contract.RequestPermissionContract
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import databinding.PictureRangingBinding
import javax.inject.Inject
import report.ReportEvent

@AndroidEntryPoint
class PictureRangingFragment : Hilt_PictureRangingFragment(), SensorEventListener {

    @Inject
    lateinit var identifyConfig: IdentifyConfig

    /**
     * Set in onCreateView. The helper actions and the update methods read it, so they may only run
     * after the view exists.
     */
    internal lateinit var binding: PictureRangingBinding

    /**
     * Stays null when the fragment has no context at view creation; otherwise it is built around
     * the preview view.
     */
    internal var cameraManager: CameraManager? = null

    private var sensorManager: SensorManager? = null
    private var sensor: Sensor? = null

    //accuracy从低到高：SENSOR_DELAY_NORMAL、SENSOR_DELAY_UI、SENSOR_DELAY_GAME、SENSOR_DELAY_FASTEST
    private val sensorDelay = SensorManager.SENSOR_DELAY_NORMAL
    /**
     * Replaced by every onSensorChanged call, so it always holds the most recent reading.
     */
    private var lastSensorEvent: SensorEvent? = null

    // 跳转落地页：true-落地页、false-无落地页
    internal var hasLandingPage = true

    internal var index = 0

    private var sensorOffsetX = 0f
    private var sensorOffsetY = 0f
    private var sensorOffsetZ = 0f


    /**
     * Activity-result launchers must be registered before the fragment reaches STARTED, so this
     * one is registered at construction. The hint visibility is recomputed whether the permission
     * is granted or denied.
     */
    private val permissionLauncher = registerForActivityResult(RequestPermissionContract()) {
        updateCameraHint()
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = PictureRangingBinding.inflate(inflater)
        this.binding = binding


        return binding.root
    }

    override fun onPause() {
        super.onPause()
        sensorManager?.unregisterListener(this)
    }

    override fun onResume() {
        super.onResume()
        reportEntry(ReportEvent("page", "range_page"), "show", ReporterHelper.Type.ALL)
        // Reports a second page event chosen by the current toggle, so coming back to the page
        // after switching reports the other variant.
        if (hasLandingPage) {
            //跳转落地页
            reportEntry(
                ReportEvent("page", "range_landing_page"),
                "show",
                ReporterHelper.Type.ALL
            )
        } else {
            //无落地页
            reportEntry(
                ReportEvent("page", "range_no_landing_page"),
                "show",
                ReporterHelper.Type.ALL
            )
        }
        // Skipped when the manager is null. It is paired with unregisterListener in onPause, so
        // readings stop while the page is in the background.
        sensorManager?.registerListener(this, sensor, sensorDelay)

        // The hint is refreshed here only when the value stored under registerCheckKey is false. A
        // missing key counts as true, so no refresh happens then.
        if (!identifyConfig.preferences.getBoolean(identifyConfig.registerCheckKey, true)) {
            updateCameraHint()
        }

    }

    override fun onSensorChanged(event: SensorEvent) {
        lastSensorEvent = event
        val values = event.values
        // Reads indexes 0 to 2, which orientation sensor events provide.
        Log.d(TAG, "x ${values[0]}  y ${values[1]}  z ${values[2]}")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // The service comes from the application instance, not from the fragment context. The
        // device may lack an orientation sensor, which leaves sensor null.
        sensorManager =
            App.getInstance().getSystemService(Context.SENSOR_SERVICE) as SensorManager?
        sensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ORIENTATION)
        // The cast requires the context to be the Hilt fragment wrapper; any other context type
        // throws ClassCastException.
        cameraManager = context?.let {
            CameraManager(
                it as FragmentContextWrapper,
                binding.aiPreview
            )
        }
        cameraManager?.let {
            // Observing the view lifecycle ties the manager to the view, not to the fragment,
            // which can outlive its view.
            viewLifecycleOwner.lifecycle.addObserver(it)
        }

        binding.permissionHintLayout.setOnClickListener {
            // Opens the system app-details screen for this package, where the user can grant the
            // camera permission.
            it.context.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                this.data = "package:${it.context.packageName}".toUri()
            })
        }

        binding.cameraStatusText.setOnClickListener {
            // Asks for the permission only when it is missing; the launcher callback then updates
            // the hint.
            if (!CameraPermissionUtil.hasCameraPermission(requireContext())) {
                permissionLauncher.launch(Manifest.permission.CAMERA)
            }
        }

        // Applies the styling for the initial hasLandingPage value, which is true, before any
        // click.
        updateToggleState()

        val toolBar = binding.toolBar
        toolBar.apply {
            adjustForStatusBar()
            setBackBtnImage(R.drawable.icon_title_bar_back)
            setTitleColor(resources.getColor(R.color.white))
            setStatusBarColor(resources.getColor(R.color.main_back))
            setBackListener {
                try {
                    requireActivity().finish()
                } catch (e: Exception) {

                }
            }
            setTitle(R.string.ai_picture_ranging)
        }


        binding.landingPageText.setOnClickListener {
            hasLandingPage = true
            updateToggleState()
        }
        binding.noLandingPageText.setOnClickListener {
            hasLandingPage = false
            updateToggleState()
        }


        // The label starts from identifyConfig.resultCode; HeightSelectedAction replaces the text
        // after a choice in the dialog.
        binding.userHeightText.text =
            getString(R.string.user_height_text, identifyConfig.resultCode.toString())
        binding.userHeightLayout.setOnClickListener {
            HeightSetDialog(
                requireContext(),
                HeightSelectedAction(this),
            ).show()
        }

        binding.rangingButton.setOnClickListener {
            // Delegates to EffectClickAction, which schedules ForegroundShowTask on the preview
            // 100 ms later.
            EffectClickAction(this).invoke()
        }

        // Reads the default value of the nav graph's bundle argument; a missing entry or a
        // non-Bundle value yields null.
        val navBundle = NavHostFragment.findNavController(this).graph
            .arguments["bundle"]?.defaultValue as? Bundle
        navBundle?.getInt("menu")

        binding.rangeAdviceText.text =
            getString(R.string.range_advice, getString(R.string.ai_picture_ranging_op_str))
        updateCameraHint()

    }

    override fun setArguments(args: Bundle?) {
        super.setArguments(args)

    }

    internal fun updateToggleState() {
        // Exactly one of the two options gets the open-toggle background and the other falls back
        // to white. The icon, the tip text and its color follow the same flag.
        binding.landingPageText.setBackgroundResource(if (hasLandingPage) R.drawable.shape_camera_control_toggle_open else R.color.white)
        binding.noLandingPageText.setBackgroundResource(if (!hasLandingPage) R.drawable.shape_camera_control_toggle_open else R.color.white)
        binding.landingToggleImage.setImageResource(if (hasLandingPage) R.drawable.icon_open_and_flash else R.drawable.icon_close_and_flash)
        binding.toggleTipsText.text = buildColoredText(
            requireContext(),
            if (hasLandingPage) R.string.range_toggle_tips_open else R.string.range_toggle_tips_close,
            if (hasLandingPage) R.color.range_landing_page_tips_text_color else R.color.range_no_landing_page_tips_text_color
        )
    }

    /**
     * Does nothing while the fragment has no context. Otherwise it shows the hint while the camera
     * permission is missing and hides it once the permission is granted.
     */
    internal fun updateCameraHint() {
        context?.apply {
            if (!CameraPermissionUtil.hasCameraPermission(this)) binding.permissionHintLayout.visibility = View.VISIBLE
            else binding.permissionHintLayout.visibility = View.GONE
        }
    }


    companion object {
        /**
         * Companion::class refers to the companion object's own class, so the tag is Companion.
         */
        val TAG: String = Companion::class.java.simpleName

        // Colors the text of every <annotation type="..."> span in the string resource
        fun buildColoredText(
            context: Context,
            @StringRes stringResId: Int,
            @ColorRes colorResId: Int
        ): SpannableString {
            // The cast requires a styled string resource. A plain string resource comes back as a
            // String and would throw here.
            val text = context.getText(stringResId) as SpannedString
            val allAnnotations = text.getSpans(0, text.length, Annotation::class.java)
            val spannableText = SpannableString(text)
            val color = ContextCompat.getColor(context, colorResId)
            for (annotations in allAnnotations) {
                // Only annotations whose key is type are colored, whatever their value. The
                // offsets come from the source text and match the copy, so for <annotation
                // type="x">10 cm</annotation> exactly those five characters are colored.
                if (annotations.key == "type") {
                    spannableText.setSpan(
                        ForegroundColorSpan(color),
                        text.getSpanStart(annotations),
                        text.getSpanEnd(annotations),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            return spannableText
        }
    }

}
