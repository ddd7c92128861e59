/*
 * Runs a live front-camera face measurement: on resume it builds the core, face tracker, GL
 * renderer and measurement pipeline, then prepares the pipeline on a background coroutine. A short
 * countdown starts the measurement. The pipeline's callbacks then drive the screen: constraint
 * feedback, light, histogram, progress with a vibration each second, and partial or final results,
 * with screen updates routed through runOnUiThread. The pipeline is unprepared on pause and closed
 * when the view is destroyed. A final result is saved to the database, and only after that save
 * completes does the report screen open and the host activity finish.
 */
package com.telrifen.cjsbds.bingronpulse.measure.front.real.ui.fragment

import ai.dordevik.anuracream.ui.views.MeasurementView
import ai.dordevik.anuracream.utils.DisplayUtil
import ai.dordevik.anurasdk.config.CameraConfiguration
import ai.dordevik.anurasdk.config.Configuration
import ai.dordevik.anurasdk.config.DfxPipeConfiguration
import ai.dordevik.anurasdk.config.DfxPipeConfiguration.RuntimeKey
import ai.dordevik.anurasdk.config.RenderingVideoSinkConfig
import ai.dordevik.anurasdk.core.Core
import ai.dordevik.anurasdk.core.MeasurementPipeline
import ai.dordevik.anurasdk.core.MeasurementPipelineListener
import ai.dordevik.anurasdk.core.VideoFormat
import ai.dordevik.anurasdk.core.entity.MeasurementQuestionnaire
import ai.dordevik.anurasdk.core.result.MeasurementResults
import ai.dordevik.anurasdk.core.states.MeasurementState
import ai.dordevik.anurasdk.error.AnuraError
import ai.dordevik.anurasdk.face.MediaPipeFaceTracker
import ai.dordevik.anurasdk.output.O.VibrationStopRunnable
import ai.dordevik.anurasdk.output.R2.LightingHintRunnable
import ai.dordevik.anurasdk.output.R2.MeasurementScreenRunnable
import ai.dordevik.anurasdk.output.R2.MessageOrCountdownRunnable
import ai.dordevik.anurasdk.output.R2.TrackingRegionRunnable
import ai.dordevik.anurasdk.output.f2.MeasurementEventRunnable
import ai.dordevik.anurasdk.output.k.HistogramsRunnable
import ai.dordevik.anurasdk.render.Render
import ai.dordevik.anurasdk.utils.Countdown
import ai.dordevik.anurasdk.utils.DCResult
import ai.dordevik.anurasdk.utils.DefaultCountdown
import ai.dordevik.anurasdk.views.AbstractTrackerView
import ai.dordevik.anurasdk.views.utils.MeasurementUIConfiguration
import ai.dordevik.dfx.ChunkPayload
import ai.dordevik.dfx.ConstraintResult
import ai.dordevik.dfx.ConstraintResult.ConstraintReason
import ai.dordevik.dfx.ConstraintResult.ConstraintStatus

import android.graphics.Color
import android.opengl.GLSurfaceView
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope

import com.ixrozo.pay.base.ui.ConfirmDialog
import com.telrifen.cjsbds.AppSDKInitializer
import com.telrifen.cjsbds.MyApp
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.bingronpulse.healthhome.measure.model.MeasureEvent
import com.telrifen.cjsbds.bingronpulse.measure.front.fake.sp.PulsePreferences
import com.telrifen.cjsbds.bingronpulse.measure.front.limit.manager.MeasureLimitManager
import com.telrifen.cjsbds.bingronpulse.measure.front.real.helper.SharedPreferencesHelper
import com.telrifen.cjsbds.bingronpulse.measure.front.real.ui.activity.FrontCameraMeasureActivity
import com.telrifen.cjsbds.bingronpulse.measure.report.ui.activity.PulseResultReportActivityNew
import com.telrifen.cjsbds.bingronpulse.measure.request.Requester
import com.telrifen.cjsbds.bingronpulse.track.HealthBaseReporter
import com.telrifen.cjsbds.bingronpulse.track.MeasureReporter
import com.telrifen.cjsbds.databinding.AiWnFragmentRealFrontCameraMeasureBinding
import com.talmevan.kitcommon.widget.SafeArea

import dgb.io.TokenUtils

import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import kotlin.jvm.internal.Ref
import kotlin.ranges.coerceIn

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import java.util.HashMap

class RealFrontCameraMeasureFragment : Fragment(), MeasurementPipelineListener,
    AbstractTrackerView.TrackerViewListener {
    /**
     * Non-null only between onCreateView and onDestroyView. The binding!! calls in this class rely
     * on being made inside that window.
     */
    internal var binding: AiWnFragmentRealFrontCameraMeasureBinding? = null
    /**
     * Several callbacks test this with isInitialized plus a non-null context before touching the
     * pipeline, so the core doubles as the "pipeline is built" flag.
     */
    private lateinit var core: Core
    private lateinit var measurementPipeline: MeasurementPipeline
    private lateinit var faceTracker: MediaPipeFaceTracker

    internal fun faceTrackerOrNull(): MediaPipeFaceTracker? = if (::faceTracker.isInitialized) faceTracker else null
    private lateinit var videoFormat: VideoFormat
    private lateinit var render: Render
    private lateinit var measurementView: MeasurementView
    private lateinit var uiConfig: MeasurementUIConfiguration
    internal var countdown: DefaultCountdown? = null
    /**
     * While true, the back callback swallows the system back press and nothing happens.
     */
    internal var isMeasurementLocked = false
    private var isFromHome = false
    internal var measurementState = MeasurementState.Off
    /**
     * Reads and writes go through SharedPreferencesHelper under the given key. onResume
     * Base64-decodes the stored text into the study configuration bytes.
     */
    private var deepAffexExtractionLibraryStudyConfigData: String by SharedPreferencesHelper(
        "ai.dordevik.anurasdk.sample.studyFile"
    )
    private var networkConnected = true
    /**
     * Starts at -1 so the first progress report, even at 0 seconds, passes the filledSeconds >
     * lastVibratedStep test and vibrates once.
     */
    internal var lastVibratedStep = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tied to this fragment's lifecycle, so the callback is removed when the fragment is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (!isMeasurementLocked) {
                        // Disabling the callback before re-dispatching lets onBackPressed reach
                        // the next handler or the default finish. Left enabled, the call would
                        // loop back into this same callback.
                        isEnabled = false
                        MeasureReporter.reportFaceScanBack(1)
                        requireActivity().onBackPressedDispatcher.onBackPressed()
                    }
                }
            })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        binding = AiWnFragmentRealFrontCameraMeasureBinding.inflate(layoutInflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Stopping the countdown first keeps onCountdownEnd from calling startMeasurement on a
        // pipeline that is about to be closed.
        countdown?.stop()
        // A core with no context means nothing was built, so there is nothing to close. Exceptions
        // thrown while closing are caught so view teardown still runs.
        if (::core.isInitialized && core.context != null) {
            try {
                measurementPipeline.close()
                faceTracker.close()
            } catch (e: Exception) {
                e.message
            }
        }
        requireActivity().runOnUiThread(
            VibrationStopRunnable(
                2
            )
        )
        // Cleared after the pipeline is closed and before super, so later callbacks cannot reach a
        // detached view hierarchy through the binding.
        binding = null
        super.onDestroyView()
    }

    /**
     * Both arrays are handed unchanged to the UI-thread work, together with this fragment.
     */
    override fun onHistogramReceived(regionCenters: FloatArray, histograms: FloatArray) {
        requireActivity().runOnUiThread(
            HistogramsRunnable(
                this, histograms, regionCenters, 18
            )
        )
    }

    override fun onMeasurementConstraint(
        isPrimary: Boolean, status: ConstraintStatus, constraints: Map<String, Any>
    ) {

        var constraintReason = ConstraintReason.UNKNOWN
        // Only the reason from the last key iterated survives, so with several constraints the
        // message shown depends on the map's iteration order. An empty map leaves UNKNOWN, which
        // shows the generic unknown message.
        for ((key) in constraints) {
            constraintReason = ConstraintResult.getConstraintReasonFromString(key)
        }
        var feedback = ""
        when (constraintReason) {
            // Every reason except UNKNOWN and IMAGE_EMPTY picks a primary or a secondary string
            // depending on isPrimary. Reasons not listed leave feedback as the empty string.
            ConstraintReason.UNKNOWN, ConstraintReason.IMAGE_EMPTY -> feedback = resources.getString(R.string.ai_wn_message_hlth_acquisition_unknown)
            ConstraintReason.FACE_FAR -> feedback = if (isPrimary) resources.getString(
                R.string.ai_wn_message_hlth_acquisition_face_far
            ) else
                resources.getString(R.string.ai_wn_message_hlth_bp_acquisition_face_far)

            ConstraintReason.FACE_NEAR -> feedback = if (isPrimary) resources.getString(
                R.string.ai_wn_message_hlth_acquisition_centre_face
            ) else
                resources.getString(R.string.ai_wn_message_hlth_bp_acquisition_face_close)

            ConstraintReason.FACE_MOVEMENT, ConstraintReason.CAMERA_MOVEMENT -> feedback = if (isPrimary) resources.getString(
                R.string.ai_wn_message_hlth_acquisition_face_movement
            ) else resources.getString(
                R.string.ai_wn_message_hlth_bp_acquisition_face_movement
            )

            ConstraintReason.LOW_FPS -> feedback = if (isPrimary) resources.getString(
                R.string.ai_wn_message_hlth_acquisition_fps
            ) else resources.getString(
                R.string.ai_wn_message_hlth_bp_acquisition_low_fps
            )

            ConstraintReason.FACE_OFFTARGET, ConstraintReason.FACE_NONE -> feedback =
                if (isPrimary) resources.getString(R.string.ai_wn_message_hlth_acquisition_centre_face)
                else resources.getString(R.string.ai_wn_message_hlth_bp_acquisition_centre_face)


            ConstraintReason.IMAGE_BACKLIT, ConstraintReason.IMAGE_BRIGHT -> feedback = if (isPrimary) resources.getString(
                R.string
                    .ai_wn_message_hlth_acquisition_lighting_bright
            ) else resources.getString(
                R.string.ai_wn_message_hlth_bp_acquisition_lighting_bright
            )

            ConstraintReason.IMAGE_DARK, ConstraintReason.IMAGE_QUALITY -> feedback = if (isPrimary) resources.getString(
                R.string
                    .ai_wn_message_hlth_acquisition_lighting_dark
            ) else resources.getString(
                R.string.ai_wn_message_hlth_bp_acquisition_lighting_dark
            )

            ConstraintReason.FACE_DIRECTION -> feedback = if (isPrimary) resources.getString(
                R.string
                    .ai_wn_message_hlth_acquisition_face_direction
            ) else resources.getString(
                R.string.ai_wn_message_hlth_bp_acquisition_face_direction
            )

            else -> {}
        }
        // Only primary constraints at Error or Warn get the general constraint line prefixed. For
        // example, a primary FACE_FAR warning becomes that line, a newline and a space, then the
        // face-far text.
        if (isPrimary && (status == ConstraintStatus.Error || status == ConstraintStatus.Warn)) {
            feedback =
                resources.getString(R.string.ai_wn_message_hlth_acquisition_constraint_message) + "\n " + feedback
        }
        // The message is boxed in a Ref.ObjectRef before being passed along with this fragment to
        // the UI-thread work.
        val finalFeedback = Ref.ObjectRef<String>()
        finalFeedback.element = feedback
        requireActivity().runOnUiThread(
            MeasurementEventRunnable(
                this, finalFeedback, 13
            )
        )
    }

    override fun onMeasurementCreated(measurementID: String?) {
        // Falls back to a token computed from the app context when Requester has none. The same
        // fallback appears in onMeasurementDone and onCountdownEnd.
        var tk: String = Requester.token
        if (tk.isEmpty()) {
            tk = TokenUtils.getTK(AppSDKInitializer.instance.context)
        }

        // A null measurement id is reported as an empty string.
        HealthBaseReporter.reportEvent("event_party_measure_start", mapOf(
            "measure_id" to (measurementID ?: ""),
            "tk" to tk
        ))
    }

    override fun onMeasurementDone(payload: ChunkPayload?, results: MeasurementResults) {
        results.measurementID
        results.chunkOrder
        results.measurementID
        var tk: String = Requester.token
        if (tk.isEmpty()) {
            tk = TokenUtils.getTK(AppSDKInitializer.instance.context)
        }

        // Logs the finish event before the results are checked, so it is sent even when
        // handleMeasurementResults later cancels on low signal.
        HealthBaseReporter.reportEvent("event_party_measure_finish", mapOf(
            "measure_id" to results.measurementID!!,
            "tk" to tk
        ))
        // Passing true makes handleMeasurementResults save the result and move to the report
        // screen, unless the SNR check cancels first.
        handleMeasurementResults(results, isLastResult = true)
    }

    override fun onMeasurementError(error: AnuraError) {
        requireActivity().runOnUiThread(
            MeasurementEventRunnable(
                error, this, 14
            )
        )
    }

    override fun onMeasurementLightParam(
        dcResult: DCResult,
        index: Int,
        flag: Int,
        timestamp: Long,
        level: Int,
        lightValue: Float
    ) {
        // Only lightValue is forwarded. The DC result, index, flag, timestamp and level go unused.
        requireActivity().runOnUiThread(
            LightingHintRunnable(
                this, lightValue
            )
        )
    }

    override fun onMeasurementPartialResult(payload: ChunkPayload?, results: MeasurementResults) {
        results.measurementID
        results.chunkOrder
        // Partial chunks only update the screen and run the SNR cancel check. They never save or
        // navigate.
        handleMeasurementResults(results, isLastResult = false)
    }

    override fun onMeasurementProgress(progress: Float, regionCount: Float) {
        // measurementDurationSec is set in onResume from the pipeline configuration. A
        // non-positive duration or a NaN progress skips vibration, but the tracker is still
        // updated below.
        val isInvalid = measurementDurationSec <= 0 || progress.isNaN()

        // Vibrate once for every newly elapsed second of the measurement
        if (!isInvalid) {
            // Progress is treated as a percentage. With a 30 s duration and progress 52.5, percent
            // stays 52.5 and filledSeconds = (30 * 0.525).toInt() = 15, so one vibration fires the
            // first time 15 is reached.
            val percent = progress.coerceIn(0f, 100f)
            val filledSeconds = (measurementDurationSec * (percent / 100f)).toInt()
            if (filledSeconds > lastVibratedStep) {
                lastVibratedStep = filledSeconds
                context?.let { ctx ->
                    val vibrator = ContextCompat.getSystemService(ctx, Vibrator::class.java)
                    if (vibrator?.hasVibrator() == true) {
                        // Timings in milliseconds: no delay, 60 ms on, 40 ms off, 60 ms on. The
                        // matching amplitudes 0, 255, 0, 180 make the second pulse softer, and -1
                        // means the pattern plays once without repeating.
                        val pattern = longArrayOf(0, 60, 40, 60)
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            vibrator.vibrate(VibrationEffect.createWaveform(pattern, intArrayOf(0, 255, 0, 180), -1))
                        } else {
                            // Before API 26 there are no amplitudes, so the same timings play at
                            // the default strength.
                            @Suppress("DEPRECATION")
                            vibrator.vibrate(pattern, -1)
                        }
                    }
                }
            }
        }
        measurementView.tracker.setMeasurementProgress(progress)
    }

    override fun onMeasurementStateLiveData(measurementState: LiveData<MeasurementState>?) {
        // Observing with the fragment as owner stops delivery once the fragment is destroyed. Each
        // new state is passed with this fragment to the UI thread.
        measurementState?.observe(this) { newState: MeasurementState ->
            requireActivity().runOnUiThread(
                MeasurementEventRunnable(
                    this, newState, 12
                )
            )

        }
    }

    override fun onNetworkChange(isConnected: Boolean) {
        networkConnected = isConnected

        // While the state is ReadyToMeasure, Measuring or Analyzing, a lost connection is not
        // reported here. In any other state a disconnect shows the network failure message.
        val isHealthMeasure = (measurementState == MeasurementState.ReadyToMeasure) || (measurementState == MeasurementState.Measuring) || (measurementState == MeasurementState.Analyzing)
        if (!isConnected && !isHealthMeasure) {
            showMeasureFailure(R.string.ai_wn_message_hlth_acquisition_network_failure)
        }

    }

    /**
     * Called from onViewCreated and, if still unset, from onResume. The tracker's image size must
     * match the 480x640 VideoFormat built in onResume.
     */
    private fun setupMeasurementView() {
        measurementView = binding!!.measurementView
        val config = MeasurementUIConfiguration()
        config.setMeasurementOutlineStyle(MeasurementUIConfiguration.MeasurementOutlineStyle.OVAL)
        config.setShowHistograms(true)
        // Histograms are enabled here. onResume turns this flag into the UPDATE_HISTOGRAM setting
        // of the video sink.
        config.setHistogramInactiveColor(Color.RED)
        uiConfig = config
        measurementView.setMeasurementUIConfiguration(uiConfig)
        measurementView.showAnuraIcon(false)
        val tracker = measurementView.tracker
        tracker.setImageDimension(previewWidth, previewHeight)
        // Registers this fragment for onSizeChanged callbacks from the tracker view.
        tracker.setListener(this)
    }

    override fun onPause() {
        super.onPause()
        // The UI is stopped even when no pipeline exists, before the initialization check returns
        // early.
        stopMeasurementUi()
        if (!::core.isInitialized || core.context == null) {
            return
        }

        // Paired with prepare in onResume, so every resume re-prepares a pipeline that the
        // previous pause unprepared.
        measurementPipeline.unprepare()
        DisplayUtil.resumeScreenBrightness(requireActivity())
    }

    @OptIn(ExperimentalEncodingApi::class)
    override fun onResume() {
        super.onResume()


        // Guards against a resume arriving after the fragment was removed, since requireActivity
        // below would throw.
        if (!isAdded) return

        // The whole build runs only once per core. Later resumes skip straight to setting the
        // listener and preparing.
        if (!::core.isInitialized || core.context == null || !::measurementPipeline.isInitialized) {

            if (!::measurementView.isInitialized) setupMeasurementView()
            core = Core.createAnuraCore(requireActivity())


            val metrics = resources.displayMetrics
            val screenWidth = metrics.widthPixels
            val screenHeight = metrics.heightPixels



            faceTracker = MediaPipeFaceTracker(core.context)
            // The face is searched for across the full screen pixel size, not just the 480x640
            // preview.
            faceTracker.setTrackingRegion(0, 0, screenWidth, screenHeight)

            val tempConfig =
                DfxPipeConfiguration(requireActivity(), null)
            // Falls back to 6 chunks of 5 seconds each, giving 30 seconds. The product is written
            // into the shared companion field that onMeasurementProgress reads.
            val numChunks =
                tempConfig.getRuntimeParameterInt(RuntimeKey.TOTAL_NUMBER_CHUNKS, 6)
            val chunkDuration =
                tempConfig.getRuntimeParameterFloat(RuntimeKey.DURATION_PER_CHUNK, 5f)
            measurementDurationSec = (chunkDuration.toFloat() * numChunks.toFloat()).toDouble()
            measurementView.tracker.setMeasurementDuration(measurementDurationSec)
            // Counts down COUNTDOWN seconds. Each tick, the end and a cancel are posted to the UI
            // thread.
            countdown = DefaultCountdown(COUNTDOWN, object : Countdown.Listener {
                override fun onCountdownTick(secondsLeft: Int) {
                    requireActivity().runOnUiThread(MessageOrCountdownRunnable(
                            this@RealFrontCameraMeasureFragment, secondsLeft, 1
                        ))
                }

                override fun onCountdownEnd() {


                    // The fragment may have been torn down while the countdown ran, so the start
                    // is skipped when there is no core.
                    if (!::core.isInitialized || core.context == null) return

                    val model = MyApp.getRealMeasureViewModel()


                    // Only an explicit true allows a start. A null or false value from the view
                    // model blocks it and updates the UI instead.
                    if (model.measureAllowed.value != true) {
                        requireActivity().runOnUiThread(MeasurementScreenRunnable(
                                this@RealFrontCameraMeasureFragment, 2
                            ))
                        return
                    }

                    var tk = Requester.token
                    if (tk.isEmpty()) {
                        tk = TokenUtils.getTK(MyApp.getAppContext())
                    }
                    // Success is tested by identity against AnuraError.Core.OK. On any other
                    // result nothing is reported and no UI change is posted here.
                    if (measurementPipeline.startMeasurement(
                            MeasurementQuestionnaire(), model.measurementExtra, tk
                        ) === AnuraError.Core.OK
                    ) {

                        requireActivity().runOnUiThread(MeasurementScreenRunnable(
                                this@RealFrontCameraMeasureFragment, 3
                            ))
                        HealthBaseReporter.reportEvent("event_face_scan_start", mapOf(
                            "source" to MeasureReporter.sourceLabel(1)
                        ))
                    }
                }

                override fun onCountdownCancel() {
                    requireActivity().runOnUiThread(MeasurementScreenRunnable(
                            this@RealFrontCameraMeasureFragment, 7
                        ))
                }
            })


            // RGBA frames at 30 fps in the portrait preview size. The Render and the pipeline both
            // take this format, so the two must agree.
            videoFormat = VideoFormat(
                VideoFormat.ColorFormat.RGBA, FRAMES_PER_SECOND, previewWidth.toInt(), previewHeight.toInt()
            )
            // The oval outline is drawn only because setupMeasurementView chose the OVAL style.
            val showOutline = uiConfig.measurementOutlineStyle == MeasurementUIConfiguration.MeasurementOutlineStyle.OVAL
            render = Render.createGL20Render(videoFormat, showOutline)


            val studyConfig = Base64.decode(
                deepAffexExtractionLibraryStudyConfigData
            )

            // Each configuration is keyed by its own id. A repeated id would overwrite the earlier
            // entry.
            val configurations: MutableMap<String?, Configuration<*, *>> =
                HashMap()
            val cameraConfig =
                CameraConfiguration(requireActivity(), null)

            val pipeConfig =
                DfxPipeConfiguration(requireActivity(), null)
            // Turns on the face distance, maximum distance, centring, direction and movement
            // checks. Failed checks come back through onMeasurementConstraint.
            pipeConfig.setRuntimeParameter(RuntimeKey.CHECK_FACE_DISTANCE, true)
            pipeConfig.setRuntimeParameter(RuntimeKey.CHECK_MAX_FACE_DISTANCE, true)
            pipeConfig.setRuntimeParameter(RuntimeKey.CHECK_FACE_CENTERED, true)
            pipeConfig.setRuntimeParameter(RuntimeKey.CHECK_FACE_DIRECTION, true)
            pipeConfig.setRuntimeParameter(RuntimeKey.CHECK_FACE_MOVEMENT, true)
            val videoSinkConfig = RenderingVideoSinkConfig(requireActivity(), null)

            videoSinkConfig.setRuntimeParameter(
                RenderingVideoSinkConfig.RuntimeKey.UPDATE_HISTOGRAM, uiConfig.showHistograms.toString()
            )
            configurations[cameraConfig.id] = cameraConfig
            configurations[pipeConfig.id] = pipeConfig
            configurations[videoSinkConfig.id] = videoSinkConfig

            // The duration is passed as whole seconds, so a fractional total such as 22.5 becomes
            // 22.
            measurementPipeline = MeasurementPipeline.createMeasurementPipeline(
                core, measurementDurationSec.toInt(), videoFormat, studyConfig, render, configurations, faceTracker, this
            )

            val glSurfaceView =
                measurementView.trackerImageView
            // The GL surface draws through the same Render that the pipeline writes frames to.
            glSurfaceView.setRenderer(render as GLSurfaceView.Renderer)
            if (!::core.isInitialized || core.context == null || !::measurementPipeline.isInitialized) return
        }

        requireActivity().runOnUiThread(MeasurementScreenRunnable(this, 0))
        measurementPipeline.setListener(this)

        // Prepare runs off the main thread in the view's lifecycle scope, so the job is cancelled
        // when the view is destroyed. A failure is shown through the same path as
        // onMeasurementError.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val errorCore = measurementPipeline.prepare(true)
            if (errorCore != AnuraError.Core.OK) {
                requireActivity().runOnUiThread(
                    MeasurementEventRunnable(
                        errorCore, this@RealFrontCameraMeasureFragment, 14
                    )
                )
            }
        }

    }

    private fun stopMeasurementUi() {
        requireActivity().runOnUiThread(MeasurementScreenRunnable(this, 1))
    }

    /**
     * The failure event is reported even when the fragment has lost its activity. Only the
     * on-screen message is skipped then.
     */
    private fun showMeasureFailure(res: Int) {
        HealthBaseReporter.reportEvent("event_face_scan_fail", mapOf(
            "source" to MeasureReporter.sourceLabel(1),
            "reason" to "resId=$res"
        ))
        if (activity == null) return
        requireActivity().runOnUiThread(MessageOrCountdownRunnable(this, res, 0))
    }

    internal fun resetMeasurementUi() {
        if (activity == null) return
        requireActivity().runOnUiThread(MeasurementScreenRunnable(this, 6))
    }

    private fun handleMeasurementResults(results: MeasurementResults, isLastResult: Boolean) {
        val chunkOrder = results.chunkOrder
        requireActivity().runOnUiThread(
            MeasurementEventRunnable(
                results, this, 15
            )
        )

        // The pipeline decides from the SNR and chunk order whether to give up. In that case the
        // final-result branch below never runs, so nothing is saved.
        if (measurementPipeline.shouldCancelMeasurement(results.snr, chunkOrder)) {


            stopMeasurementUi()
            showMeasureFailure(R.string.ai_wn_message_hlth_acquisition_signal_processing_error)
            return
        }

        if (isLastResult) {
            requireActivity().runOnUiThread(VibrationStopRunnable(2))
            results.toString()
            // Records that a measurement has finished, using the key key_is_home_measured.
            PulsePreferences.editor.putBoolean("key_is_home_measured", true).apply()

            val viewModel = MyApp.getPulseFaceViewModel()
            viewModel.dataChannel.trySend(MeasureEvent.FrontMeasureFinishEvent)
            HealthBaseReporter.reportEvent("event_face_scan_finish", mapOf(
                "source" to MeasureReporter.sourceLabel(1)
            ))
            MeasureReporter.reportFaceScanSuccess(1)
            val measurementID = results.measurementID
            // Usage is reported on a background coroutine, only when the id is non-blank.
            if (!measurementID.isNullOrBlank()) {
                GlobalScope.launch(Dispatchers.IO) {
                    MeasureLimitManager.reportProviderUsage(1, measurementID)
                }
            }
            if ("huawei" == "huawei") {
                val job = MyApp.getPulseFaceViewModel().addMeasureResultsToDb(results)
                val hostActivity = requireActivity()
                // Navigation waits for the database job to complete. invokeOnCompletion also fires
                // when the job fails or is cancelled, so the report screen opens either way.
                job.invokeOnCompletion {
                    // isFromHome, read in onViewCreated, is passed on to the report screen.
                    PulseResultReportActivityNew.start(hostActivity, isFromHome)
                    hostActivity.finish()
                }
                return
            }
        }
    }

    /**
     * The on-screen back button asks for confirmation, whereas the system back handler leaves
     * immediately when unlocked. Confirming reports the back event and finishes the host activity.
     */
    private fun showBackConfirmDialog() {
        val dialog = ConfirmDialog(requireContext())
        dialog.setCanceledOnTouchOutside(false)
        dialog.binding.tvMessage.text =
            getString(R.string.ai_wn_popup_res_fing_msg_acquisition_measure_stop)
        dialog.binding.tvConfirm.text =
            getString(R.string.ai_wn_popup_res_fing_msg_duration_signal)
        dialog.confirmCallback = {
            MeasureReporter.reportFaceScanBack(1)
            requireActivity().finish()
        }
        dialog.show()
    }


    override fun onSizeChanged(width: Int, height: Int, viewWidth: Int, viewHeight: Int) {
        // Image size and view size are passed together with this fragment to the UI thread.
        requireActivity().runOnUiThread(
            TrackingRegionRunnable(
                width, height, this, viewWidth, viewHeight
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Taken from the host's fromGuide flag. It is false when the host is not a
        // FrontCameraMeasureActivity.
        isFromHome = (activity as? FrontCameraMeasureActivity)?.fromGuide ?: false
        // The spacer heights follow the status-bar and navigation-bar heights. Observing with
        // viewLifecycleOwner stops these updates before the binding is cleared.
        SafeArea.statusBarHeight.observe(
            viewLifecycleOwner
        ) { i: Int ->
            val params = binding!!.statusBarSpace.layoutParams
            params.height = i
            binding!!.statusBarSpace.layoutParams = params
        }
        SafeArea.navigationBarHeight.observe(
            viewLifecycleOwner
        ) { i: Int ->
            val params = binding!!.navigationBarSpace.layoutParams
            params.height = i
            binding!!.navigationBarSpace.layoutParams = params
        }
        // Must run before onResume, which reads measurementView and uiConfig while building the
        // render and the pipeline.
        setupMeasurementView()
        binding!!.back.setOnClickListener { showBackConfirmDialog() }
    }

    companion object {
        /**
         * The preview is portrait, 480 wide by 640 tall. The same size feeds the tracker and the
         * VideoFormat.
         */
        private const val previewWidth = 480f
        private const val previewHeight = 640f
        private const val COUNTDOWN = 3
        private const val FRAMES_PER_SECOND = 30
        /**
         * A companion field, so its value is shared by every instance of the fragment. onResume
         * overwrites it with chunk duration times chunk count, 30 seconds by default.
         */
        private var measurementDurationSec = 30.0
    }
}
