/*
 * Runs a front-camera face measurement screen. It raises screen brightness, waits for network
 * access and camera permission, then binds a CameraX preview plus an image analyzer that feeds
 * viewModel.faceAnalyzer, and it watches face-tracking state from the view model. When tracking
 * reports a single, well-placed, blinking, still face, a one-second countdown starts and then
 * switches the view model into measuring; any bad state before that cancels the countdown and
 * shows a hint. When the view model emits a result, the optional AiScanVideoHelper recording is
 * finalized, and its OCR result decides between saving and opening the report or resetting the
 * screen for another try. Lifecycle callbacks share flags such as measurementStarted,
 * countdownRunning and measuring, and all UI work assumes binding is non-null between onCreateView
 * and onDestroyView.
 */
package com.telrifen.cjsbds.bingronpulse.measure.rppg.ui.fragment

import ai.dordevik.anurasdk.views.utils.MeasurementUIConfiguration

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.RectF
import android.net.ConnectivityManager
import android.net.Network
import android.os.Bundle
import android.os.CountDownTimer
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.camera.core.AspectRatio
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.core.resolutionselector.AspectRatioStrategy
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.concurrent.futures.await
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import com.ixrozo.pay.utils.NetworkUtil
import com.telrifen.cjsbds.MyApp
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.bingronpulse.healthhome.addRppgDataToDbSuspend
import com.telrifen.cjsbds.bingronpulse.measure.front.fake.sp.PulsePreferences
import com.telrifen.cjsbds.bingronpulse.measure.front.limit.manager.MeasureLimitManager
import com.telrifen.cjsbds.bingronpulse.measure.front.real.ui.activity.FrontCameraMeasureActivity
import com.telrifen.cjsbds.bingronpulse.measure.report.ui.activity.PulseResultReportActivityNew
import com.telrifen.cjsbds.bingronpulse.measure.rppg.aiscan.AiScanVideoHelper
import com.telrifen.cjsbds.bingronpulse.measure.rppg.aiscan.VideoOcrResult
import com.telrifen.cjsbds.bingronpulse.measure.rppg.model.FaceTrackingState
import com.telrifen.cjsbds.bingronpulse.measure.rppg.model.FakeMeasureState
import com.telrifen.cjsbds.bingronpulse.measure.rppg.ui.viewmodel.RppgMeasureViewmodel
import com.telrifen.cjsbds.bingronpulse.track.HealthBaseReporter
import com.telrifen.cjsbds.bingronpulse.track.MeasureReporter
import com.telrifen.cjsbds.databinding.AiWnFragmentRppgFrontCameraMeasureBinding
import com.talmevan.kitcommon.widget.SafeArea

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class RppgFrontCameraMeasureFragment : Fragment () {

    companion object {
        val TAG: String = RppgFrontCameraMeasureFragment::class.java.simpleName

        /**
         * Bounds value to 0..max; callers pass a max of at least 1, so a negative coordinate
         * becomes 0 and one past the view edge becomes the edge, e.g. clamp(1200f, 1080f) gives
         * 1080f.
         */
        private fun clamp(value: Float, max: Float): Float {
            return maxOf(0f, minOf(value, max))
        }
    }

    /**
     * Held only between onCreateView and onDestroyView; most methods dereference it with !!, so
     * they must not run after onDestroyView clears it.
     */
    private var binding: AiWnFragmentRppgFrontCameraMeasureBinding? = null
    /**
     * Created in startMeasurementIfNeeded just before the camera is bound, so it is still
     * uninitialized if the screen closes before that; onDestroyView checks isInitialized before
     * shutting it down.
     */
    private lateinit var cameraExecutor: ExecutorService
    private var cameraProvider: ProcessCameraProvider? = null
    private val viewModel: RppgMeasureViewmodel by viewModels()
    private var adjusting: Boolean = false
    private var measureCount: Int = 0
    private var faceTrackingState: FaceTrackingState? = null
    private var countdownRunning: Boolean = false
    private var aiScanHelper: AiScanVideoHelper? = null
    private var lastFrameTime: Long = 0L
    /**
     * Set when camera setup begins and not cleared anywhere in this class, so later onResume or
     * network callbacks do not bind the camera a second time.
     */
    private var measurementStarted: Boolean = false
    /**
     * True from the end of the countdown until a failed result; while set, face-tracking updates
     * are stored but no longer drive the countdown or hints.
     */
    private var measuring: Boolean = false
    private var measureFailed: Boolean = false
    private var errorShown: Boolean = false
    private var trackedFaceIndex: Int = -1
    private var lastBrightnessUpdate: Long = 0L
    private var histogramsShown: Boolean = false
    private var backHidden = false
    private var uiConfiguration: MeasurementUIConfiguration ?= null
    private var measureJob: Job? = null
    private var countdownTimer: CountDownTimer? = null
    /**
     * Length of the pre-measurement countdown; the timer ticks every 50 ms but only its finish
     * does anything.
     */
    private val countdownDurationMs = 1000L
    private var networkCallback: ConnectivityManager.NetworkCallback? = null
    private var connectivityManager: ConnectivityManager? = null
    private var measureState = FakeMeasureState.NONE
    private val adjustStepMs = 100L
    private val adjustIntervalMs = 100L
    private var lastTickTime = 0L
    private var networkAvailable: Boolean = true

    /**
     * Number of points produced by both resampleSignal and generateSmoothedSignal.
     */
    private val sampleCount = 128

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as lifecycle owner, so while the fragment is started a
        // back press finishes the host activity instead of using the default back handling.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    activity?.finish()
                }
            }
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflatedBinding = AiWnFragmentRppgFrontCameraMeasureBinding.inflate(inflater, container, false)
        binding = inflatedBinding
        return inflatedBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Teardown order matters: the network callback and UI resets run first because
        // resetProgress and stopCountdown dereference binding, which is cleared last.
        unregisterNetworkCallback()
        resetProgress()
        stopCountdown(true)
        measureJob?.cancel()
        measureJob = null
        // Detaching onFrame stops the analyzer from pushing frames into the helper released below;
        // any exception raised while reaching the analyzer is ignored so teardown continues.
        try {
            viewModel.faceAnalyzer.onFrame = null
        } catch (_: Exception) {
        }
        // Stop is signalled before the output file is deleted and the helper reference dropped.
        aiScanHelper?.acquireStopSignal()
        aiScanHelper?.deleteOutputFile()
        aiScanHelper = null
        // Camera use cases are unbound before the executor that runs the analyzer is shut down.
        cameraProvider?.unbindAll()
        cameraProvider = null
        if (::cameraExecutor.isInitialized) {
            cameraExecutor.shutdown()
        }
        binding = null
    }

    override fun onPause() {
        // Restores only when onResume actually raised brightness: the saved value in
        // lastProgressMs goes back, or BRIGHTNESS_OVERRIDE_NONE so the window follows the system
        // setting when nothing was saved. Both flags live in the view model, so they survive
        // recreation of the view.
        if (viewModel.measurementActive) {
            activity?.window?.let {
                val attributes = it.attributes
                attributes.screenBrightness = viewModel.lastProgressMs ?: WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
                it.attributes = attributes
                viewModel.measurementActive = false
            }
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        activity?.window?.let {
            val attributes = it.attributes
            val currentBrightness = attributes.screenBrightness
            // Remember the brightness from before the measurement only once
            if (viewModel.lastProgressMs == null) {
                viewModel.lastProgressMs = currentBrightness
            }
            if (!viewModel.measurementActive) {
                // 1f is full window brightness, applied once per resume cycle; measurementActive
                // tells onPause there is something to undo.
                attributes.screenBrightness = 1f
                it.attributes = attributes

                viewModel.measurementActive = true
            }
        }
        // Called on every resume, but it returns early once setup has started, so only the first
        // resume with network does the work.
        startMeasurementIfNeeded()
    }

    private fun showNetworkHint() {
        if (!isAdded || binding == null) {
            return
        }
        val message = getString(R.string.pulse_network_hint)
        // The network hint goes into the same tipText that face-tracking hints use.
        binding?.tipText?.setText(message)
    }

    private fun startMeasurementIfNeeded() {
        if (!isAdded || binding == null) {
            return
        }
        if (measurementStarted) {
            return
        }
        val context = context ?: return
        // Without network the setup is skipped and measurementStarted stays false, so the
        // onAvailable callback can retry it later.
        networkAvailable = NetworkUtil.hasInternetConnection(context)
        if (!networkAvailable) {
            showNetworkHint()
            return
        }
        measurementStarted = true
        // The view model is initialized before its analyzer is handed to CameraX in bindCamera.
        viewModel.initialize()
        cameraExecutor = Executors.newSingleThreadExecutor()
        // Permission is only checked here, not requested; when it is missing the screen shows a
        // toast and closes.
        val permission = requireContext().packageManager.checkPermission(Manifest.permission.CAMERA, requireContext().packageName)
        if (permission == PackageManager.PERMISSION_GRANTED) {
            // The provider future is awaited in the view's lifecycle scope, so the coroutine is
            // cancelled if the view is destroyed first; a failure while getting the provider or
            // binding shows the error once and finishes.
            viewLifecycleOwner.lifecycleScope.launch {
                try {
                    cameraProvider = ProcessCameraProvider.getInstance(requireContext()).await()
                    bindCamera()
                } catch (e: Exception) {
                    showErrorAndFinish()
                }
            }
        } else {
            Toast.makeText(requireContext(), getString(R.string.pulse_camera_permission_denied), Toast.LENGTH_SHORT).show()
            requireActivity().finish()
        }
    }

    override fun onStart() {
        super.onStart()
        // Registered at most once; unregisterNetworkCallback clears networkCallback in onStop, so
        // the next onStart registers a fresh one.
        if (networkCallback == null) {
            val context = context ?: return
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return
            connectivityManager = manager
            val callback = object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    // ConnectivityManager delivers these callbacks off the main thread, so the
                    // work is posted to the UI thread, which then re-checks that the view still
                    // exists.
                    requireActivity().runOnUiThread {
                        if (!isAdded || binding == null) {
                            return@runOnUiThread
                        }
                        networkAvailable = true
                        // Regaining network runs the deferred setup if it never ran; if it already
                        // ran, the call returns at once.
                        startMeasurementIfNeeded()
                    }
                }

                override fun onLost(network: Network) {
                    requireActivity().runOnUiThread {
                        if (!isAdded || binding == null) {
                            return@runOnUiThread
                        }
                        networkAvailable = false
                        showNetworkHint()
                    }
                }
            }
            networkCallback = callback
            // A default-network callback is told about the current default network right after
            // registration, so onAvailable also fires at start when already connected.
            manager.registerDefaultNetworkCallback(callback)
        }
    }

    override fun onStop() {
        super.onStop()
        unregisterNetworkCallback()

        // Read before the state is posted back to NONE below; a finished measurement is reset with
        // false, anything else with true.
        val wasCompleted = viewModel.measureStateLiveData.value == FakeMeasureState.END
        viewModel.measurementJob?.cancel()
        viewModel.measurementJob = null
        viewModel.adjustStartTime = 0L
        // postValue is applied later on the main thread, unlike handleOcrResult, which sets value
        // directly.
        viewModel.measureStateLiveData.postValue(FakeMeasureState.NONE)
        viewModel.setMeasuring(false)
        // faceAnalyzer is touched only when viewModel.analyzer exists, the same guard used in
        // updateOutputTransform and handleOcrResult.
        if (viewModel.analyzer != null) {
            viewModel.faceAnalyzer.resetAll(true)
        }
        viewModel.resetMeasurement(!wasCompleted)
        resetProgress()
        stopCountdown(true)
        // Only the recording is told to stop here; the helper and its output file are kept until
        // onDestroyView.
        aiScanHelper?.acquireStopSignal()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When opened from the guide the back buttons are hidden, and the same flag is passed on
        // to the report screen.
        backHidden = (activity as? FrontCameraMeasureActivity)?.fromGuide ?: false
        // 30000 matches the 30.0-second duration given to trackerView, and the result collector
        // sets progress to exactly this value.
        binding!!.measureProgress.maxProgress = 30000f
        binding!!.previewView.apply {
            scaleType = PreviewView.ScaleType.FILL_CENTER
            implementationMode = PreviewView.ImplementationMode.COMPATIBLE
        }
        // The preview's output transform is only available once streaming, so the analyzer mapping
        // and tracker size are refreshed then and after every layout change of either view.
        binding!!.previewView.previewStreamState.observe(viewLifecycleOwner, Observer { state ->
            if (state == PreviewView.StreamState.STREAMING) {
                updateImageDimension()
                updateOutputTransform()
            }
        })
        binding!!.previewView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            updateOutputTransform()
            updateImageDimension()
        }
        binding!!.trackerView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            updateOutputTransform()
            updateImageDimension()
        }
        binding!!.titleBar.addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
            view.elevation = 1f
        }

        binding!!.back.setOnClickListener {
            activity?.finish()
        }
        binding!!.analysisBack.setOnClickListener {
            activity?.finish()
        }
        if (backHidden) {
            binding!!.back.visibility = View.INVISIBLE
            binding!!.analysisBack.visibility = View.INVISIBLE
        }
        val context = requireContext()
        val ovalActiveColor = ContextCompat.getColor(context, R.color.pulse_oval_active)
        val ovalInactiveColor = ContextCompat.getColor(context, R.color.pulse_oval_inactive)
        val actviateColor = ContextCompat.getColor(context, R.color.color_2AB2FD)
        val inActiviateColor = ContextCompat.getColor(context, R.color.color_2AB2FD)
        // Tracker overlay with an oval outline, a white overlay and histograms, using resource
        // colors; histograms start hidden and are toggled only through setHistogramsShown.
        val uiConfig = MeasurementUIConfiguration().apply {
            measurementOutlineStyle = MeasurementUIConfiguration.MeasurementOutlineStyle.OVAL
            showOverlay = true
            showHistograms = true
            overlayBackgroundColor = Color.WHITE
            measurementOutlineActiveColor = ovalActiveColor
            measurementOutlineInactiveColor = ovalInactiveColor
            histogramActiveColor = actviateColor
            histogramInactiveColor = inActiviateColor
            timerTextColor = ContextCompat.getColor(context, R.color.pulse_timer_text)
        }
        uiConfiguration = uiConfig
        binding!!.trackerView.measurementUIConfiguration = uiConfiguration!!
        binding!!.trackerView.showMask(true)
        binding!!.trackerView.showMeasurementProgress(false)
        binding!!.trackerView.measurementDuration = 30.0
        binding!!.trackerView.flipTrackerColor(false)
        setHistogramsShown(false)
        updateImageDimension()

        // The title bar height follows the top safe-area inset, and the analysis container is
        // padded by the bottom inset.
        SafeArea.topInset.observe(viewLifecycleOwner, Observer { top ->
            binding!!.titleBar.updateLayoutParams<ViewGroup.LayoutParams> {
                height = top
            }
        })

        SafeArea.bottomInset.observe(viewLifecycleOwner, Observer { bottom ->
            binding!!.analysisContainer.updatePadding(bottom = bottom)
        })

        // Every update is stored so stopCountdown can later show a matching hint, but once
        // measuring starts the rest of the handling is skipped.
        viewModel.faceTrackingLiveData.observe(viewLifecycleOwner, Observer { state ->
            if (state == null) {
                return@Observer
            }
            faceTrackingState = state
            if (measuring) {
                return@Observer
            }
            updateOutputTransform()
            updateImageDimension()
            // All conditions must hold: one face, detected, at an acceptable distance, a blink
            // seen and no activity flagged. Otherwise getStatusMessage reports the first failing
            // reason, checked in the same order.
            val ready = !state.isMultiple &&
                    state.isFaceDetected &&
                    state.distance != FaceTrackingState.DistanceStatus.TOO_CLOSE &&
                    state.distance != FaceTrackingState.DistanceStatus.TOO_FAR &&
                    state.blinkDetected &&
                    !state.activityDetected
            if (ready) {
                setHistogramsShown(true)
                // Repeated ready updates during a countdown don't restart it.
                if (!countdownRunning) {
                    startCountdown()
                }
            } else {
                // A single not-ready update cancels a running countdown without showing status,
                // because the tip is set right below.
                stopCountdown(false)
                binding!!.tipText.text = getStatusMessage(state)
            }
        })

        viewModel.measureStateLiveData.observe(viewLifecycleOwner, Observer {
            measureState = it
            // The view model cancels a run when the face is lost; the screen then starts over.
            if (it == FakeMeasureState.NONE && measuring) {
                measuring = false
                resetProgress()
                stopCountdown(true)
            }
        })

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect { state ->
                if (measuring) {
                    binding?.measureProgress?.setProgress(state.progressMs)
                    binding?.trackerView?.setMeasurementProgress(state.progressMs / 30000f)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Each emitted result fills the progress bar and tracker, then waits for the
            // recording's OCR result; without a helper (any plan other than 2) the result is null
            // and takes the failure path.
            viewModel.measurementResult.collect {
                binding!!.measureProgress.setProgress(30000f)
                binding!!.trackerView.setMeasurementProgress(1f)
                val helper = aiScanHelper
                if (helper == null) {
                    // Plan 3: the local rPPG result is the measurement.
                    handleLocalResult(it.heartRate, it.breathingRate)
                    return@collect
                }
                val ocrResult = helper.finalizeAndWait(resetOutput = true)
                handleOcrResult(ocrResult)
            }
        }
    }

    private fun setHistogramsShown(shown: Boolean) {
        // Skips the call when the state already matches, so repeated tracking updates don't keep
        // toggling the tracker view.
        if (histogramsShown == shown) {
            return
        }
        binding!!.trackerView.showHistograms(shown)
        histogramsShown = shown
    }

    private fun startCountdown() {
        binding!!.countdownLayout.visibility = View.VISIBLE
        countdownRunning = true
        adjusting = false
        // Counts down for countdownDurationMs with no per-tick UI.
        countdownTimer = object : CountDownTimer(countdownDurationMs, 50L) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                countdownTimer = null
                binding!!.countdownLayout.visibility = View.GONE
                // stopCountdown clears countdownRunning, so a finish arriving after a stop only
                // hides the layout.
                if (!countdownRunning) {
                    return
                }
                countdownRunning = false
                adjusting = false
                // Measuring starts with progress at zero; from here face-tracking updates no
                // longer reach the countdown logic.
                measuring = true
                resetProgress()
                viewModel.setMeasuring(true)
            }
        }.start()
    }

    /**
     * With showStatus true, a running countdown is replaced by the hint for the last face state;
     * histograms are hidden in every case.
     */
    private fun stopCountdown(showStatus: Boolean) {
        countdownTimer?.cancel()
        countdownTimer = null
        binding!!.countdownLayout.visibility = View.GONE
        if (countdownRunning) {
            countdownRunning = false
            adjusting = false
            if (showStatus) {
                val state = faceTrackingState
                if (state != null) {
                    binding!!.tipText.text = getStatusMessage(state)
                }
            }
        }
        setHistogramsShown(false)
    }

    private fun resetProgress() {
        binding!!.measureProgress.setProgress(0f)
        binding!!.trackerView.setMeasurementProgress(0f)
        measureCount = 0
    }

    /**
     * A view not yet laid out reports zero size, so the tracker keeps its previous image dimension
     * until a layout pass.
     */
    private fun updateImageDimension () {
        val viewWidth = binding!!.trackerView.width
        val viewHeight = binding!!.trackerView.height
        if (viewWidth > 0 && viewHeight > 0) {
            binding!!.trackerView.setImageDimension(viewWidth, viewHeight)
        }
    }

    private fun updateOutputTransform() {
        // Passes the preview's current mapping to the analyzer so the coordinates it reports line
        // up with the view; the mapping can be null before streaming starts.
        val outputTransform = binding!!.previewView.outputTransform
        if (viewModel.analyzer != null) {
            viewModel.faceAnalyzer.outputTransform = outputTransform
        }
    }

    /**
     * Checks run in priority order, e.g. two faces at the wrong distance report the multiple-face
     * message, not the distance one; the last branch covers a face that passes every check.
     */
    private fun getStatusMessage(state: FaceTrackingState): String {
        if (state.isMultiple) {
            return getString(R.string.pulse_tip_multiple_faces)
        }
        if (!state.isFaceDetected) {
            return getString(R.string.pulse_tip_no_face)
        }
        return when (state.distance) {
            FaceTrackingState.DistanceStatus.TOO_CLOSE -> getString(R.string.pulse_tip_too_close)
            FaceTrackingState.DistanceStatus.TOO_FAR -> getString(R.string.pulse_tip_too_far)
            else -> when {
                !state.blinkDetected -> getString(R.string.pulse_tip_blink)
                state.activityDetected -> getString(R.string.pulse_tip_keep_still)
                else -> getString(R.string.pulse_tip_measuring)
            }
        }
    }

    private fun bindCamera() {
        val provider = cameraProvider ?: return
        // 4:3 is preferred, and CameraX may pick the closest other ratio when the camera lacks it.
        val resolutionSelector = ResolutionSelector.Builder()
            .setAspectRatioStrategy(
                AspectRatioStrategy(
                    AspectRatio.RATIO_4_3,
                    AspectRatioStrategy.FALLBACK_RULE_AUTO
                )
            )
            .build()
        val preview = Preview.Builder()
            .setResolutionSelector(resolutionSelector)
            .build()
            .also { previewUseCase ->
                previewUseCase.setSurfaceProvider(binding!!.previewView.surfaceProvider)
            }
        // Recording for the remote scan is set up only on plan 2; otherwise aiScanHelper stays
        // null.
        if (MeasureLimitManager.providerLimit == 2) {
            val helper = AiScanVideoHelper(requireContext().applicationContext)
            aiScanHelper = helper
            // Frames seen by the analyzer are also recorded for the remote scan
            viewModel.faceAnalyzer.onFrame = { frame ->
                helper.encodeFrame(frame)
            }
        }
        // KEEP_ONLY_LATEST drops frames that arrive while the analyzer is still busy, so analysis
        // on cameraExecutor never builds a queue.
        val imageAnalysis = ImageAnalysis.Builder()
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()
            .also {
                it.setAnalyzer(
                    cameraExecutor,
                    viewModel.faceAnalyzer
                )
            }
        val selector = CameraSelector.Builder()
            .requireLensFacing(CameraSelector.LENS_FACING_FRONT)
            .build()
        try {
            // Earlier bindings are cleared first. Binding to this fragment's lifecycle lets
            // CameraX stop and start the camera with it, and setLinearZoom takes 0..1, so 0.3f is
            // a partial zoom.
            provider.unbindAll()
            provider.bindToLifecycle(
                this, selector, preview, imageAnalysis
            ).cameraControl.setLinearZoom(0.3f)
        } catch (e: Exception) {
            showErrorAndFinish()
        }
    }

    private fun showErrorAndFinish() {
        // errorShown keeps the toast and finish from happening twice when both provider and
        // binding failures report.
        if (errorShown) {
            return
        }
        errorShown = true
        context?.let {
            Toast.makeText(it, getString(R.string.pulse_camera_error), Toast.LENGTH_SHORT).show()
        }
        activity?.finish()
    }

    private fun unregisterNetworkCallback() {
        val manager = connectivityManager ?: return
        val callback = networkCallback ?: return
        try {
            // The fields are cleared in finally even if unregistering throws, so the next onStart
            // registers again.
            manager.unregisterNetworkCallback(callback)
        } catch (_: Exception) {
        } finally {
            networkCallback = null
            connectivityManager = null
        }
    }

    // Returns four points (x, y pairs) clamped to the tracker view, from landmarks or else from the face rect
    private fun computeMaskPoints(
        roi: RectF?,
        landmarks: List<Float>?
    ): FloatArray {
        // Coerced to at least 1 so clamping still gives a range before layout, when width and
        // height are 0.
        val maxX = binding!!.trackerView.width.toFloat().coerceAtLeast(1f)
        val maxY = binding!!.trackerView.height.toFloat().coerceAtLeast(1f)
        // Landmarks are read as flat x,y pairs: points 0 and 1 first, then the left and right
        // canthus at indices 4..7.
        if (landmarks != null && landmarks.size >= 8) {
            val leftCanthus = landmarks[4] to landmarks[5]
            val rightCanthus = landmarks[6] to landmarks[7]
            val eyeY = minOf(leftCanthus.second, rightCanthus.second)
            // foreheadY moves the left canthus 35% toward the higher eye; e.g. a left y of 200 and
            // a right y of 180 give eyeY 180 and foreheadY 193.
            val foreheadY = leftCanthus.second - (leftCanthus.second - eyeY) * 0.35f
            val points = listOf(
                landmarks[0] to landmarks[1],
                landmarks[2] to landmarks[3],
                leftCanthus.first to foreheadY,
                rightCanthus
            )
            // index / 2 selects the point and even indices are x, so the output is x0,y0..x3,y3,
            // with x clamped to width and y to height.
            return FloatArray(8) { index ->
                val point = points[index / 2]
                val value = if (index % 2 == 0) point.first else point.second
                if (index % 2 == 0) clamp(value, maxX) else clamp(value, maxY)
            }
        }
        // Without usable landmarks the face rect is used, or else a centered box spanning 35..65%
        // of the width and 30..70% of the height.
        val rect = roi ?: RectF(
            maxX * 0.35f,
            maxY * 0.30f,
            maxX * 0.65f,
            maxY * 0.70f
        )
        // Example for a 1000x2000 view with no rect: the box is 350..650 by 600..1400 and the
        // inset is 72, so left is 422 and right 578; top is 600+224=824 and bottom 600+656=1256.
        val inset = rect.width() * 0.24f
        val topInset = rect.height() * 0.28f
        val bottomInset = rect.height() * 0.82f
        val left = rect.left + inset
        val right = rect.right - inset
        val top = rect.top + topInset
        val bottom = rect.top + bottomInset
        // Corners go in the order top-left, top-right, bottom-left, bottom-right.
        val fallback = FloatArray(8)
        fallback[0] = clamp(left, maxX)
        fallback[1] = clamp(top, maxY)
        fallback[2] = clamp(right, maxX)
        fallback[3] = clamp(top, maxY)
        fallback[4] = clamp(left, maxX)
        fallback[5] = clamp(bottom, maxY)
        fallback[6] = clamp(right, maxX)
        fallback[7] = clamp(bottom, maxY)
        return fallback
    }

    // Linearly resamples the signal to sampleCount points and normalizes it to 0..1
    private fun resampleSignal(signal: FloatArray): FloatArray? {
        // Empty input gives null; a single value is repeated across all points.
        if (signal.isEmpty()) {
            return null
        }
        val inputSize = signal.size
        val output = FloatArray(sampleCount)
        for (i in 0 until sampleCount) {
            val value = if (inputSize == 1) {
                signal[0]
            } else {
                // pos maps output i onto the input's index range; e.g. 3 input values and i = 64
                // give pos ≈ 1.008, blending signal[1] and signal[2] with alpha ≈ 0.008.
                val pos = i.toFloat() * (inputSize - 1) / (sampleCount - 1)
                val idx = pos.toInt().coerceIn(0, inputSize - 1)
                // next is capped so that the last output point, where pos equals inputSize - 1,
                // reads the final sample with alpha 0.
                val next = (idx + 1).coerceAtMost(inputSize - 1)
                val alpha = pos - idx
                (signal[next] - signal[idx]) * alpha + signal[idx]
            }
            output[i] = value
        }
        val minVal = output.minOrNull() ?: 0f
        val maxVal = output.maxOrNull() ?: 0f
        // A flat signal uses a range of 1, so every point normalizes to 0 instead of dividing by
        // zero.
        val range = if (maxVal - minVal < 1e-6f) 1f else maxVal - minVal
        val normalized = FloatArray(sampleCount)
        for (i in 0 until sampleCount) {
            normalized[i] = ((output[i] - minVal) / range).coerceIn(0f, 1f)
        }
        return normalized
    }

    // Pseudo-random values per 500 ms bucket (xorshift hash), blended between buckets and smoothed
    private fun generateSmoothedSignal(): FloatArray {
        val now = SystemClock.elapsedRealtime()
        val bucketSizeMs = 500L
        // bucket changes every 500 ms and bucketProgress is the fraction through it; e.g. now =
        // 1250 gives bucket 2 and progress 0.5.
        val bucket = (now / bucketSizeMs).toInt()
        val bucketProgress = ((now % bucketSizeMs).toFloat() / bucketSizeMs.toFloat()).coerceIn(0f, 1f)
        val raw = FloatArray(sampleCount)
        for (i in 0 until sampleCount) {
            // Kotlin Int multiplication wraps on overflow; h2 hashes the next bucket so each point
            // can fade toward its next value.
            val h1 = (i + 1) * 1103515245 + bucket * 12345
            val h2 = (i + 1) * 1103515245 + (bucket + 1) * 12345
            // The sign bit is masked off, so r1 and r2 are non-negative and noise1 and noise2 fall
            // in 0..1.
            val r1 = (h1 xor (h1 shl 13) xor ((h1 xor (h1 shl 13)) ushr 17) xor ((h1 xor (h1 shl 13) xor ((h1 xor (h1 shl 13)) ushr 17)) shl 5)) and 0x7fffffff
            val r2 = (h2 xor (h2 shl 13) xor ((h2 xor (h2 shl 13)) ushr 17) xor ((h2 xor (h2 shl 13) xor ((h2 xor (h2 shl 13)) ushr 17)) shl 5)) and 0x7fffffff
            val noise1 = r1 / Int.MAX_VALUE.toFloat()
            val noise2 = r2 / Int.MAX_VALUE.toFloat()
            // Blending by bucketProgress moves each point smoothly from this bucket's value to the
            // next instead of jumping every 500 ms; the result is then mapped into 0.1..0.95.
            val mixed = noise1 + (noise2 - noise1) * bucketProgress
            raw[i] = (0.1f + 0.85f * mixed).coerceIn(0f, 1f)
        }
        val smoothed = FloatArray(sampleCount)
        for (i in 0 until sampleCount) {
            // A 1-2-1 weighted average whose neighbours wrap around, so point 0 uses point 127 as
            // its previous value.
            val prev = raw[(i - 1 + sampleCount) % sampleCount]
            val next = raw[(i + 1) % sampleCount]
            smoothed[i] = ((raw[i] * 2f + prev + next) / 4f).coerceIn(0f, 1f)
        }
        return smoothed
    }

    private fun reportProviderUsage(module: Int, measurementId: String?) {
        // Runs on GlobalScope with the IO dispatcher, so the report is not cancelled when the
        // fragment goes away, and runCatching drops any failure.
        GlobalScope.launch(Dispatchers.IO) {
            runCatching { MeasureLimitManager.reportProviderUsage(module, measurementId.orEmpty()) }
        }
    }

    private suspend fun handleLocalResult(heartRate: Float, breathingRate: Float) {
        if (heartRate <= 0f) {
            handleOcrResult(null)
            return
        }
        MyApp.pulseFaceViewModel.addRppgDataToDbSuspend(heartRate, breathingRate)
        // The health home shows the measured state from now on.
        PulsePreferences.editor.putBoolean("key_is_home_measured", true).apply()
        if (!isAdded) return
        reportProviderUsage(3, "")
        MeasureReporter.reportFaceScanSuccess(3)
        PulseResultReportActivityNew.start(requireActivity(), backHidden)
        activity?.finish()
    }

    private fun handleOcrResult(result: VideoOcrResult?) {
        if (!isAdded || binding == null) {
            return
        }
        // Heart rate and diastolic default to 0 when the view model has no result state.
        val uiState = viewModel.resultState.value
        val hr = uiState?.heartRate ?: 0f
        val dbp = uiState?.diastolic ?: 0f
        // Only status 1 counts as success: the data is stored with the helper's remote key (empty
        // if none), usage and success are reported, and the report screen replaces this activity.
        if (result != null && result.status == 1) {
            MyApp.pulseFaceViewModel.addRppgWithOcrDataToDb(
                hr,
                dbp,
                result,
                aiScanHelper?.remoteKey.orEmpty()
            )
            PulsePreferences.editor.putBoolean("key_is_home_measured", true).apply()
            reportProviderUsage(2, result.measurementId)
            MeasureReporter.reportFaceScanSuccess(2)
            PulseResultReportActivityNew.start(requireActivity(), backHidden)
            activity?.finish()
            return
        }
        if (!isAdded || binding == null) {
            return
        }
        // The failure reason is the OCR status, or ocr_null when there was no helper or no result.
        val reason = result?.let { "status=${it.status}" } ?: "ocr_null"
        HealthBaseReporter.reportEvent(
            "event_face_scan_fail",
            mapOf("source" to MeasureReporter.sourceLabel(2), "reason" to reason)
        )
        measureJob?.cancel()
        measureJob = null
        // Clearing measuring lets face-tracking updates drive the countdown again, so the user can
        // retry without leaving the screen.
        measuring = false
        trackedFaceIndex = -1
        measureFailed = true
        binding!!.analysisContainer.visibility = View.GONE
        binding!!.measureContentGroup.visibility = View.VISIBLE
        resetProgress()
        stopCountdown(true)
        measureCount = 0
        binding!!.measureProgress.setProgress(0f)
        binding!!.tipText.text = "${getString(R.string.pulse_measure_tip_title)}\n${getString(R.string.pulse_measure_tip_desc)}"
        viewModel.measurementJob?.cancel()
        viewModel.measurementJob = null
        viewModel.adjustStartTime = 0L
        viewModel.runningStartTime = 0L
        // Set directly rather than posted, because this runs on the main thread inside the result
        // collector, so NONE takes effect before measuring is switched off.
        viewModel.measureStateLiveData.value = FakeMeasureState.NONE
        viewModel.setMeasuring(false)
        viewModel.resetMeasurement(true)
        // The analyzer is reset, then given the current output transform and a copy of the
        // tracker's oval rect (null when the tracker returns none) for the next attempt.
        if (viewModel.analyzer != null) {
            viewModel.faceAnalyzer.resetAll(false)
        }
        updateOutputTransform()
        val ovalRectInView = binding!!.trackerView.getOvalRectInView()
        if (viewModel.analyzer != null) {
            viewModel.faceAnalyzer.trackedRect = ovalRectInView?.let { RectF(it) }
        }
    }

}
