/*
 * Loads an image into a MainImageControl, either a bundled example resource or a shared URI, and
 * then sends it with a painted mask to RetouchModel for erasing. The image is read by a thread
 * started here, and RetouchHandler passes its result to handleLoadResult. When retouching starts,
 * the ground bitmap and a grayscale copy of the brush mask are JPEG-encoded as Base64 and sent to
 * onImageMask. On success, Glide loads the returned URL and the image replaces the displayed one.
 * The isRetouching flag blocks overlapping runs, and layoutController must already be set by
 * onCreate before onStartRetouch is called.
 */
package com.telrifen.cjsbds.ixrozo.retouch.erase.photo.clonestamp

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.Message
import android.util.Base64
import android.view.LayoutInflater
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.ixrozo.pay.PayHelper
import com.ixrozo.pay.manager.FreeUseManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.hjq.toast.Toaster
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.retouch.lib.OpenGuideImageThread
import com.telrifen.cjsbds.ixrozo.retouch.lib.OpenMainImageThread
import com.telrifen.cjsbds.ixrozo.retouch.lib.SettingUtil
import com.telrifen.cjsbds.ixrozo.retouch.photo.effectlib.PartialEffect
import com.telrifen.cjsbds.ixrozo.retouch.photo.layout.LayoutController
import com.telrifen.cjsbds.ixrozo.retouch.photo.photowonder.CheckPoint
import com.telrifen.cjsbds.ixrozo.retouch.photo.photowonder.MainImageControl
import com.telrifen.cjsbds.databinding.ActivityRetouchBinding
import com.telrifen.cjsbds.identify.main.utils.BitmapUtils
import com.telrifen.cjsbds.identify.picker.LoadingDialog
import com.talmevan.kitcommon.base.ActivityView
import com.talmevan.kitcommon.utils.ResourceUtil
import java.io.ByteArrayOutputStream
import java.io.File
import java.lang.ref.WeakReference
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Registers itself as the loaded listener of mainImageControl and as the listener of
 * layoutController in onCreate.
 */
class RetouchView : ActivityView(), MainImageControl.OnMainImageLoadedListener,
    LayoutController.OnControllerListener {
    private val retouchModel by lazy { getViewModel<RetouchModel>() }
    lateinit var binding: ActivityRetouchBinding
    /**
     * The handler keeps only a weak reference, so a message still in the queue does not keep this
     * view reachable.
     */
    private val handler = RetouchHandler(this)

    private var mainImageControl: MainImageControl? = null
    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        return ActivityRetouchBinding.inflate(inflater).also { binding = it }
    }

    var layoutController: LayoutController? = null
    private var isRetouching = false
    var isImageLoaded = false
    /**
     * The extra is read on first access. A value of -1 means a user image rather than a bundled
     * example, and that choice controls both the pay check and the free-use count.
     */
    private val exampleResId by lazy { activity.intent.getIntExtra("drawable_res_id", -1) }
    /**
     * When this is true, each onResume asks the current effect to update its view. Nothing in this
     * class sets it to true.
     */
    var needsRefresh = false

    fun onStartRetouch() {
        // Example images skip the pay check. Otherwise realStartRetouch runs only through the
        // callback passed to requireFreeOrVipWithDefaults.
        if (exampleResId != -1) {
            realStartRetouch()
        } else {
            PayHelper.requireFreeOrVipWithDefaults(
                activity, "AI_ERASER",
                { realStartRetouch() }
            )
        }
    }

    private fun realStartRetouch() {
        // Prevents a second request while one is running. The flag stays set until showError runs
        // or the success path clears it.
        if (isRetouching) {
            Toaster.show(R.string.processing_wait)
            return
        }

        Toaster.show(R.string.processing_start)
        // The start button is disabled before any checks. Each failure path goes through
        // showError, which enables it again.
        layoutController?.binding?.tvStart?.isEnabled = false
        activity.lifecycleScope.launch {
            val screenControl = layoutController?.screenControl ?: run {
                showError(this@RetouchView, ResourceUtil.getString(R.string.processing_unavailable))
                return@launch
            }
            try {
                // If groundBitmap is null, the !! throws before isRetouching is set, and the catch
                // at the end shows the generic error.
                val originalBitmap = screenControl.groundBitmap!!
                isRetouching = true
                val effect = screenControl.effect
                // Only a PartialEffect provides the roundView whose buffer holds the painted mask.
                if (effect !is PartialEffect) {
                    showError(this@RetouchView, ResourceUtil.getString(R.string.processing_unavailable))
                    return@launch
                }

                val stream = ByteArrayOutputStream()
                originalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                // NO_WRAP keeps the Base64 text on a single line with no line breaks.
                val originalBase64 = Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP)

                val roundView = effect.roundView
                val savedMask = roundView?.bufferBitmap ?: run {
                    showError(this@RetouchView, ResourceUtil.getString(R.string.processing_unavailable))
                    return@launch
                }
                // toGrayscale may return null. In that case the run stops before the loading view
                // is shown.
                val grayMask = BitmapUtils.toGrayscale(savedMask) ?: run {
                    showError(this@RetouchView, ResourceUtil.getString(R.string.processing_unavailable))
                    return@launch
                }

                layoutController?.showLoading()

                val maskStream = ByteArrayOutputStream()
                grayMask.compress(Bitmap.CompressFormat.JPEG, 100, maskStream)
                val maskBase64 = Base64.encodeToString(maskStream.toByteArray(), Base64.NO_WRAP)
                if (originalBase64 != null && maskBase64 != null) {
                    retouchModel.onImageMask(originalBase64, maskBase64,
                        onSuccess = { url ->
                            Toaster.show(R.string.processing_done)
                            launch {
                                // isRetouching stays true during this 200 ms delay, so a tap in
                                // that window still gets the wait toast.
                                delay(200)
                                isRetouching = false
                                layoutController?.resetButtons()
                                // Unlike showError, the success path leaves the start button
                                // disabled after resetButtons.
                                layoutController?.binding?.tvStart?.isEnabled = false

                                Glide.with(activity)
                                    .asBitmap()
                                    .load(url)
                                    .into(object : CustomTarget<Bitmap>() {
                                        override fun onResourceReady(
                                            resource: Bitmap,
                                            transition: Transition<in Bitmap>?
                                        ) {
                                            // The downloaded result is recorded in the operation
                                            // queue before it is shown.
                                            layoutController?.operationQueue?.addCheckPoint(resource)
                                            layoutController?.screenControl?.let { sc ->
                                                if (sc.activity != null) {
                                                    // Wipe the painted mask from the brush buffer
                                                    sc.brushView?.let { brush ->
                                                        val paint = Paint(brush.pathPaint)
                                                        paint.xfermode = brush.clearXfermode
                                                        brush.bufferCanvas.drawBitmap(brush.bufferBitmap, 0.0f, 0.0f, paint)
                                                        // Both stroke lists are emptied so that the path
                                                        // history matches the wiped buffer.
                                                        brush.redoPaths.clear()
                                                        brush.undoPaths.clear()
                                                    }
                                                    // The result becomes both the overlay and the ground
                                                    // image, so the next run encodes this result as its
                                                    // input.
                                                    sc.overlayBitmap = resource
                                                    sc.groundImage.setBitmap(resource)
                                                }
                                            }
                                        }

                                        override fun onLoadCleared(placeholder: Drawable?) {}
                                    })

                                // Only user images use up a free use, and only after success. This
                                // matches the pay check that onStartRetouch skips for examples.
                                if (exampleResId == -1) FreeUseManager.countFreeUse()
                            }
                        },
                        onFailure = { errorCode ->
                            if (errorCode == 4000) {
                                showError(this@RetouchView, ResourceUtil.getString(R.string.processing_failed_credits))
                            } else {
                                showError(this@RetouchView, ResourceUtil.getString(R.string.processing_failed))
                            }
                        }
                    )
                }
            } catch (e: Throwable) {
                e.message
                showError(this@RetouchView, ResourceUtil.getString(R.string.processing_error))
            }
        }
    }

    /**
     * The view is passed in explicitly so that the success and failure lambdas can call this with
     * this@RetouchView.
     */
    private fun showError(view: RetouchView, fail: String) {
        view.isRetouching = false
        view.layoutController?.resetButtons()
        view.layoutController?.binding?.tvStart?.isEnabled = true
        Toaster.show(fail)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        layoutController = LayoutController(binding).also { it.listener = this }

        // Maximum image size for each image size setting
        val imageSizes = arrayOf(Point(1000, 1000), Point(840, 840), Point(1080, 1080))
        // If reading the setting throws, index 1 is used, which gives 840x840. Any value outside
        // 0..2 would throw at the array lookup below, which is not guarded.
        val settings = try {
            SettingUtil.getImageSize()
        } catch (e: Exception) {
            e.printStackTrace()
            1
        }

        // For example, setting 2 gives maxWidth 1080 and maxHeight 1080.
        val (maxWidth, maxHeight) = imageSizes[settings].let { it.x to it.y }

        // The loadState of -1 set here is replaced just below by the drawable_res_id extra.
        mainImageControl = MainImageControl().apply {
            loadingDialog = null
            loadState = -1
            this.maxWidth = maxWidth
            this.maxHeight = maxHeight
        }

        mainImageControl!!.apply {
            context = activity

            loadedListener = this@RetouchView

            val mainHandler = handler
            // The cast requires context to be an Activity, because the intent is read from it.
            val act = context as Activity
            val intent = act.intent
            this.loadState = intent.getIntExtra("drawable_res_id", -1)

            // An example resource is loaded by OpenGuideImageThread, and no loading dialog is
            // shown on this path.
            if (this.loadState != -1) {
                OpenGuideImageThread(
                    context,
                    this.loadState,
                    this.maxWidth,
                    this.maxHeight,
                    mainHandler
                ).start()
            } else {
                // The URI is looked up in order: EXTRA_STREAM, then the ImageUri extra, then the
                // intent data. The first non-null value is used. An exception leaves uri null.
                var uri: Uri? = null
                try {
                    uri = intent.getParcelableExtra(Intent.EXTRA_STREAM)
                    if (uri == null) uri = intent.getParcelableExtra("ImageUri")
                    if (uri == null) uri = intent.data
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                if (uri != null) {
                    OpenMainImageThread(
                        context,
                        uri,
                        maxWidth,
                        maxHeight,
                        mainHandler
                    ).apply {
                        // The thread is told not to use settings, and it loads with the maxWidth
                        // and maxHeight already chosen above.
                        useSettings = false
                        start()
                    }

                    // The dialog is created only once and then reused for any later load.
                    if (loadingDialog == null) {
                        loadingDialog = LoadingDialog(activity)
                    }
                    loadingDialog?.showSafely()
                } else {
                    // When no URI can be found, the load is reported as failed with code -3 and no
                    // bitmap.
                    handleLoadResult(null, -3)
                }
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // The context and listener are cleared so that a load finishing after destroy cannot call
        // back into this view.
        mainImageControl?.context = null
        mainImageControl?.loadedListener = null
        layoutController?.let { controller ->
            try {
                val queue = controller.operationQueue
                if (queue != null) {
                    // Checkpoint files that match datFilter are deleted, and the queue position is
                    // reset to -1. This happens only when a queue exists.
                    val dir = File(CheckPoint.directory)
                    val files = dir.listFiles(CheckPoint.datFilter)
                    if (files != null) {
                        for (file in files) {
                            file.delete()
                        }
                    }
                    queue.position = -1
                }

                val executor = controller.executor
                if (executor != null && !executor.isShutdown) {
                    // shutdown lets tasks already submitted finish but rejects any new ones.
                    executor.shutdown()
                }
                System.gc()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Any exception above is only printed, so the controller is always detached from the
            // activity.
            controller.activity = null
        }
        layoutController = null
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

        val state = Environment.getExternalStorageState()
        // This check runs on every resume. finish only schedules closing, so the refresh below can
        // still run.
        if (state != Environment.MEDIA_MOUNTED) {
            Toaster.showLong(R.string.err_no_sdcard)
            activity.finish()
        }
        if (needsRefresh) {
            // The effect is refreshed with an empty string and -1.
            layoutController?.screenControl?.effect?.updateView("", -1)
        }
    }

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that creates this
     * view.
     */
    private class RetouchHandler(view: RetouchView) : Handler() {
        private val viewRef = WeakReference(view)

        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // Messages with what 1 carry a result code in arg1 and a Bitmap in obj. Any other
                // what value is ignored.
                1 -> {
                    try {
                        val mainControl = viewRef.get()?.mainImageControl
                        if (mainControl != null) {
                            val resultCode = msg.arg1
                            // If obj is null or is not a Bitmap, the cast throws. The catch then
                            // reports the same arg1 with a null bitmap.
                            val bitmap = msg.obj as Bitmap
                            mainControl.handleLoadResult(bitmap, resultCode)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()

                        val mainControl = viewRef.get()?.mainImageControl
                        if (mainControl != null) {
                            val errorCode = msg.arg1
                            mainControl.handleLoadResult(null, errorCode)
                        }
                    }
                }
            }
        }
    }
}
