/*
 * Estimates heart rate, breathing rate and stress level from per-frame average red, green and blue
 * values of a tracked face, and runs the timed measurement sequence around that estimate. The
 * analyzer's face callback starts a coroutine when the face becomes ready while the state is NONE,
 * and cancels it whenever readiness is lost. The sequence waits 1 s, adjusts for 3 s, runs for 30
 * s and then publishes a final result. While it runs, the frame callback feeds samples into the
 * processor under a shared lock and publishes a partial result at most every 200 ms. Call initialize
 * before using faceAnalyzer.
 */
package com.telrifen.cjsbds.bingronpulse.measure.rppg.ui.viewmodel

import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telrifen.cjsbds.bingronpulse.measure.rppg.analysis.FaceTrackingAnalyzer
import com.telrifen.cjsbds.bingronpulse.measure.rppg.analysis.RppgProcessor
import com.telrifen.cjsbds.bingronpulse.measure.rppg.analysis.RppgResult
import com.telrifen.cjsbds.bingronpulse.measure.rppg.model.FaceTrackingState
import com.telrifen.cjsbds.bingronpulse.measure.rppg.model.FakeMeasureState
import com.telrifen.cjsbds.bingronpulse.measure.rppg.model.NormalizedBounds
import com.talmevan.kitcommon.manager.KitCommManager
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.update

class RppgMeasureViewmodel : ViewModel() {

    /**
     * Posted from the analyzer callback every time a tracking state arrives, whether or not a
     * measurement is active.
     */
    val faceTrackingLiveData = MutableLiveData<FaceTrackingState>()

    /**
     * Holds the one in-flight measurement sequence. The face callback uses its isActive to choose
     * between cancelling it and launching a new one.
     */
    var measurementJob: Job? = null

    lateinit var faceAnalyzer: FaceTrackingAnalyzer

    var adjustStartTime: Long = 0L

    /**
     * Zero means the running phase has not started. Progress is computed as the time since this
     * value, clamped to 0..30000 ms.
     */
    var runningStartTime: Long = 0L

    val measureStateLiveData = MutableLiveData<FakeMeasureState>(FakeMeasureState.NONE)

    val uiState = MutableStateFlow(FakeMeasureUiState())

    /**
     * Stays null until a sequence reaches END, and is cleared again by resetMeasurement(true).
     */
    val resultState = MutableStateFlow<FakeMeasureUiState?>(null)

    private val rppgProcessor = RppgProcessor()

    /**
     * Guards the processor's samples, noResultStreak and lastAnalysisTime, which are touched by
     * the frame callback, the measurement coroutine and resetMeasurement.
     */
    private val lock = Any()

    /**
     * After 10 consecutive null analyses, the displayed values are zeroed. At one analysis per 200
     * ms, that takes about 2 s without a result.
     */
    private val streakThreshold = 10

    private var noResultStreak = 0

    private var lastAnalysisTime = 0L

    /**
     * Written by the face callback and read by the frame callback to decide whether samples are
     * collected.
     */
    @Volatile
    private var faceState: FaceTrackingState = FaceTrackingState.initial()

    /**
     * Completed once startMesh returns or throws.
     */
    private val initDeferred = CompletableDeferred<Unit>()

    var lastProgressMs: Float? = null

    var measurementActive = false

    /**
     * The face analyzer, or null until [initialize] has created it.
     */
    val analyzer: FaceTrackingAnalyzer?
        get() = if (::faceAnalyzer.isInitialized) faceAnalyzer else null

    /**
     * Emits each final result of a completed run.
     */
    val measurementResult = resultState.filterNotNull()

    /**
     * Waits for the measurement window to finish.
     */
    private suspend fun awaitMeasurementCompletion() {
        // Polls every 100 ms and exits once 30000 ms have passed since runningStartTime. Because
        // of maxOf, progress never moves backwards even if the elapsed time drops to 0.
        while (true) {
            val elapsed = if (runningStartTime > 0L) {
                (SystemClock.elapsedRealtime() - runningStartTime).coerceIn(0L, 30000L)
            } else {
                0L
            }

            uiState.update { current ->
                current.copy(
                    progressMs = maxOf(current.progressMs, elapsed.toFloat())
                )
            }

            if (elapsed >= 30000L) {
                break
            }

            delay(100)
        }
    }

    /**
     * Creates the face analyzer with its callbacks and starts it in the background.
     */
    fun initialize() {
        // Both callbacks share this view model's state. Face updates drive the start and
        // cancellation of the sequence, and frame metrics feed the processor.
        faceAnalyzer = FaceTrackingAnalyzer(
            targetBounds = faceBounds,
            onResult = { state ->
                faceState = state
                faceTrackingLiveData.postValue(state)
                val currentJob = measurementJob

                if (currentJob?.isActive == true) {
                    // Either way, losing readiness while a sequence is active cancels it, in any
                    // phase.
                    val shouldCancel = if (measureStateLiveData.value == FakeMeasureState.RUNNING) {
                        !state.isReady() // Kill if lost while running
                    } else {
                        !state.isReady() // Kill if lost before running
                    }

                    if (shouldCancel) {
                        adjustStartTime = 0L
                        // Cancelling runs the invokeOnCompletion handler with a non-null
                        // throwable, which posts NONE and resets again.
                        measurementJob!!.cancel()
                        resetMeasurement(true)
                    }
                } else {
                    // Requiring NONE means that after a sequence ends at END, no new one starts
                    // from this callback. Only the cancellation path posts NONE.
                    if (state.isReady() && measureStateLiveData.value == FakeMeasureState.NONE) {
                        if (measurementJob?.isActive != true) {
                            measurementJob = viewModelScope.launch {
                                resetMeasurement(true)
                                // Wait for 1 second
                                delay(1000)
                                // delay already throws when the job is cancelled, so these
                                // isActive checks are an extra guard before each state change.
                                if (!this.isActive) return@launch // Abort if face dropped during the delay

                                adjustStartTime = SystemClock.elapsedRealtime()
                                measureStateLiveData.postValue(FakeMeasureState.ADJUSTING)
                                // Adjusting
                                delay(3000)
                                if (!this.isActive) return@launch // Abort if face dropped during adjusting phase

                                measureStateLiveData.postValue(FakeMeasureState.RUNNING)
                                // Now RUNNING
                                runningStartTime = SystemClock.elapsedRealtime()
                                setMeasuring(true)

                                awaitMeasurementCompletion()
                                if (!this.isActive) return@launch // Abort if cancelled while waiting for completion

                                // Taken under the lock because frame callbacks can still be adding
                                // samples at this point.
                                val result = synchronized(lock) { rppgProcessor.computeResult() }
                                val finalState = if (result != null) {
                                    FakeMeasureUiState(
                                        progressMs = 30000f,
                                        heartRate = result.heartRate?.toFloat() ?: 0f,
                                        breathingRate = result.breathingRate?.toFloat() ?: 0f,
                                        stressLevel = result.stressLevel?.toFloat() ?: 0f,
                                        signalData = result.filteredSignalData,
                                        measuring = true
                                    )
                                } else {
                                    // With no final result, the last partial values stay on screen
                                    // and only progress is pinned to 30000.
                                    uiState.value.copy(
                                        progressMs = 30000f,
                                        measuring = true
                                    )
                                }

                                // resultState receives the state with measuring = true. The
                                // setMeasuring(false) below changes only uiState.
                                uiState.value = finalState
                                resultState.value = finalState
                                measureStateLiveData.postValue(FakeMeasureState.END)
                                setMeasuring(false)
                            }.also {
                                // Runs on normal completion too, so runningStartTime is always
                                // cleared. A non-null throwable means cancellation or failure, and
                                // only that path returns the state to NONE.
                                it.invokeOnCompletion { throwable ->
                                    runningStartTime = 0L
                                    if (throwable != null) {
                                        adjustStartTime = 0L
                                        measureStateLiveData.postValue(FakeMeasureState.NONE)
                                        resetMeasurement(true)
                                    }
                                }
                            }
                        }
                    }
                }
            },
            onRgbExtracted = { avgRed, avgGreen, avgBlue, timestamp ->
                if (uiState.value.measuring && faceState.isReady()) {
                    val snapshot = synchronized(lock) {
                        rppgProcessor.addSample(avgRed, avgGreen, timestamp, avgBlue)
                        // For example, a frame arriving 12.5 s into the running phase gives
                        // progress 12500f.
                        val progress = if (runningStartTime <= 0L) {
                            0L
                        } else {
                            (SystemClock.elapsedRealtime() - runningStartTime).coerceIn(0L, 30000L)
                        }.toFloat()
                        val now = SystemClock.elapsedRealtime()
                        // The first frame after a reset is always analyzed, and later ones at most
                        // once per 200 ms. With frames about 33 ms apart, roughly every seventh
                        // frame triggers computeResult.
                        if (lastAnalysisTime == 0L || now - lastAnalysisTime >= 200) {
                            lastAnalysisTime = now
                            val result = rppgProcessor.computeResult()
                            if (result == null) {
                                noResultStreak++
                            } else {
                                noResultStreak = 0
                            }
                            // The result and streak are captured inside the lock, so the UI update
                            // below runs without holding it.
                            AnalysisSnapshot(
                                progressMs = progress,
                                analyzed = true,
                                result = result,
                                streakSnapshot = noResultStreak
                            )
                        } else {
                            AnalysisSnapshot(
                                progressMs = progress,
                                analyzed = false,
                                result = null,
                                streakSnapshot = noResultStreak
                            )
                        }
                    }
                    // Frames that were not analyzed leave uiState untouched, including progress.
                    if (snapshot.analyzed) {
                        val result = snapshot.result
                        if (result == null) {
                            uiState.update { current ->
                                if (snapshot.streakSnapshot >= streakThreshold) {
                                    current.copy(
                                        progressMs = snapshot.progressMs,
                                        heartRate = 0f,
                                        breathingRate = 0f,
                                        stressLevel = 0f,
                                        signalData = FloatArray(0)
                                    )
                                } else {
                                    current.copy(
                                        progressMs = snapshot.progressMs
                                    )
                                }
                            }
                        } else {
                            // A non-null result resets the streak and replaces all displayed
                            // values. Any null rate becomes 0f.
                            uiState.update { current ->
                                current.copy(
                                    progressMs = snapshot.progressMs,
                                    heartRate = result.heartRate?.toFloat() ?: 0f,
                                    breathingRate = result.breathingRate?.toFloat() ?: 0f,
                                    stressLevel = result.stressLevel?.toFloat() ?: 0f,
                                    signalData = result.filteredSignalData
                                )
                            }
                        }
                    }
                }
            }
        )

        // startMesh runs on the IO dispatcher. The finally block completes initDeferred even if
        // startMesh throws.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                faceAnalyzer.startMesh(KitCommManager.getContext())
            } finally {
                initDeferred.complete(Unit)
            }
        }
    }

    /**
     * Carries the values computed under the lock to the UI update that follows it.
     */
    private data class AnalysisSnapshot(
        val progressMs: Float,
        val analyzed: Boolean,
        val result: RppgResult?,
        val streakSnapshot: Int
    )

    /**
     * Clears the shared analysis state under the lock, so no frame callback sees a half-reset
     * processor. It then zeroes the running start and replaces uiState with a fresh default. Pass
     * clearResult = false to keep the last published result.
     */
    fun resetMeasurement(clearResult: Boolean) {
        synchronized(lock) {
            rppgProcessor.samples.clear()
            noResultStreak = 0
            lastAnalysisTime = 0L
        }
        runningStartTime = 0L
        uiState.update { FakeMeasureUiState() }
        if (clearResult) {
            resultState.value = null
        }
    }

    /**
     * Toggles the flag that gates sample collection in the frame callback.
     */
    fun setMeasuring(measuring: Boolean) {
        uiState.update { current -> current.copy(measuring = measuring) }
    }

    /**
     * Releases the face analyzer if it was created.
     */
    override fun onCleared() {
        super.onCleared()
        // The isInitialized check avoids the exception a lateinit access would throw if init was
        // never called.
        if (::faceAnalyzer.isInitialized) {
            faceAnalyzer.close()
        }
    }

    companion object {
        /**
         * Covers the middle two thirds of the width, from 0.1667 to 0.8333, and is passed to the
         * analyzer when init creates it.
         */
        val faceBounds = NormalizedBounds(
            relativeLeft = 0.1667f,
            relativeRight = 0.8333f
        )
    }

}
