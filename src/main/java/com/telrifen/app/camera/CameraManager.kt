/*
 * Drives a CameraX preview and still capture for a PreviewView, tied to the lifecycle owner this
 * observer is attached to. Construction posts provider setup to the view; when the provider future
 * completes on the main executor, bindUseCases builds a fresh Preview and a reused ImageCapture,
 * binds them as a viewport group and watches camera state. State errors and binding exceptions set
 * needsRestart, which onResume consumes by running provider setup again. onCreate must supply the
 * lifecycle owner before a bind can succeed, and takePhoto saves timestamped .tmp files to
 * outputDirectory, with callbacks on a single-thread executor that onDestroy shuts down.
 */
package com.telrifen.app.camera

import android.content.Context
import android.net.Uri
import android.util.Size
import android.widget.Toast
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraState
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.core.UseCaseGroup
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.telrifen.app.BooleanConstants
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import storage.TempFileHelper
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class CameraManager(
    context: FragmentContextWrapper,
    val previewView: PreviewView
) : DefaultLifecycleObserver {

    val context: Context = context

    /**
     * Image-saved callbacks run on this one thread, so PhotoCaptureCallback and the caller's
     * function run off the main thread.
     */
    val cameraExecutor: ExecutorService = Executors.newSingleThreadExecutor()

    var preview: Preview? = null
    var imageCapture: ImageCapture? = null
    var lensFacing: Int = CameraSelector.LENS_FACING_BACK
    var isBound = false

    lateinit var lifecycleOwner: LifecycleOwner
    lateinit var cameraProvider: ProcessCameraProvider

    var camera: Camera? = null

    val folderName = "aiScanner"

    /**
     * Set by camera-state errors or binding exceptions; read and cleared by restartCameraIfNeeded.
     */
    var needsRestart = false

    init {
        // Deferred onto the view's message queue; if the view's display is still null when binding
        // runs, bindUseCases returns early and nothing is bound.
        previewView.post { initCameraProvider(context) }

    }

    /**
     * Resolved once, on the first takePhoto: the helper's file is used when it exists, otherwise
     * the app's filesDir.
     */
    val outputDirectory: File by lazy {
        val ctx = context.applicationContext
        TempFileHelper.getTempFile(context, folderName).let {
            if (it.exists()) return@lazy it
            ctx.filesDir
        }
    }

    fun initCameraProvider(context: Context) {
        // The listener runs on the main executor, so cameraProvider is assigned and bindUseCases
        // runs on the main thread; a second call, as in a restart, fetches the provider again and
        // rebinds.
        val future = ProcessCameraProvider.getInstance(context)

        future.addListener(
            {
                cameraProvider = future.get()
                bindUseCases()
            },
            ContextCompat.getMainExecutor(context)
        )
    }

    fun bindUseCases() {
        // The display rotation becomes the target rotation of both use cases.
        val rotation = previewView.display?.rotation ?: return

        val cp = cameraProvider
        val cameraSelector = CameraSelector.Builder()
            .requireLensFacing(lensFacing)
            .build()

        // Built only on the first bind and reused afterwards, so its rotation and settings stay as
        // they were then.
        if (imageCapture == null) {
            val capture =
                ImageCapture.Builder()
                    .setCaptureMode(1)
                    .setTargetResolution(
                        Size(
                            1080,
                            1920
                        )
                    )
                    .setTargetRotation(rotation)
                    .build()
            imageCapture = capture
        }

        try {
            // Clears earlier bindings so a rebind replaces the use cases rather than adding to
            // them; a failure here only reaches the no-op log.
            cp.unbindAll()
        } catch (e: Exception) {
            log("Camera", "unbind all")
        }

        // Rebuilt on every bind and attached to the view's surface provider.
        preview = Preview.Builder()
            .setTargetResolution(
                Size(
                    1080,
                    1920
                )
            )
            .setTargetRotation(rotation)
            .build()
            .apply {
                setSurfaceProvider(previewView.surfaceProvider)
            }

        val viewPort = previewView.viewPort
        var useCaseGroup: UseCaseGroup? = null
        // A group is built only when the view reports a viewport; otherwise camera becomes null
        // and, after unbindAll, nothing stays bound.
        if (viewPort != null) {
            val builder = UseCaseGroup.Builder()

            builder.addUseCase(preview!!)
            builder.addUseCase(imageCapture!!)
            builder.setViewPort(viewPort)

            useCaseGroup = builder.build()
        }
        try {
            camera?.cameraInfo?.cameraState?.removeObservers(lifecycleOwner)
            camera = if (useCaseGroup != null) {
                // lifecycleOwner is lateinit, so if onCreate has not run yet this access throws,
                // and the catch below sets needsRestart so the next onResume retries.
                cp.bindToLifecycle(lifecycleOwner, cameraSelector, useCaseGroup)
            } else {
                null
            }
            if (camera != null) {
                val cameraInfo = camera!!.cameraInfo

                val cameraState = cameraInfo.cameraState

                // The previous camera's state observers are removed before each bind, so one
                // observer stays registered.
                cameraState.observe(lifecycleOwner, FunctionObserver<CameraState> {
                    // The state type only reaches the no-op log; only the error below changes
                    // anything.
                    when (it.type) {

                        CameraState.Type.PENDING_OPEN -> {
                            log("Camera", "CameraState: Pending Open")
                        }

                        CameraState.Type.OPENING -> {
                            log("Camera", "CameraState: Opening")
                        }

                        CameraState.Type.OPEN -> {
                            log("Camera", "CameraState: Open")
                        }

                        CameraState.Type.CLOSING -> {
                            log("Camera", "CameraState: Closing")
                        }

                        CameraState.Type.CLOSED -> {
                            log("Camera", "CameraState: Closed")
                        }
                    }

                    // Only states that carry an error go on; each listed code, 1 through 7, sets
                    // needsRestart, an unlisted code changes nothing, and the restart waits for
                    // the next onResume.
                    val error = it.error ?: return@FunctionObserver
                    when (error.code) {

                        1 -> {
                            needsRestart = true
                            log("Camera", "CameraState: Max cameras in use")
                        }

                        2 -> {
                            needsRestart = true
                            log("Camera", "CameraState: Camera in use")

                        }

                        3 -> {
                            needsRestart = true
                            log("Camera", "Other recoverable error")
                        }

                        4 -> {
                            needsRestart = true
                            log("Camera", "CameraState: Stream config error")
                        }

                        5 -> {
                            needsRestart = true
                            log("Camera", "Camera disabled")
                        }

                        6 -> {
                            needsRestart = true
                            log("Camera", "Fatal error")
                        }

                        7 -> {
                            needsRestart = true
                            log("Camera", "Do not disturb mode enabled")

                        }
                    }
                })
                isBound = false
            }
        } catch (exc: Exception) {
            // Binding failures mark the camera for a rebind on the next onResume
            needsRestart = true
            log("Camera", "Use case binding failed")
        }
    }

    fun restartCameraIfNeeded() {
        // With the flag false, for example after a clean bind, a resume does nothing.
        if (!needsRestart) return

        if (BooleanConstants.DEBUG_LOG) {
            Toast.makeText(context, "restartCameraIfNeed", Toast.LENGTH_SHORT)
                .show()
        }

        try {
            // Setup is asynchronous, so this only schedules the rebind; it runs later on the main
            // executor.
            initCameraProvider(context)
        } catch (e: Exception) {
        }

        // Cleared right after scheduling; if the new bind fails, its handler sets the flag again.
        needsRestart = false
    }

    // Camera diagnostics; intentionally a no-op
    private fun log(subTag: String, msg: String) {
    }

    override fun onCreate(owner: LifecycleOwner) {
        // bindUseCases needs this owner for bindToLifecycle and for the state observer.
        lifecycleOwner = owner

    }

    fun takePhoto(onTake: () -> Boolean, function: ((File, Uri) -> Unit)?) {
        // Before the first bind this returns quietly, and onTake is not called.
        val imageCapture = imageCapture ?: return

        // The name is the current time down to milliseconds, formatted as
        // year-month-day-hour-minute-second-millis, plus .tmp.
        val photoFile = File(
            outputDirectory,
            SimpleDateFormat(
                "yyyy-MM-dd-HH-mm-ss-SSS", Locale.US
            ).format(System.currentTimeMillis()) + ".tmp"
        )

        val metadata = ImageCapture.Metadata().apply {
            // Mirror image when using the front camera
            isReversedHorizontal = (lensFacing == CameraSelector.LENS_FACING_FRONT)
        }

        val outputOptions = ImageCapture.OutputFileOptions.Builder(photoFile)
            .setMetadata(metadata)
            .build()

        // The save result reaches PhotoCaptureCallback on cameraExecutor.
        imageCapture.takePicture(
            outputOptions,
            cameraExecutor,
            PhotoCaptureCallback(
                file = photoFile,
                function = function
            )
        )

        // Runs as soon as the capture is queued, before the file is saved; its Boolean result is
        // ignored.
        onTake()
    }

    override fun onStart(owner: LifecycleOwner) {

    }

    override fun onResume(owner: LifecycleOwner) {
        restartCameraIfNeeded()
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
        isBound = false
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // After shutdown the executor accepts no new tasks, so later captures cannot deliver
        // callbacks on it.
        cameraExecutor.shutdown()
    }
}
