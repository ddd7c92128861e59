/*
 * Drives CameraX for a fragment: a preview and a still-capture use case are bound to the lifecycle
 * owner through the PreviewView's viewport. Startup runs in a fixed order. The init block posts to
 * the view, sets needsProviderInit and requests the provider, whose listener calls bindCamera on
 * the main executor. onCreate must have stored the lifecycle owner before binding. onResume
 * requests the provider again only when a bind failure or camera error has set needsProviderInit.
 * Captures are written to PNG files on a single-thread executor that onDestroy shuts down.
 */
package com.telrifen.cjsbds.identify.camera

import android.content.Context
import android.net.Uri
import android.util.Log
import android.util.Size

import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.core.UseCaseGroup
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.telrifen.cjsbds.ixrozo.scranner.CameraFileUtils

import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper

import java.io.File
import java.util.concurrent.Executors

class CameraManager(context: FragmentContextWrapper, val previewView: PreviewView) :
    DefaultLifecycleObserver {
    val context: Context = context
    lateinit var cameraProvider: ProcessCameraProvider
    /**
     * This flag is true before the first fetch and after failed binds or camera errors 1 to 7.
     * initCameraProvider clears it.
     */
    private var needsProviderInit = false
    private var imageCapture: ImageCapture? = null
    /**
     * Set in onCreate, and read when binding and when removing observers.
     */
    private lateinit var lifecycleOwner: LifecycleOwner


    private var preview: Preview? = null
    var camera: Camera? = null
    var isBound = false
    var lensFacing = CameraSelector.LENS_FACING_BACK
    private val cameraExecutor = Executors.newSingleThreadExecutor()
    /**
     * This prefers external cache over filesDir. If the aiScanner entry is missing or is a file,
     * it tries to create the directory, and it falls back to the app's filesDir if that fails.
     */
    private val outputDirectory by lazy {
        val applicationContext = context.applicationContext
        val baseDir = context.externalCacheDir ?: context.filesDir
        var dir = File(baseDir, "aiScanner")
        if (!dir.exists() || dir.isFile) {
            dir.deleteOnExit()
            dir.mkdirs()
        }
        if (!dir.exists()) {
            dir = applicationContext.filesDir
        }
        dir
    }

    init {
        // Runs once the view is attached (its display gives the rotation): fetches the provider,
        // which then binds.
        previewView.post {
            needsProviderInit = true
            initCameraProvider()
        }
    }


    fun bindCamera() {
        // An unattached view has no display, so binding is skipped, and nothing here schedules
        // another attempt.
        val display = previewView.display ?: return
        val rotation = display.rotation
        // The provider must already be set; the provider listener assigns it before calling this
        // method.
        val provider = cameraProvider

        val cameraSelector = CameraSelector.Builder().requireLensFacing(lensFacing).build()

        // Capture is built only once, so its target rotation comes from the first bind, whereas
        // the preview is rebuilt on every call.
        if (null == imageCapture) imageCapture = ImageCapture.Builder()
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
            .setTargetResolution(Size(1600, 1200))
            .setTargetRotation(rotation)
            .build()

        try {
            // Unbind errors are ignored so that binding can still go ahead.
            provider.unbindAll()
        } catch (e: Exception) {
        }

        preview = Preview.Builder()
            .setTargetRotation(rotation)
            .build()
            .also { it.setSurfaceProvider(previewView.surfaceProvider) }

        val viewPort = previewView.viewPort
        // Without a viewport (view not laid out), the group is null, camera becomes null and
        // nothing is bound.
        val useCaseGroup =
            viewPort?.let {
                UseCaseGroup.Builder()
                    .addUseCase(preview!!)
                    .addUseCase(this.imageCapture!!)
                    .setViewPort(viewPort)
                    .build()
            }
        try {
            camera?.let { it.cameraInfo.cameraState.removeObservers(lifecycleOwner) }
            camera = useCaseGroup?.let {
                provider.bindToLifecycle(
                    lifecycleOwner,
                    cameraSelector,
                    it
                )
            }


            // The previous camera's state observers are removed before each bind, so one observer
            // stays registered.
            camera?.let { cam ->
                cam.cameraInfo.cameraState.observe(
                    lifecycleOwner
                ) { state ->
                    state.error?.let {
                        // camera errors 1 to 7 require the camera provider to be obtained again on resume
                        when (it.code) {
                            1 -> needsProviderInit = true
                            2 -> needsProviderInit = true
                            3 -> needsProviderInit = true
                            4 -> needsProviderInit = true
                            5 -> needsProviderInit = true
                            6 -> needsProviderInit = true
                            7 -> needsProviderInit = true
                        }

                    }
                }
                isBound = false
            }
        } catch (e: Exception) {
            Log.e("Camera", "Use case binding failed", e)
            needsProviderInit = true
        }
    }


    fun initCameraProvider() {
        if (needsProviderInit) {
            try {
                // The listener runs on the main executor, which is where CameraX expects
                // bindToLifecycle to be called.
                val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
                cameraProviderFuture.addListener(
                    {
                        cameraProvider = cameraProviderFuture.get()
                        bindCamera()
                    },
                    ContextCompat.getMainExecutor(context)
                )
            } catch (e: Exception) {
            }

            // The flag is cleared as soon as the request is made, before the future completes; a
            // failed bind in the listener sets it again.
            needsProviderInit = false
        }
    }



    /**
     * Does nothing until bindCamera has created imageCapture. If no file can be created, it
     * returns without calling onTake. On success, function runs on cameraExecutor rather than the
     * main thread. On failure the error is only logged and function is not called.
     */
    fun takePicture(onTake:()-> Boolean,function: ((File, Uri) -> Unit)? ) {
        imageCapture?.let {
            val timeStamp =
                System.currentTimeMillis().toString()
            val photoFile =
                CameraFileUtils.createPngFile(
                    context,
                    timeStamp,
                    "aiScanner"
                ) ?: return
            val metadata =
                ImageCapture.Metadata().apply {
                    // Front-lens shots are saved mirrored horizontally.
                    this.isReversedHorizontal = lensFacing == CameraSelector.LENS_FACING_FRONT
                }
            val outputFileOptions =
                ImageCapture.OutputFileOptions.Builder(photoFile)
                    .setMetadata(metadata)
                    .build()
            it.takePicture(
                outputFileOptions,
                cameraExecutor,
                object : ImageCapture.OnImageSavedCallback {
                    override fun onError(exc: ImageCaptureException) {
                        Log.e(
                            "Camera",
                            "Photo capture failed: ${exc.message}",
                            exc
                        )
                    }

                    override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                        val savedUri =
                            output.savedUri ?: Uri.fromFile(photoFile)
                        Log.d("Camera", "Photo capture succeeded: $savedUri")
                        function?.invoke(photoFile, savedUri)
                    }
                },
            )
            // onTake runs as soon as the capture is started, before the file is saved, and its
            // Boolean result is ignored.
            onTake.invoke()


        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        lifecycleOwner = owner

    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Stops the capture-callback thread once the tasks already queued have finished.
        cameraExecutor.shutdown()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Requests the provider again only if needsProviderInit was set since the last request.
        initCameraProvider()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        isBound = false
    }





}
