/*
 * Measures a distance-like result from photos by pairing camera shots with the pitch reading of
 * the device's orientation sensor. onViewCreated sets up the sensor, the camera manager and the
 * click handlers, and onResume and onPause attach and detach the sensor listener. onSensorChanged
 * only keeps the newest event, which the capture handler reads after each shot. Each shot stores
 * the absolute pitch into bottomDistance, baseDistance or topDistance, depending on captureCount
 * and isLandingPage. After the last shot of the mode, toResultPage navigates with all three values
 * and the mode, and the count goes back to zero.
 */
package com.telrifen.cjsbds.identify.main.module.classify

import android.Manifest
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.Annotation
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.ixrozo.pay.PayHelper
import com.bumptech.glide.Glide
import com.pellenor.manager.charging.permission.PermissionRequest
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.utils.cp.OkContext
import com.telrifen.cjsbds.databinding.AiFragmentPictureRangeBinding
import com.telrifen.cjsbds.identify.base.config.AIIdentifyConfig
import com.telrifen.cjsbds.identify.base.report.ReportData
import com.telrifen.cjsbds.identify.base.report.ReporterHelper
import com.telrifen.cjsbds.identify.base.report.reportAllTypes
import com.telrifen.cjsbds.identify.camera.CameraManager
import com.telrifen.cjsbds.identify.camera.hasCameraPermission
import com.telrifen.cjsbds.identify.main.exception.NavigationException
import com.telrifen.cjsbds.identify.main.utils.OnPreventedClickListener
import com.telrifen.cjsbds.permission.PermissionExtInfo
import com.telrifen.cjsbds.permission.PermissionHelper
import com.telrifen.cjsbds.permission.SettingDialogManager
import com.talmevan.kitcommon.log.LogHelper
import com.tencent.bugly.crashreport.CrashReport
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.camera.listeners.PictureFragmentCallback
import app.camera.listeners.PictureRangingRunnable

/**
 * Êãç‰ºûÊãçÁâáÊµãË∑ùÂäüËÉΩÈ°µÈù¢
 */
@AndroidEntryPoint
class PictureRangingFragment : Hilt_PictureRangingFragment(), SensorEventListener {
    companion object {
        const val DEFAULT_INT = 0

        /**
         * Colours the text that annotation tags with the key "type" mark in a string resource. The
         * resource must carry such markup, because the cast below needs getText to return a
         * SpannedString. Example: for "Tap <annotation type="a">here</annotation>", the span
         * covers offsets 4 to 8 and only "here" gets the colour.
         */
        @JvmStatic
        fun highlightAnnotation(
            context: Context,
            @StringRes stringRes: Int,
            @ColorRes color: Int,
        ): SpannableString {
            val spanned = context.getText(stringRes) as SpannedString  // Ëé∑ÂèñÂ∏¶ Annotation ÁöÑ CharSequence
            // Collects every Annotation span over the whole text, whatever its key; the loop below
            // keeps only those with the key "type".
            val annotations = spanned.getSpans(0, spanned.length, Annotation::class.java)
            val spannable = SpannableString(spanned)  // ÈúÄË¶ÅÂèØÂèòÁâàÊú¨Êù•Ê∑ªÂä†ÊÆµËêΩÊ†∑Âºè
            val targetColor = ContextCompat.getColor(context, color)

            // ÈÅçÂéÜÊâÄÊúâÊ†áËÆ∞‰∏∫ type ÁöÑ Annotation
            annotations.forEach { anno ->
                if (anno.key == "type") {
                    // The start and end offsets come from the source spanned, and they fit the
                    // copy because SpannableString keeps the same characters.
                    spannable.setSpan(
                        ForegroundColorSpan(targetColor),
                        spanned.getSpanStart(anno),
                        spanned.getSpanEnd(anno),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            return spannable
        }
    }

    /**
     * Stays null when the fragment has no context in onViewCreated, so every camera call goes
     * through a safe call.
     */
    var cameraManager: CameraManager? = null

    /**
     * ===============================
     * ÊµãË∑ùÁõ∏ÂÖ≥ËÆ°ÁÆóÂèòÈáè
     * ===============================
     */

    var captureCount = 0

    /**
     * Absolute pitch of the first shot in either mode, taken from values[1] of the orientation
     * event.
     */
    var bottomDistance = 0f

    /**
     * Absolute pitch of the final shot: the second shot in landing mode, the third in non-landing
     * mode.
     */
    var topDistance = 0f

    /**
     * In landing mode it copies bottomDistance; in non-landing mode it comes from the second shot.
     */
    var baseDistance = 0f

    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException, and
     * UserHeightListener relies on it too.
     */
    lateinit var binding: AiFragmentPictureRangeBinding

    /**
     * Taken from the context that OkContext supplies rather than the fragment's own context, so it
     * does not depend on the fragment being attached.
     */
    var sensorManager: SensorManager? = null

    /**
     * Null when the device has no default orientation sensor; the capture handler then falls back
     * to a pitch of 0.
     */
    var orientationSensor: Sensor? = null  // Áõ¥Êé•Ëé∑ÂèñÊ¨ßÊãâËßí

    /*** ÊúÄÊñ∞Ê¨ßÊãâËßí */
    var lastSensorEvent: SensorEvent? = null

    /**
     * Ê≥®ÂÜåÊùÉÈôêÂõûË∞É
     */
    val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        PictureFragmentCallback(this, 2)
    )

    /**
     * Hilt fills this in before the view exists; it supplies the preferences that hold the saved
     * user height.
     */
    @Inject
    lateinit var identifyConfig: AIIdentifyConfig

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AiFragmentPictureRangeBinding.inflate(inflater)
        return binding.root
    }

    /**
     * ÁªëÂÆöViewÔºåÂàùÂßãÂåñÁõ∏ÂÖ≥ÊéßÂà∂Âô®
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //************************************************
        //*************** ÂàùÂßãÂåñÊ¨ßÊãâËßí *********************
        //************************************************
        val context = OkContext.getInstance().context
        sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
        orientationSensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ORIENTATION)
        //************************************************
        //*************** ÂàùÂßãÂåñCameraManager ***************
        //************************************************
        cameraManager = getContext()?.let {
            // Hilt wraps the fragment's context in FragmentContextWrapper, so this cast depends on
            // the class being an @AndroidEntryPoint.
            CameraManager(context = it as FragmentContextWrapper, previewView = binding.aiPreview)
        }
        cameraManager?.apply {
            // Observing the view lifecycle, not the fragment's, ties the camera to the view and
            // lets it follow later view recreation.
            viewLifecycleOwner.lifecycle.addObserver(this)
        }
        //************************************************
        //******************** ÁªëÂÆöÁÇπÂáª‰∫ã‰ª∂ ****************
        //************************************************
        //****************** ÂºÄÂêØÊëÑÂÉèÂ§¥ *******************
        //************************************************
        binding.tvOpenCamera.setOnClickListener(RangingClickListener(this, RangingClickListener.TYPE_TAKE))

        // Runs after the binding and the handlers exist, so the tabs, the guide and the tip show
        // the default landing mode.
        updateToggleState()

        binding.toolbar.apply {
            adjustForStatusBar()

            // Apply styling to match design
            setBackBtnImage(R.drawable.ai_ic_return)
            setTitleColor(resources.getColor(R.color.white))
            setStatusBarColor(resources.getColor(R.color.ai_status_main))

            // Set back button behavior
            setBackListener {
                // requireActivity throws when the fragment is detached; the try ignores that case,
                // so a late back tap does nothing.
                try {
                    requireActivity().finish()
                } catch (_: Exception) {
                }
            }

            // Set title
            setTitle(R.string.airang_title)
        }

        // The two tabs choose the measuring mode that the capture handler and the result screen
        // read.
        binding.tvLand.setOnClickListener(RangingClickListener(this, RangingClickListener.TYPE_LANDING))
        binding.tvNoLand.setOnClickListener(RangingClickListener(this, RangingClickListener.TYPE_NO_LANDING))

        // Shows the saved user height, falling back to 165 when the key "k_r_u_h" has never been
        // written.
        binding.tvUserHeight.setText(
            getString(
                R.string.airang_refer_height,
                identifyConfig.getPreferences().getInt("k_r_u_h", 165).toString()
            )
        )
        binding.llUserHeight.setOnClickListener(RangingClickListener(this, 3))
        // Debounced, so rapid taps cannot fire several shots and push captureCount too far at
        // once.
        binding.ivCapture.setOnClickListener(object : OnPreventedClickListener() {
            override fun onDebouncedClick() {
                // Ensure camera permission first
                if (!hasCameraPermission(binding.ivCapture.context)) {
                    // Returns without taking a shot, so after granting the permission the user has
                    // to tap again.
                    requestCameraPermission()
                    return
                }
                // Start capture flow
                PayHelper.requireFreeOrVipWithDefaults(
                    requireContext(),
                    source = "object_ranging",
                    nextCallback = {
                        cameraManager?.takePicture(
                            onTake = {
                                binding.aiPreview.postDelayed(
                                    PictureRangingRunnable(this@PictureRangingFragment, 0),
                                    100
                                )
                            }) { _, _ ->
                            lifecycleScope.launch(Dispatchers.Main) {
                                // Uses the newest event at the time the result arrives on the main
                                // thread, not at the shutter moment; with no event yet the pitch
                                // is 0.
                                val currentPitch = lastSensorEvent?.values?.get(1) ?: 0f
                                // ÁùÄÂú∞
                                if (isLandingPage) {
                                    // Landing mode takes two shots. Example: pitches of -35 and 20
                                    // give bottom = base = 35 on the first shot and top = 20 on
                                    // the second, which then navigates.
                                    captureCount++
                                    if (captureCount == 1) {
                                        ReporterHelper.reportParam("other", "take_pic_bottom", "land")
                                        binding.ivRangingGuide.setImageResource(R.drawable.ai_ic_ranging_top_dark)
                                        binding.tvTip.setText(
                                            highlightAnnotation(
                                                requireContext(),
                                                R.string.airang_captured,
                                                R.color.albumSelectColor
                                            )
                                        )
                                        // abs keeps the sign of the tilt out of the value, so -35
                                        // and 35 both store 35.
                                        bottomDistance = abs(currentPitch)
                                        // Âú∞Èù¢ÁÇπ‰∏éÂ∫ïÂ∫ßÁÇπÈáçÂêà
                                        baseDistance = bottomDistance

                                    } else if (captureCount > 1) {
                                        ReporterHelper.reportParam("other", "take_pic_top", "land")
                                        topDistance = abs(currentPitch)
                                        toResultPage()
                                        // Only the count is reset; the distances stay, so the
                                        // navigation launched just before still reads the right
                                        // values when its coroutine runs.
                                        captureCount = 0
                                    }
                                } else {    // ‰∏çÁùÄÂú∞
                                    // Non-landing mode takes three shots. Example: pitches of 10,
                                    // -25 and 40 store bottom 10, base 25 and top 40, and the
                                    // third shot navigates.
                                    captureCount++
                                    when (captureCount) {
                                        // After the first shot the guide switches to the ground
                                        // image for the second shot.
                                        1 -> {
                                            bottomDistance = abs(currentPitch)
                                            binding.ivRangingGuide.setImageResource(R.drawable.ai_ic_ranging_grou)
                                            binding.tvTip.setText(
                                                highlightAnnotation(
                                                    requireContext(),
                                                    R.string.airang_land_tip3,
                                                    R.color.ai_text_sec
                                                )
                                            )
                                            reportAllTypes(ReportData("event", "take_pic_land"), "other")
                                        }
                                        // Second shot: the base point is measured separately,
                                        // because in this mode it does not coincide with the
                                        // bottom.
                                        2 -> {
                                            baseDistance = abs(currentPitch)
                                            binding.ivRangingGuide.setImageResource(R.drawable.ai_ic_ranging_top_dark)
                                            binding.tvTip.setText(
                                                highlightAnnotation(
                                                    requireContext(),
                                                    R.string.airang_captured,
                                                    R.color.albumSelectColor
                                                )
                                            )
                                            ReporterHelper.reportParam("other", "take_pic_bottom", "no_land")
                                        }
                                        else -> {
                                            topDistance = abs(currentPitch)
                                            ReporterHelper.reportParam("other", "take_pic_top", "no_land")
                                        }
                                    }
                                    // ÂêåÊ≠•ÁªìÊûúÊï∞ÊçÆÂà∞È°µÈù¢Navigation
                                    if (captureCount > 2) {
                                        toResultPage()
                                        captureCount = 0
                                    }
                                }
                            }
                        }
                    },
                    onVip = {
                        PayHelper.requireVip(binding.ivCapture.context, null)
                    })
            }
        })

        //************************************************
        //******************** ÂàùÂßãÂåñÁä∂ÊÄÅ ********************
        //************************************************
        val fragment = this
        val intent = fragment.findNavController()
        val navArgument = intent.graph.arguments["bundle"]?.defaultValue as? Bundle
        navArgument?.getInt("menu")
    }

    /**
     * Granting the permission, whether just now or earlier, starts the camera provider. A refusal
     * opens a dialog whose left button closes the activity and whose right button opens the app's
     * settings page.
     */
    fun requestCameraPermission() {
        getContext()?.let { context ->
            PermissionHelper.requestPermission(
                this@PictureRangingFragment, PermissionRequest(
                    permission = Manifest.permission.CAMERA, onGrant = {
                        cameraManager?.initCameraProvider()
                    }, onDeny = {
                        SettingDialogManager.showSettingDialog(context, onLeftClick = {
                            activity?.finish()
                        }, onRightClick = {
                            val intent = Intent().apply {
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                // Builds a URI of the form package:<packageName>, which points the
                                // settings screen at this app.
                                data = Uri.fromParts("package", context.packageName, null)
                            }
                            context.startActivity(intent)
                        })
                    }
                ), desc = {
                    PermissionExtInfo(
                        title = context.getString(R.string.permission_request_titile),
                        message = context.getString(R.string.permission_request_message)
                    )
                }, granted = {
                cameraManager?.initCameraProvider()
            })
        }
    }

    /**
     * Page-show events go out on every resume: one general event and one for the current mode.
     */
    override fun onResume() {
        super.onResume()
        LogHelper.log("PictureRangingFragment", "onResume()")
        reportAllTypes(ReportData("page", "range_page"), "show")
        if (isLandingPage) {
            reportAllTypes(ReportData("page", "range_landing_page"), "show")
        } else {
            reportAllTypes(ReportData("page", "range_no_landing_page"), "show")
        }
        // ÁªßÁª≠ÁõëÂê¨‰º†ÊÑüÂô®
        sensorManager?.registerListener(
            this,
            orientationSensor,
            SensorManager.SENSOR_DELAY_NORMAL
        )
        // The check runs again on each resume, so coming back from the settings screen with the
        // permission granted hides the overlay.
        getContext()?.let {
            val hasPermission = hasCameraPermission(it)

            if (hasPermission) {
                binding.clNoPermission.visibility = View.GONE
            } else {
                binding.clNoPermission.visibility = View.VISIBLE
                // The background image is loaded only when the overlay is visible.
                Glide.with(it).load(R.drawable.ic_nopermission_bg).into(binding.ivNoPermission)
            }
        }
    }

    /**
     * Unregistering here pairs with the registration in onResume, so no readings arrive while the
     * page is paused.
     */
    override fun onPause() {
        super.onPause()
        // ÂÅúÊ≠¢ÁõëÂê¨‰º†ÊÑüÂô®
        sensorManager?.unregisterListener(this)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

    }

    /**
     * Only stores the event; the capture handler reads its pitch later.
     */
    override fun onSensorChanged(event: SensorEvent) {
        lastSensorEvent = event
    }

    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
    }

    /**
     * Launches on the main dispatcher, so the navigation runs after the current handler returns.
     * Any failure, such as an action that the current destination does not allow, is reported to
     * Bugly as a NavigationException and otherwise ignored, which leaves the user on this page.
     */
    private fun toResultPage() {
        lifecycleScope.launch(Dispatchers.Main) {
            try {
                findNavController().navigate(
                    ActionRangeFragmentToRangeResultFragment(
                        bottomDistance, baseDistance, topDistance, isLandingPage
                    )
                )
            } catch (e: Exception) {
                CrashReport.postCatchedException(NavigationException("nav_to_ranging_result", e))
            }
        }
    }

    /**
     * Defaults to landing mode; the page reports, the capture branches, the navigation arguments
     * and updateToggleState all read it.
     */
    var isLandingPage = true

    /** Updates the mode tabs, the guide image and the tip for the selected mode. */
    fun updateToggleState() {
        // The selected tab gets the bg_sel background and the other one plain white, so exactly
        // one tab looks selected.
        binding.tvLand.setBackgroundResource(if (isLandingPage) R.drawable.bg_sel else R.color.white)
        binding.tvNoLand.setBackgroundResource(if (!isLandingPage) R.drawable.bg_sel else R.color.white)
        // Landing mode starts with the ground guide image and non-landing mode with the top one.
        binding.ivRangingGuide.setImageResource(if (isLandingPage) R.drawable.ai_ic_ranging_grou else R.drawable.ai_ic_ranging_top)
        // Calls requireContext, so it must only run while the fragment is attached.
        binding.tvTip.text = highlightAnnotation(
            context = requireContext(),
            stringRes = if (isLandingPage) R.string.airang_land_tip3
            else R.string.airang_unland_tip4,
            color = if (isLandingPage) R.color.ai_text_sec
            else R.color.ai_text_main
        )
    }
}
