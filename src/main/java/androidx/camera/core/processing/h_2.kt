/*
 * Runs one of fifteen numbered branches, or a default branch, chosen by the integer selector given
 * at construction. Each branch casts the three stored arguments to the types it expects, then
 * either forwards them to a static helper or does UI work itself. That UI work sets a bottom
 * sheet's peek height, builds the retouch screen, finishes a scan and opens its result, binds a
 * card list row, binds camera use cases, or splits the camera screen's height. Any selector above
 * 14 attaches a phone login view. The selector and the arguments must agree, or the first cast
 * that does not match throws ClassCastException.
 */
package androidx.camera.core.processing

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.util.Size
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageProcessor
import androidx.camera.core.Preview
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.core.resolutionselector.ResolutionStrategy
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.internal.audio.AudioSource
import androidx.camera.video.internal.audio.AudioStream
import androidx.camera.video.internal.audio.BufferedAudioStream
import androidx.camera.view.PreviewView
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentActivity
import androidx.room.QueryInterceptorDatabase

import com.ixrozo.pay.utils.UiUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.common.util.concurrent.ListenableFuture
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.retouch.erase.photo.clonestamp.RetouchView
import com.telrifen.cjsbds.ixrozo.retouch.lib.SettingUtil
import com.telrifen.cjsbds.ixrozo.retouch.photo.image.GroundImage
import com.telrifen.cjsbds.ixrozo.retouch.photo.image.ScreenControl
import com.telrifen.cjsbds.ixrozo.retouch.photo.layout.LayoutController
import com.telrifen.cjsbds.ixrozo.retouch.photo.material.utils.ProductType
import com.telrifen.cjsbds.ixrozo.scan.ScanImageActivityView
import com.telrifen.cjsbds.ixrozo.scancards.CardCropData
import com.telrifen.cjsbds.ixrozo.scancards.ScanDataManager
import com.telrifen.cjsbds.ixrozo.scancards.adapter.CardsAdapter
import com.telrifen.cjsbds.ixrozo.scanresult.ScanResultActivity
import com.telrifen.cjsbds.ixrozo.scranner.TextDataHolder
import com.telrifen.cjsbds.ixrozo.scranner.preview.CameraPreviewFragmentView
import com.telrifen.cjsbds.ixrozo.widget.adapter.itembinder2.ItemViewHolder
import com.telrifen.cjsbds.databinding.FragmentCameraPreviewLayoutBinding
import com.callaren.phonelogin.PhoneLoginHelper
import com.talmevan.kitcommon.log.LogHelper
import com.talmevan.kitcommon.utils.ExecutorsUtils

import java.util.concurrent.Executor

import kotlin.jvm.internal.Ref

/**
 * Runnable that runs one of several deferred tasks, selected by [taskType],
 * on the three captured arguments.
 */
class h_2(
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
    val taskType: Int
) : Runnable {
    /**
     * The selector and the arguments are fixed at construction, so every call to run repeats the
     * same branch with the same objects.
     */
    override fun run() {
        when (taskType) {
            // The third argument is cast as nullable, so a null value reaches the helper
            // unchanged.
            0 -> {
                val processor = firstArg as DefaultSurfaceProcessor
                val snapshotRunnable = secondArg as Runnable
                val surfaceOutput = thirdArg as Runnable?
                DefaultSurfaceProcessor.m(processor, snapshotRunnable, surfaceOutput)
            }

            // The request and completer are passed on as they are; this branch does not complete
            // the future itself.
            1 -> {
                val processor = firstArg as InternalImageProcessor
                val request = secondArg as ImageProcessor.Request
                val completer = thirdArg as CallbackToFutureAdapter.Completer<*>
                InternalImageProcessor.b(processor, request, completer)
            }

            // Both the edge and the map entry are cast as nullable, so either one may be null.
            2 -> {
                val node = firstArg as SurfaceProcessorNode
                val edge = secondArg as SurfaceEdge?
                val outputSurface = thirdArg as Map.Entry<*, *>?
                SurfaceProcessorNode.a(node, edge, outputSurface)
            }

            // Unlike branch 0, the third Runnable here is cast as non-null, so a null value throws
            // at the cast.
            3 -> {
                val processor = firstArg as DualSurfaceProcessor
                val snapshotRunnable = secondArg as Runnable
                val surfaceOutput = thirdArg as Runnable
                DualSurfaceProcessor.a(processor, snapshotRunnable, surfaceOutput)
            }

            // The executor and callback go to the helper in this order: source, executor,
            // callback.
            4 -> {
                val source = firstArg as AudioSource
                val executor = secondArg as Executor
                val callback = thirdArg as AudioSource.AudioSourceCallback
                AudioSource.b(source, executor, callback)
            }

            // The argument order differs from branch 4: the callback comes before the executor,
            // and both may be null.
            5 -> {
                val bufferedStream = firstArg as BufferedAudioStream
                val callback = secondArg as AudioStream.AudioStreamCallback?
                val executor = thirdArg as Executor?
                BufferedAudioStream.e(bufferedStream, callback, executor)
            }

            // Branches 6 and 7 differ only in how the bind arguments arrive: as an array here and
            // as a list in branch 7.
            6 -> {
                val interceptor = firstArg as QueryInterceptorDatabase
                val arg1 = secondArg as String
                val arg2 = thirdArg as Array<Any?>
                QueryInterceptorDatabase.v(interceptor, arg1, arg2)
            }

            7 -> {
                val interceptor = firstArg as QueryInterceptorDatabase
                val arg1 = secondArg as String
                val arg2 = thirdArg as List<Any?>
                QueryInterceptorDatabase.g(interceptor, arg1, arg2)
            }

            8 -> {
                val behavior = firstArg as BottomSheetBehavior<*>
                val holder = secondArg as ItemViewHolder
                val view = thirdArg as ImageView
                // The peek height is the row's height minus the image's height, read when run
                // executes. For example, a 600 px row with a 200 px image gives a peek of 400;
                // before layout both heights read 0.
                behavior.setPeekHeight(holder.itemView.height - view.height)
            }

            9 -> {
                val controller = firstArg as LayoutController
                val cloneStampView = secondArg as RetouchView
                val param = thirdArg as Bitmap
                val sc = controller.screenControl
                val lc = cloneStampView.layoutController
                val lcWidth = cloneStampView.binding.imageLayout.width
                val lcHeight = cloneStampView.binding.imageLayout.height
                // The image layout's width and height are stored in ScreenControl's static fields
                // before the GroundImage constructors below read those fields.
                ScreenControl.maxUndoSteps = lcWidth
                ScreenControl.brushSize = lcHeight
                // The activity must be set first, because the view lookups below go through
                // sc.activity.
                sc.activity = lc.activity
                sc.groundImage = GroundImage(
                    sc.activity.findViewById(R.id.ground_image), param, ScreenControl
                        .maxUndoSteps, ScreenControl.brushSize,
                    sc
                )
                sc.sourceBitmap = param
                // The preview is built from the ground image's bitmap, so it can only be created
                // after groundImage.
                sc.previewImage = GroundImage(
                    sc.activity.findViewById(R.id.preview_image),
                    sc.groundImage.bitmap, ScreenControl.maxUndoSteps, ScreenControl
                        .brushSize,
                    sc
                )
                sc.container = sc.activity.findViewById(R.id.image_container)
                sc.groundImage.fitImage()
                // The image is fitted first, and then the preview's image view is taken out of the
                // container.
                sc.container.removeView(sc.previewImage.imageView)
                // The gesture detector must be copied from the ground image before setupGestures
                // runs.
                sc.gestureDetector = sc.groundImage.gestureDetector
                sc.setupGestures()

                val context = SettingUtil.appContext
                // Both effect strengths are reset to 50 in the "setting" preferences; commit
                // writes them synchronously before the effect is applied.
                context.getSharedPreferences("setting", Context.MODE_PRIVATE)
                    .edit().putInt(
                        "effect_remover",
                        50
                    ).commit()
                context.getSharedPreferences("setting", Context.MODE_PRIVATE)
                    .edit().putInt(
                        "effect_clone",
                        50
                    ).commit()
                // REMOVER_PEN maps to applyEffect(1) and CLONE_STAMP maps to applyEffect(2).
                val type = ProductType.REMOVER_PEN
                when {
                    type == ProductType.REMOVER_PEN -> {
                        controller.applyEffect(1)
                    }

                    type == ProductType.CLONE_STAMP -> {
                        controller.applyEffect(2)
                    }
                }
            }
            10 -> {
                val view = firstArg as ScanImageActivityView
                val imgPath = secondArg as String
                val curTextData = thirdArg as Ref.ObjectRef<TextDataHolder?>
                // Scanning stops and the state returns to idle before the result screen starts;
                // then the host activity finishes.
                view.stopScan()
                view.currentState = view.idleState
                val activity = view.hostActivity()
                // An empty string is passed when the holder or its text is null.
                val text = curTextData.element?.text ?: ""
                ScanResultActivity.start(activity, imgPath, text)
                view.hostActivity().finish()
            }
            // Same flow as branch 10, except that the result text is passed in directly rather
            // than read from a holder.
            11 -> {
                val view = firstArg as ScanImageActivityView
                val imgPath = secondArg as String
                val result = thirdArg as String
                view.stopScan()
                view.currentState = view.idleState
                ScanResultActivity.start(view.hostActivity(), imgPath, result)
                view.hostActivity().finish()
            }
            12 -> {
                val holder = firstArg as CardsAdapter.CardsViewHolder
                val adapter = secondArg as CardsAdapter
                val data = thirdArg as CardCropData
                // card size and corner radius are scaled relative to a reference width of 210
                val layoutParams = holder.binding.cardRound.layoutParams
                val binding = holder.binding
                // The width is the card area's width times the bean width, divided by 210. For
                // example, a 420 px area with a bean width of 85.6 gives 171 px.
                val scaledWidth = binding.cardArea.width * ScanDataManager.cardBean.width
                val referenceWidth = 210f
                layoutParams.width = (scaledWidth / referenceWidth).toInt()
                val cardArea = binding.cardArea
                val areaWidth = cardArea.width.toFloat()
                val cardBean = ScanDataManager.cardBean
                // The height follows the same rule. For example, 420 × 54 / 210 gives 108 px.
                layoutParams.height = (areaWidth * cardBean.height / referenceWidth).toInt()
                val radius = cardBean.radius
                // A zero radius stays 0. Otherwise it scales like the size, so a radius of 3.2
                // with a 420 px area gives 6.4.
                val scaledRadius = if (radius != 0f) radius * cardArea.width / referenceWidth else 0f
                val roundLayout = binding.cardRound
                roundLayout.setRadius(scaledRadius)
                roundLayout.layoutParams = layoutParams
                val cardImage = binding.cardImage
                val builder = Glide.with(adapter.context).load(data.croppedImage)
                    .p(cardImage.drawable).f()
                val filter = adapter.filterState.filter
                val options: RequestOptions
                // The filter's transformation is used only when a filter exists and the adapter is
                // not showing the original; otherwise the adapter's default options apply.
                if (filter != null && !adapter.showOriginal) {
                    options = RequestOptions.bitmapTransform(filter.transformation())
                } else {
                    options = adapter.defaultOptions
                }
                builder.apply(options).into(cardImage)
                val selectMode = adapter.selectMode
                val checkIcon = binding.checkIcon
                // In select mode the check icon is shown with the adapter's drawable. Otherwise it
                // is INVISIBLE, so it keeps its layout space.
                if (selectMode) {
                    checkIcon.visibility = View.VISIBLE
                    checkIcon.setImageDrawable(adapter.checkDrawable)
                } else {
                    checkIcon.visibility = View.INVISIBLE
                }
            }
            13 -> {
                val fragment = firstArg as CameraPreviewFragmentView
                val previewView = secondArg as PreviewView
                val providerFuture = thirdArg as ListenableFuture<*>
                // Any Throwable is logged and swallowed, so a failure leaves the camera unbound
                // and nothing is rethrown.
                try {
                    // Use cases from an earlier provider are unbound first. On the first run the
                    // provider is still null, so this step is skipped.
                    fragment.cameraProvider?.unbindAll()
                    val preview = Preview.Builder()
                        .setTargetRotation(previewView.display.rotation).build()
                    preview.setSurfaceProvider(previewView.getSurfaceProvider())
                    val cameraSelector = CameraSelector.Builder()
                        .requireLensFacing(fragment.lensFacing).build()
                    // get() blocks until the provider future completes. If the future failed,
                    // get() throws, and the catch block below handles it.
                    fragment.cameraProvider = providerFuture.get() as ProcessCameraProvider
                    // Capture resolution is chosen relative to a 1600×1200 (4:3) bound.
                    val resolutionSelector: ResolutionSelector = ResolutionSelector.Builder()
                        .setResolutionStrategy(
                            ResolutionStrategy(
                                Size(1600, 1200),
                                1
                            )
                        )
                        .build()
                    // Preview and capture both take their target rotation from the preview view's
                    // display.
                    fragment.imageCapture =
                        ImageCapture.Builder()
                            .setTargetRotation(previewView.display.rotation)
                            .setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY)
                            .setFlashMode(ImageCapture.FLASH_MODE_OFF)
                            .setIoExecutor(ExecutorsUtils.IO)
                            .setResolutionSelector(resolutionSelector).build()
                    val provider = fragment.cameraProvider
                    // Preview and capture are bound together to the fragment's lifecycle. If the
                    // provider is null, camera becomes null.
                    fragment.camera =
                        provider?.bindToLifecycle(
                            fragment.getFragment(),
                            cameraSelector,
                            preview,
                            fragment.imageCapture
                        )
                } catch (t: Throwable) {
                    // The message is logged; the stack trace is not.
                    LogHelper.e(
                        "CameraPreview_FV",
                        "parseCameraView() 异常 = " + t.message
                    )
                }
            }
            14 -> {
                val fragment = firstArg as CameraPreviewFragmentView
                val binding = secondArg as FragmentCameraPreviewLayoutBinding
                val requireContext = thirdArg as FragmentActivity
                // Once the flag is set, this branch returns without changing the layout.
                if (fragment.layoutApplied) return
                // fit the preview and the action bar into the available height
                val constraintSet = ConstraintSet()
                constraintSet.clone(binding.lottieLayout)
                val screenWidth = UiUtils.getScreenWidth(requireContext)
                // The preview is sized from the screen width, taken as a square before the 3:4
                // height is worked out.
                val previewSize = Size(screenWidth, screenWidth)
                val container = binding.lottieLayout
                // Heights are measured from the lottie layout, so it must already be laid out;
                // otherwise it reads 0 and the fallback path runs.
                val screenHeight = container.height
                LogHelper.d(
                    "CameraPreview_FV",
                    ("screenHeight:" + binding.rootLayout.height +
                            ",screenHeight:" + screenHeight)
                )
                val statusBarHeight = binding.statusBar.height
                val toolbarHeight = UiUtils.dpToPx(requireContext, 44f)
                val bottomBarHeight = UiUtils.dpToPx(requireContext, 152f)
                val availableHeight = screenHeight.toFloat()
                val reservedHeight = 0.25f * availableHeight
                // Integer division runs first. For example, a width of 1080 gives 360 × 4 = 1440,
                // and a width of 1081 also gives 1440.
                val previewHeight = previewSize.width / 3 * 4
                // Example: a 2200 px container, a 66 px status bar, a 132 px toolbar and a 1440 px
                // preview give 550 reserved and 2188 required.
                val requiredHeight = statusBarHeight + toolbarHeight + previewHeight + reservedHeight
                val camera = R.id.preview_camera
                if (availableHeight >= requiredHeight) {
                    val spare = availableHeight - requiredHeight
                    // Three fifths of the spare height go to the camera area and the rest to the
                    // action bar. With a spare of 12, the camera gets 7 and the bar gets 550 +
                    // 4.8, which truncates to 554.
                    val topHeight = 3 * spare / 5.0f
                    constraintSet.constrainHeight(camera, topHeight.toInt())
                    constraintSet.constrainHeight(
                        R.id.photo_action_bar,
                        (reservedHeight + (spare - topHeight)).toInt()
                    )
                    // The view with this raw id is constrained to a 3:4 ratio.
                    constraintSet.setDimensionRatio(2131296535, "3:4")
                } else {
                    // Without enough room, the leftover height after the toolbar, preview, status
                    // bar and bottom bar is split evenly.
                    val height = screenHeight - toolbarHeight - previewHeight - statusBarHeight - bottomBarHeight
                    if (height > 0) {
                        val half = (height / 2f).toInt()
                        // The camera area gets half of the leftover, and the action bar gets the
                        // bottom bar height plus the same half.
                        constraintSet.constrainHeight(camera, half)
                        constraintSet.constrainHeight(
                            R.id.photo_action_bar,
                            bottomBarHeight + half
                        )
                    } else {
                        // The camera area gets 1 rather than 0, because 0 in a ConstraintSet means
                        // match-constraint rather than zero height.
                        constraintSet.constrainHeight(camera, 1)
                        constraintSet.constrainHeight(R.id.photo_action_bar, bottomBarHeight)
                    }
                }
                // The constraints are applied back to the same layout they were cloned from.
                constraintSet.applyTo(container)
            }
            else -> {
                // Any selector outside 0–14 lands here: a FrameLayout, an Activity and a helper
                // instance, in that order.
                PhoneLoginHelper.attachLoginView(firstArg as FrameLayout, secondArg as Activity, thirdArg as PhoneLoginHelper)
            }
        }
    }
}
