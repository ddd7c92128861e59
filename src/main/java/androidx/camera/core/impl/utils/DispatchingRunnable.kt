/*
 * Defers a fixed set of actions behind one Runnable type: each instance stores two untyped
 * arguments and an integer opcode, and run() picks the branch for that opcode, casts both
 * arguments to the types that branch expects and acts on them. Some branches only forward the pair
 * to a static helper. Others do the work inline: rebuilding ConstraintLayout constraints, updating
 * views, scanning a bitmap, reporting battery level, choosing a camera lens or fitting a photo
 * layout to the screen. Callers must build each instance with arguments that match its opcode,
 * because nothing is checked until run() executes.
 */
package androidx.camera.core.impl.utils

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Typeface
import android.net.Uri
import android.os.BatteryManager
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.camera.core.CameraSelector
import androidx.camera.core.SurfaceOutput
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.internal.BufferProvider
import androidx.camera.video.internal.audio.AudioSource
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.constraintlayout.motion.widget.ViewTransition
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import androidx.lifecycle.DispatchQueue
import androidx.recyclerview.widget.RecyclerView
import androidx.room.MultiInstanceInvalidationClient
import androidx.room.`MultiInstanceInvalidationClient$callback$1`
import androidx.room.TransactionExecutor
import androidx.viewpager2.widget.ViewPager2
import androidx.window.embedding.ExtensionEmbeddingBackend
import androidx.window.embedding.SplitInfo
import androidx.window.layout.SidecarWindowBackend
import androidx.window.layout.WindowLayoutInfo
import com.base.subscribe.base.adapter.`SubBaseProductAdapter$BaseViewHolder$startCountDownTime$1$1`
import com.base.subscribe.bean.ProductEntity
import com.ixrozo.pay.R
import com.ixrozo.pay.ui.SubMultiProductsPlanTwoFragment
import com.ixrozo.pay.utils.UiUtils
import com.google.common.util.concurrent.ListenableFuture
import com.hjq.toast.Toaster
import com.telrifen.cjsbds.ixrozo.cameratranslate.CameraTranslateResultFragmentView
import com.telrifen.cjsbds.ixrozo.cameratranslate.copy.CameraTranslateCopyView
import com.telrifen.cjsbds.ixrozo.cameratranslate.dialog.CameraLanguageDialogVM
import com.telrifen.cjsbds.ixrozo.cameratranslate.dialog.CameraLanguageSelectedDialog
import com.telrifen.cjsbds.ixrozo.retouch.photo.layout.LayoutController
import com.telrifen.cjsbds.ixrozo.translate.dialog.LanguageDialogVM
import com.telrifen.cjsbds.ixrozo.translate.dialog.LanguageDialogViewAction
import com.telrifen.cjsbds.ixrozo.translate.dialog.LanguageDialogViewEvent
import com.telrifen.cjsbds.ixrozo.translate.dialog.LanguageSelectedDialog
import com.telrifen.cjsbds.databinding.ActivityRetouchBinding
import com.telrifen.cjsbds.databinding.CameraTranslateCopyLayoutBinding
import com.telrifen.cjsbds.identify.base.report.ReporterHelper
import com.telrifen.cjsbds.identify.base.report.impl.FunReporter
import com.telrifen.cjsbds.identify.camera.CameraManager
import com.telrifen.cjsbds.identify.main.module.classify.CropFragment
import com.telrifen.cjsbds.identify.main.module.classify.PictureTakeFragment
import com.talmevan.kitcommon.log.LogHelper
import com.talmevan.kitcommon.manager.KitCommManager
import com.talmevan.kitcommon.utils.DimensionUtil
import java.util.concurrent.CountDownLatch

class DispatchingRunnable : Runnable {

    /**
     * First operand; its runtime type depends on opcode, e.g. a RecyclerView for opcode 17 or a
     * LayoutController for 22 and 23.
     */
    @JvmField
    val arg1: Any?

    @JvmField
    val arg2: Any?

    @JvmField
    val opcode: Int

    /**
     * The pairing of opcode and argument types is not checked here; a mismatch surfaces as a
     * ClassCastException only when run() casts the arguments.
     */
    constructor(arg1: Any?, arg2: Any?, opcode: Int) {
        this.opcode = opcode
        this.arg1 = arg1
        this.arg2 = arg2
    }

    /**
     * Fixes opcode 11 and stores the Runnable in arg1 and the queue in arg2, the reverse of the
     * parameter order, to match the casts in branch 11.
     */
    constructor(dispatchQueue: DispatchQueue, runnable: Runnable) {
        opcode = 11
        arg1 = runnable
        arg2 = dispatchQueue
    }

    /**
     * The arguments are re-cast on every call, so one instance can be run more than once with the
     * same pair.
     */
    override fun run() {
        when (opcode) {
            0 -> Threads.a(
                (arg1 as Runnable),
                (arg2 as CountDownLatch)
            )

            // The queue is passed first here even though it is held in arg2.
            11 -> DispatchQueue.a(
                (arg2 as DispatchQueue),
                (this.arg1 as Runnable)
            )

            // Opcodes 1 through 15 only cast the two arguments and hand them to a static helper in
            // the order shown; the instance must have been built with that pair of types.
            1 ->
                DualSurfaceProcessor.g(
                    (arg1 as DualSurfaceProcessor),
                    (arg2 as SurfaceRequest)
                )

            2 ->
                DualSurfaceProcessor.f(
                    (arg1 as DualSurfaceProcessor),
                    (arg2 as SurfaceOutput)
                )

            3 -> AudioSource.f(
                (arg1 as AudioSource),
                (arg2 as CallbackToFutureAdapter.Completer<*>)
            )

            4 -> {
                AudioSource.i(
                    (arg1 as AudioSource),
                    (arg2 as AudioSource.AudioSourceCallback)
                )
            }

            5 -> AudioSource.d(
                (arg1 as AudioSource),
                (arg2 as BufferProvider<*>)
            )

            // Unlike opcodes 3 to 5, arg1 here is the callback rather than the AudioSource itself.
            6 -> AudioSource.c(
                (arg1 as AudioSource.AudioSourceCallback),
                (arg2 as Throwable)
            )

            7 -> ViewTransition.a(
                (arg1 as ViewTransition),

                (arg2 as Array<View>)
            )

            8 -> ResourcesCompat.FontCallback.a(
                (arg1 as ResourcesCompat.FontCallback),

                (arg2 as Typeface)
            )

            9 -> FragmentStrictMode.b(
                (arg1 as FragmentStrictMode.Policy),
                (arg2 as Violation)
            )

            10 -> FragmentStrictMode.a(
                (arg1 as String),
                (arg2 as Violation)
            )
            12 -> {
                `MultiInstanceInvalidationClient$callback$1`.a(
                    (arg1 as MultiInstanceInvalidationClient),
                    (arg2 as Array<String>)
                )
            }

            13 -> {
                TransactionExecutor.a(
                    (arg1 as Runnable),
                    (arg2 as TransactionExecutor)
                )
            }

            14 -> {
                ExtensionEmbeddingBackend.SplitListenerWrapper.a(
                    (arg1 as ExtensionEmbeddingBackend.SplitListenerWrapper),
                    (arg2 as List<SplitInfo>)
                )
            }

            15 -> {
                SidecarWindowBackend.WindowLayoutChangeCallbackWrapper.a(
                    (arg1 as SidecarWindowBackend.WindowLayoutChangeCallbackWrapper),
                    (arg2 as WindowLayoutInfo)
                )
            }
            // arg2 is cast to a nullable type, so a null ProductEntity is accepted and passed on;
            // arg1 must be a one-argument function.
            16 -> {
                `SubBaseProductAdapter$BaseViewHolder$startCountDownTime$1$1`.invokeCountDownCallback(
                    (arg1 as Function1<ProductEntity?, Unit?>),
                    (arg2 as ProductEntity?)
                )
            }
            // Picks one of three layouts by comparing the list's top with the mask's bottom and
            // the placeholder height. Example: mask bottom 300 px and list top 400 px gives the
            // expanded header; list top 200 px with a 250 px placeholder pins the list under
            // place_holder; list top 280 px keeps the collapsed header and only hangs the banner
            // above the list.
            17 -> {
                val r = arg1 as RecyclerView
                val f = arg2 as SubMultiProductsPlanTwoFragment
                val recyclerViewTop = r.top
                // With no binding or mask the bottom counts as 0, so any list top above 0 selects
                // the expanded header.
                val topMaskBottom = f.binding?.topMask?.bottom ?: 0
                // getDimension returns pixels as a Float, so the comparison with the Int list top
                // below is done in Float.
                val topHeight =
                    KitCommManager.getInstance().resources.getDimension(R.dimen.top_placeholder_height)
                // Cloning keeps the current constraints of every view; only the views cleared
                // below are rebuilt, the rest keep their existing anchors.
                val constraintSet = ConstraintSet()
                constraintSet.clone(f.binding?.contentLayout)
                // Strictly greater: a list top exactly at the mask's bottom takes the collapsed
                // branch.
                if (recyclerViewTop > topMaskBottom) {
                    f.binding?.headerExpanded?.visibility = View.VISIBLE
                    f.binding?.headerCollapsed?.visibility = View.GONE
                    // Clearing first removes anchors left by the other branches, so the mask and
                    // banner end up with only the connections added here.
                    constraintSet.clear(R.id.mask)
                    constraintSet.clear(R.id.iv_banner)
                    constraintSet.constrainWidth(R.id.mask, ViewGroup.LayoutParams.MATCH_PARENT)
                    constraintSet.constrainHeight(
                        R.id.mask,
                        KitCommManager.getInstance().resources.getDimension(R.dimen.sub_plan_two_mask_height)
                            .toInt()
                    )
                    constraintSet.connect(R.id.mask, ConstraintSet.BOTTOM, R.id.iv_background, ConstraintSet.BOTTOM)
                    constraintSet.constrainWidth(R.id.iv_banner, ViewGroup.LayoutParams.MATCH_PARENT)
                    constraintSet.constrainHeight(R.id.iv_banner, ConstraintSet.WRAP_CONTENT)
                    constraintSet.connect(R.id.iv_banner, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                } else {
                    f.binding?.headerExpanded?.visibility = View.GONE
                    f.binding?.headerCollapsed?.visibility = View.VISIBLE
                    if (recyclerViewTop < topHeight) {
                        // The list is anchored below place_holder with 16 dp side margins, and the
                        // banner is given height 0 between place_holder's top and bottom, so it
                        // spans exactly the placeholder's height.
                        constraintSet.clear(R.id.sub_recyclerView)
                        constraintSet.clear(R.id.iv_banner)
                        constraintSet.constrainWidth(R.id.sub_recyclerView, ViewGroup.LayoutParams.MATCH_PARENT)
                        constraintSet.constrainHeight(R.id.sub_recyclerView, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                        constraintSet.connect(R.id.sub_recyclerView, ConstraintSet.TOP, R.id.place_holder, ConstraintSet.BOTTOM)
                        constraintSet.connect(R.id.sub_recyclerView, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                        constraintSet.connect(R.id.sub_recyclerView, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                        constraintSet.setMargin(R.id.sub_recyclerView, ConstraintSet.START, DimensionUtil.dpToPx(16))
                        constraintSet.setMargin(R.id.sub_recyclerView, ConstraintSet.END, DimensionUtil.dpToPx(16))
                        constraintSet.constrainWidth(R.id.iv_banner, ViewGroup.LayoutParams.MATCH_PARENT)
                        constraintSet.constrainHeight(R.id.iv_banner, 0)
                        constraintSet.connect(R.id.iv_banner, ConstraintSet.TOP, R.id.place_holder, ConstraintSet.TOP)
                        constraintSet.connect(R.id.iv_banner, ConstraintSet.BOTTOM, R.id.place_holder, ConstraintSet.BOTTOM)
                    } else {
                        // Height 0 with top and bottom connected stretches the banner from the
                        // parent's top down to the list's top.
                        constraintSet.clear(R.id.iv_banner)
                        constraintSet.constrainWidth(R.id.iv_banner, ViewGroup.LayoutParams.MATCH_PARENT)
                        constraintSet.constrainHeight(R.id.iv_banner, 0)
                        constraintSet.connect(R.id.iv_banner, ConstraintSet.BOTTOM, R.id.sub_recyclerView, ConstraintSet.TOP)
                        constraintSet.connect(R.id.iv_banner, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                    }
                }
                // Visibility changes were made directly, but none of the constraint edits take
                // effect until this call.
                constraintSet.applyTo(f.binding?.contentLayout)

            }

            // Shows the adapter's item count and the pager's zero-based current index in the page
            // indicator.
            18 -> {
                val cameraTranslateResultFragmentView = arg1 as CameraTranslateResultFragmentView
                val viewPager2 = arg2 as ViewPager2
                cameraTranslateResultFragmentView.binding?.pageNumberView?.setPageCountAndCurrent(
                    cameraTranslateResultFragmentView.adapter.mList.size,
                    viewPager2.currentItem
                )
            }

            // Reads positions from views in copyBinding, which are only meaningful after those
            // views have been laid out; tops and bottoms are relative to each view's parent.
            19 -> {
                val cameraTranslateCopyView = arg1 as CameraTranslateCopyView
                val copyBinding = arg2 as CameraTranslateCopyLayoutBinding
                cameraTranslateCopyView.minTopMargin = copyBinding.contentScroll.top
                cameraTranslateCopyView.maxTopMargin = copyBinding.bottomBar.bottom
                val llTopBarRegion = copyBinding.topBarRegion

                val marginTop = llTopBarRegion.top

                // The top margin is changed only when the panel sits in a ConstraintLayout; params
                // of any other type are left untouched.
                cameraTranslateCopyView.binding?.copyPanel?.let {
                    val layoutParams: ViewGroup.LayoutParams = it.layoutParams
                    if (layoutParams is ConstraintLayout.LayoutParams) {
                        layoutParams.topMargin = marginTop
                        it.layoutParams = layoutParams
                    }
                }

                // Example: bottom bar bottom at 1800 px and top bar region top at 120 px give 1680
                // px of bottom padding.
                val paddingBottom = copyBinding.bottomBar.bottom - llTopBarRegion.top
                cameraTranslateCopyView.binding?.contentScroll?.let {
                    val layoutParams: ViewGroup.LayoutParams?  = it.layoutParams
                    if (layoutParams is ConstraintLayout.LayoutParams) {
                        // Replaces the left, top and right padding with 0 as well, and only when
                        // the scroll view's params are ConstraintLayout params.
                        it.setPadding(0, 0, 0, paddingBottom)
                    }
                }
            }

            // Opcodes 20 and 24 do the same thing for two different view models: they replace the
            // current value of viewEventState with an event carrying the recent-language list.
            20 -> {
                val viewModel = arg1 as CameraLanguageDialogVM
                val recentLanguageList = arg2 as List<Nothing>
                viewModel.viewEventState.value = LanguageDialogViewEvent.ShowRecentListEvent(recentLanguageList)
            }

            21 -> {
                val dialog = arg1 as CameraLanguageSelectedDialog
                val searchKey = arg2 as String
                // With no view model the search key is dropped.
                dialog.viewModel?.onOptionChange(LanguageDialogViewAction.SearchAction(searchKey))
            }

            // Enables the done button only if the buffer bitmap has a qualifying pixel. Example:
            // 0x80FF0000 is non-zero with colour bits 0xFF0000, so it qualifies and the scan
            // stops; 0xFFFFFFFF has all colour bits set and is skipped; 0 is skipped.
            22 -> {
                val layoutController = arg1 as LayoutController
                val binding = arg2 as ActivityRetouchBinding
                val handleChanged = binding.tvDone

                val bufferBitmap = layoutController.screenControl.beautifyView?.bufferBitmap
                // Enabled only when the bitmap has a pixel that is neither transparent nor white
                var hasValidPixel = false
                // A missing bitmap leaves the button disabled; if no pixel qualifies, every pixel
                // is read once, width times height getPixel calls.
                if (bufferBitmap != null) {
                    val width = bufferBitmap.width
                    val height = bufferBitmap.height
                    outer@ for (y in 0 until height) {
                        for (x in 0 until width) {
                            val pixel = bufferBitmap.getPixel(x, y)
                            if (pixel != 0 && (pixel and 0x00FFFFFF) != 0x00FFFFFF) {
                                hasValidPixel = true
                                break@outer
                            }
                        }
                    }
                }
                handleChanged.isEnabled = hasValidPixel
            }

            // The loading dialog is dismissed on both outcomes; a null Uri is treated as a failed
            // save.
            23 -> {
                val layoutController = arg1 as LayoutController
                val resultUri = arg2 as Uri?
                layoutController.loadingDialog.dismiss()
                if (resultUri != null) {
                    Toaster.show(R.string.successfully_saved)
                } else {
                    Toaster.show(R.string.save_failed)
                }
            }

            24 -> {
                val viewModel = arg1 as LanguageDialogVM
                val recentLangs = arg2 as List<Nothing>
                viewModel.viewEventState.value = LanguageDialogViewEvent.ShowRecentListEvent(recentLangs)
            }

            25 -> {
                val dialog = arg1 as LanguageSelectedDialog
                val searchKey = arg2 as String
                // If the view model's value is null, the search is dropped.
                val currentLanguages = dialog.viewModel.value
                currentLanguages?.dispatch(LanguageDialogViewAction.SearchAction(searchKey))
            }

            // Reports the battery percentage as event battery_inf. The level comes from
            // BATTERY_PROPERTY_CAPACITY and falls back to the sticky ACTION_BATTERY_CHANGED
            // broadcast when that reads 0 or less.
            26 -> {
                val context = arg1 as Context
                val reporter = arg2 as FunReporter
                val params: MutableMap<String?, String?> = HashMap<String?, String?>()
                val manager = context.getSystemService(BatteryManager::class.java) as BatteryManager
                var battery = 0
                try {
                    battery = manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
                    if (battery <= 0) {
                        // Registering a null receiver only returns the last sticky broadcast. If
                        // there is none, the !! throws, the catch below handles it, and battery
                        // keeps the value read above.
                        val batteryIntent = context.getApplicationContext().registerReceiver(
                            null, IntentFilter(Intent.ACTION_BATTERY_CHANGED)
                        )
                        // Multiplies before dividing so integer division keeps precision: level 45
                        // of scale 100 gives 45, level 3 of scale 5 gives 60.
                        battery = batteryIntent!!.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 /
                                batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, 1)
                    }
                } catch (t: Exception) {
                    // Failures are printed only in debug builds; the event is reported either way.
                    if (ReporterHelper.isDebug) {
                        t.printStackTrace()
                    }
                }
                // Example: a level of 45 is sent as "45%".
                params.put("battery", "$battery%")
                reporter.reportEvent(context, "battery_inf", params)
            }

            // Fills in the camera provider, chooses a lens if none is set, then binds.
            27 -> {
                val cameraManager = arg1 as CameraManager
                val cameraProviderFuture = arg2 as ListenableFuture<ProcessCameraProvider>
                try {
                    // get() blocks the running thread until the provider future completes; a
                    // failed or interrupted future lands in the catch and ends this run.
                    val provider = cameraProviderFuture.get()

                    cameraManager.apply {
                        cameraProvider = provider
                        // Only an unset lens (-1) is chosen here; a lens chosen earlier is kept
                        // even if that camera is now missing. The front camera is preferred over
                        // the back one.
                        if (lensFacing == -1) {
                            val hasFrontCamera = cameraProvider.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA)
                            if (hasFrontCamera) {
                                lensFacing = CameraSelector.LENS_FACING_FRONT
                            } else if (cameraProvider.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA)) {
                                lensFacing = CameraSelector.LENS_FACING_BACK
                            } else {
                                // The catch below handles this, so lensFacing stays -1 and binding is skipped.
                                throw IllegalStateException("Back and front camera are unavailable")
                            }
                        }
                    }
                } catch (e: Exception) {
                    LogHelper.log("CameraManager", "Camera unavailable: " + e)
                    return
                }

                // bindCamera runs only when getting the provider and choosing a lens succeeded above.
                try {
                    // Exceptions from binding are swallowed, so a failed bind leaves no trace
                    // here.
                    cameraManager.bindCamera()
                } catch (ignored: Exception) {

                }
            }

            // Hides the loading animation and moves the fragment to its done state before running
            // the callback, so the callback sees the finished state.
            28 -> {
                val fragment = arg1 as CropFragment
                val action = arg2 as () -> Unit
                fragment.hideLoadingAnimation()
                fragment.state = fragment.doneState
                action.invoke()
            }
            else -> {
                val fragment = arg1 as PictureTakeFragment
                val activity = arg2 as FragmentActivity
                // Skips all work once the fragment's view is destroyed, since every step below
                // reads its binding.
                if (!fragment.viewDestroyed) {
                    val screenWidth = UiUtils.getScreenWidth(activity)
                    val outMetrics = DisplayMetrics()
                    val wm = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                    wm.defaultDisplay.getMetrics(outMetrics)
                    val realSize = outMetrics.heightPixels
                    LogHelper.log(
                        "pictureTakeAlbum",
                        "screenHeight:" + fragment.binding.rootView.height + ",screenHeight:" + realSize
                    )
                    val topElastic = fragment.binding.topBar.height
                    val titleHeight = UiUtils.dpToPx(activity, 56f)
                    var topElasticHeight = titleHeight - UiUtils.dpToPx(activity, 44f)
                    val bottomHeight = UiUtils.dpToPx(activity, 126f)
                    // Divides before multiplying, so a width not divisible by 3 is rounded down
                    // first: 1081 also gives 1440.
                    var photoAlbumHeight = screenWidth / 3 * 4
                    val totalHeight =
                        (topElastic + titleHeight + photoAlbumHeight + bottomHeight)
                    // A display exactly as tall as the content still enters this block with an
                    // overflow of 0, which leaves the elastic space at its full height.
                    if (realSize <= totalHeight) {
                        //需要调整
                        val edge = totalHeight - realSize
                        if (topElasticHeight >= edge) {
                            //不需要调整相片高度，调整顶部elastic
                            val para = fragment.binding.topElasticSpace.layoutParams
                            para.height = topElasticHeight - edge
                            fragment.binding.topElasticSpace.layoutParams = para
                        } else {
                            //调整相片高度
                            fragment.binding.topElasticSpace.setVisibility(View.GONE)
                            val remainEdge = (edge - topElasticHeight)
                            val para = fragment.binding.photoContainer.layoutParams
                            para.height = photoAlbumHeight - remainEdge
                            fragment.binding.photoContainer.layoutParams = para
                        }
                    }
                }
            }
        }
    }

}
