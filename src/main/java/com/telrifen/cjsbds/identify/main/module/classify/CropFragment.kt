/*
 * Shows a picked or captured picture, lets the user crop and turn it, then sends it to a
 * recogniser and moves to the matching result screen. The picture arrives through the
 * activity-wide RecognizeObjModel or through navigation arguments. Tapping scan runs scan(), which
 * saves the shown bitmap to a file and hands it to a CropImageVM call chosen by sourceType. Each
 * result LiveData is observed and routed through handleResult and onQueryResult, which navigate
 * once a short minimum delay has passed. The state field and isFinishing decide what a back press
 * does.
 */
package com.telrifen.cjsbds.identify.main.module.classify

import android.graphics.Bitmap
import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import android.util.Base64
import com.ixrozo.pay.PayHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.bumptech.glide.Glide
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.dialog.ConfirmCancelDialog
import com.telrifen.cjsbds.ixrozo.dialog.modelselect.ModelConst
import com.telrifen.cjsbds.ixrozo.scranner.CameraFileUtils
import com.telrifen.cjsbds.ixrozo.scranner.model.RecognizeObjModel
import com.telrifen.cjsbds.ixrozo.utils.SmartCropViewHelper
import com.telrifen.cjsbds.databinding.AiFragmentCropBinding
import com.telrifen.cjsbds.identify.base.report.ReporterHelper
import com.telrifen.cjsbds.main.network.api.response.State
import com.telrifen.cjsbds.identify.main.api.response.CommonClassifyResponse
import com.telrifen.cjsbds.identify.main.report.ClassifyReporter
import com.talmevan.kitcommon.log.LogHelper
import com.talmevan.kitcommon.utils.ResourceUtil
import com.talmevan.kitcommon.utils.UiRunner
import com.talmevan.kitcommon.utils.setOnSingleClickListener
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

class CropFragment : Hilt_CropFragment() {

    /**
     * Set when scan is tapped; onQueryResult measures the time since then to delay navigation.
     */
    private var startTime = 0L
    /**
     * Scan uses resultBitmap when present, otherwise this bitmap.
     */
    internal var sourceBitmap: Bitmap? = null
    /**
     * Filled by the clip button with the crop view's output and shown in place of the source.
     */
    internal var resultBitmap: Bitmap? = null
    private var corners: Array<Point>? = null
    private var lastIndex = 0
    private lateinit var binding: AiFragmentCropBinding
    private var imagePath: String? = null
    private var isFinishing = false
    var cachePath: String? = null
    /**
     * Picks the recogniser in scan and the branch in onQueryResult: 7 counting, 8 fruit, 9 animal,
     * 10 plant, 11 dishes, any other value (including the default 6) object classify.
     */
    var sourceType = 6
    var mediaType = "photo"
    /**
     * With 0, these give the back-press rules: 0 shows the quit dialog, done or failed finishes
     * the activity, and identifying ignores back.
     */
    private val stateIdentifying = 1
    private val stateDone = 2
    private val stateFailed = 3

    // 0: not yet identified, the cancel dialog is shown on back
    private var state: Int = 0
    private val cropViewModel: CropImageVM by viewModels<CropImageVM>()
    private val sharedViewModel: RecognizeObjModel by activityViewModels<RecognizeObjModel>()
    private var imageUri: String = ""
    /**
     * Lower bound on the loading time before a successful result navigates.
     */
    private val minDelayMillis = 1000L
    private val cropMatrix by lazy { SmartCropViewHelper.createRotationMatrices(sourceBitmap!!) }
    internal var modelId: Int = 1

    /**
     * Built on first show and needs the fragment attached to an activity; confirming closes the
     * whole activity.
     */
    private val cancelDialog by lazy {
        ConfirmCancelDialog(activity!!).apply {
            title = ResourceUtil.getString(R.string.crop_cancel_title)
            message = ResourceUtil.getString(R.string.crop_cancel_message)
            cancelText = ResourceUtil.getString(R.string.ai_ok)
            confirmText = ResourceUtil.getString(R.string.crop_quit_confirm)
            onCancel = { }
            onConfirm = { finishActivity() }
        }
    }

    /**
     * Stays empty if the PNG file cannot be created, and then scan does not write the shown bitmap
     * to disk.
     */
    private var cropFilePath = ""

    fun getBinding() = binding

    fun getViewModel() = cropViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // 加载布局并获取绑定
        binding = AiFragmentCropBinding.inflate(inflater)

        // Defaults from the activity-wide model; navigation arguments below override them when
        // they carry "image_path".
        sharedViewModel.info.apply {
            this@CropFragment.imagePath = url
            this@CropFragment.sourceType = sourceType
            this@CropFragment.mediaType = mediaType
            this@CropFragment.modelId = modelId
        }
        // ClassifyActivity's camera (PictureTakeFragment) hands its picture over in the navigation arguments
        arguments?.takeIf { it.containsKey("image_path") }?.let {
            // A blank "image_path" falls back to the "image_uri" Uri as a string.
            imagePath = it.getString("image_path").takeUnless { path -> path.isNullOrBlank() }
                ?: it.getParcelable<Uri>("image_uri")?.toString()
            sourceType = it.getInt("menu")
            mediaType = it.getString("photo_from", "photo")
        }

        // A blank or missing path leaves the literal text "null", which is passed to Glide and can
        // end up as cachePath in scan.
        imageUri = if (imagePath?.isNotBlank() == true) {
            imagePath!!
        } else {
            "null"
        }

        // The name uses seconds, so two crops started in the same second get the same file name.
        CameraFileUtils.createPngFile(
            context,
            "Crop-${System.currentTimeMillis() / 1000}",
            "crop"
        )?.let {
            cropFilePath = it.absolutePath
        }

        // Each result stream shares handleResult and differs only in where it navigates on
        // success.
        getViewModel().apply {
            objectClassifyResult.observe(viewLifecycleOwner) {
                handleResult(this@CropFragment, it) { pair -> ResultNavAction(this@CropFragment, pair).invoke() }
            }
            multiClassifyResult.observe(viewLifecycleOwner) {
                handleResult(this@CropFragment, it) { pair ->
                    navigateToLabels(this@CropFragment, pair, R.id.action_crop_fragment_to_multi_classify_fragment)
                }
            }

            // Fruit, animal, dishes and plant results all use the common result screen.
            val toCommon: (Pair<State, *>) -> Unit = { pair ->
                navigateToLabels(this@CropFragment, pair, R.id.action_crop_fragment_to_common_classify_fragment)
            }
            fruitClassifyResult.observe(viewLifecycleOwner) { handleResult(this@CropFragment, it, toCommon) }
            animalClassifyResult.observe(viewLifecycleOwner) { handleResult(this@CropFragment, it, toCommon) }
            dishesClassifyResult.observe(viewLifecycleOwner) { handleResult(this@CropFragment, it, toCommon) }
            plantClassifyResult.observe(viewLifecycleOwner) { handleResult(this@CropFragment, it, toCommon) }
            photoCountingResult.observe(viewLifecycleOwner) {
                handleResult(this@CropFragment, it) { pair -> CameraCountNavAction(this@CropFragment, pair).invoke() }
            }
        }

        binding.apply {
            ivBack.setOnSingleClickListener {
                handleBackPress(this@CropFragment)
            }

            // Tied to the view lifecycle, so the callback is removed with the view; the system
            // back gesture then follows the same rules as the back icon.
            activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
                handleBackPress(this@CropFragment)
            }

            cvCrop.apply {
                setAutoScanEnable(false)
                setShowGuideLine(false)
            }

            // Decodes the full bitmap for the crop view through CropImageTarget, while the next
            // load only fills the background preview.
            Glide.with(ivBg.context).asBitmap().load(imageUri).into(CropImageTarget(this@CropFragment, cvCrop))

            //预览
            Glide.with(ivBg.context).load(imageUri).dontAnimate().into(ivBg)

            ivBack.setOnSingleClickListener {
                handleBackPress(this@CropFragment)
            }

            llReTakePhoto.setOnSingleClickListener {
                finishActivity()
            }

            llClipImg.setOnSingleClickListener {
                // Cropping again works on the already cropped bitmap, because it is set back into
                // the view.
                resultBitmap = cvCrop.crop()
                cvCrop.setImageBitmap(resultBitmap)
            }

            llRotateImg.setOnSingleClickListener {
                // Keeps the angle in 0..270; for example 270 + 90 gives 360, which wraps to 0.
                cvCrop.rotation = (cvCrop.rotation + 90f) % 360f
            }

            tvScan.setOnSingleClickListener {
                startTime = System.currentTimeMillis()
                // Set before the pay check, so back presses are ignored while it is pending.
                state = stateIdentifying
                PayHelper.requireFreeOrVipWithDefaults(root.context, sourceType.toString(), {
                    loadLayout.visibility = View.VISIBLE
                    loadLayout.playAnimation()
                    setControlsEnabled(false)
                    lifecycleScope.launch { scan() }
                }, {
                    // The second callback puts the state back to 0, so back shows the quit dialog
                    // again.
                    state = 0
                    PayHelper.requireVip(root.context)
                })
            }
        }

        // Null counts as not loading, so controls are enabled.
        getViewModel().loading.observe(viewLifecycleOwner) { setControlsEnabled(it != true) }
        return binding.root
    }

    /**
     * Only SUC calls func, and only after the minimum delay; FAIL and other states hide the
     * loading view, mark the screen failed, report the failure and show a toast.
     */
    fun onQueryResult(state: State, func: () -> Unit) {
        when (state) {
            State.FAIL -> {

                hideLoadingAnimation()

                this.state = stateFailed

                val fruitCategory = sourceType.toString()
                ClassifyReporter.reportQueryFailure(
                    fruitCategory,
                    getString(R.string.identification_failed)
                )

                // Counting failures name the chosen model, falling back to the first entry of
                // ModelConst.allModels when modelId has no match.
                if (sourceType == 7) {
                    val modelName =
                        (ModelConst.allModels.firstOrNull { it.modelId == modelId }
                            ?: ModelConst.allModels[0]).modelName

                    Toast.makeText(
                        context,
                        getString(R.string.chooser_model, modelName),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    Toast.makeText(
                        context,
                        getString(
                            R.string.classify_error,
                            getViewModel().classifyErrorInfo.value.toString()
                        ),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            State.SUC -> {

                ReporterHelper.reportParam(
                    "success", "qry_data_ss", sourceType.toString()
                )

                // Despite its name, this is the time elapsed since scan was tapped: at 300 ms the
                // delay is 700 ms, and at 1500 ms it is −500, clamped to 0.
                val remainTime = System.currentTimeMillis() - startTime
                val delayMillis = (minDelayMillis - remainTime).let {
                    if (it < 0L) 0L else it
                }
                getBinding().root.postDelayed({ func() }, delayMillis)
            }

            else -> {
                // Covers EXCEPTION and any other non-SUC state.
                hideLoadingAnimation()

                this.state = stateFailed
                ClassifyReporter.reportQueryFailure(
                    sourceType.toString(), getString(R.string.data_error)
                )

                Toast.makeText(context, R.string.data_error, Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun hideLoadingAnimation() {
        getBinding().loadLayout.apply {
            visibility = View.INVISIBLE
            pauseAnimation()
        }
    }

    override fun onDestroyView() {
        activity?.onBackPressedDispatcher?.dispatchOnBackCancelled()
        // LiveData keeps its last value, so without clearing it, a new view's observers would get
        // the old result again and navigate again; handleResult ignores the null.
        resetCache()
        super.onDestroyView()
    }

    private fun resetCache() {
        getViewModel().apply {
            objectClassifyResult.value = null
            multiClassifyResult.value = null
            photoCountingResult.value = null

            fruitClassifyResult.value = null
            animalClassifyResult.value = null
            plantClassifyResult.value = null
            dishesClassifyResult.value = null
        }
    }

    override fun onResume() {
        super.onResume()
        ReporterHelper.reportParam("show", "sw_crop", sourceType.toString())
    }

    /**
     * Writes the picture as shown (cropped, turned) to cropFilePath, or else uses the given file,
     * then sends it to the recogniser of sourceType.
     */
    private suspend fun scan() {
        // File work and Base64 encoding run on the IO dispatcher, and only the chosen call runs on
        // the caller's context afterwards.
        val image = withContext(Dispatchers.IO) {
            val shown = resultBitmap ?: sourceBitmap
            // The crop view's rotation only turns the view, so the bitmap is turned here; 90f
            // becomes 90 degrees.
            val turned = if (shown != null && cvCrop().rotation != 0f) {
                SmartCropViewHelper.rotateBitmap(shown, cvCrop().rotation.toInt())
            } else shown
            // Any write failure gives null, which leads to the fallback below.
            cachePath = if (turned != null && cropFilePath.isNotEmpty()) {
                try {
                    FileOutputStream(cropFilePath).use { turned.compress(Bitmap.CompressFormat.JPEG, 95, it) }
                    cropFilePath
                } catch (e: Exception) {
                    null
                }
            } else null
            // A content URI is copied into cropFilePath; any other value is used as a file path as
            // it is, and a failed copy gives "".
            if (cachePath == null) {
                cachePath = if (imageUri.startsWith("content://")) copyUriToFile(this@CropFragment, imageUri) else imageUri
            }
            compressCachedImage(this@CropFragment)
            val file = File(cachePath ?: "")
            // Counting (7) reads the file itself, so it gets no Base64 text; a missing file also
            // gives null.
            if (sourceType == 7 || !file.exists()) null
            else Base64.encodeToString(file.readBytes(), Base64.NO_WRAP)
        }
        val vm = getViewModel()
        // A null image or empty path posts EXCEPTION to the matching LiveData, so the observer
        // shows the failure toast and releases the controls.
        when (sourceType) {
            7 -> {
                if (cachePath.isNullOrEmpty()) vm.photoCountingResult.value = Pair(State.EXCEPTION, null)
                else recognizeMenuResult(this)
            }
            8 -> if (image == null) vm.fruitClassifyResult.value = Pair(State.EXCEPTION, emptyList())
                 else fruitClassifyLauncher(vm, image)
            9 -> if (image == null) vm.animalClassifyResult.value = Pair(State.EXCEPTION, emptyList())
                 else vm.animalClassify(image)
            10 -> if (image == null) vm.plantClassifyResult.value = Pair(State.EXCEPTION, emptyList())
                  else vm.plantClassifyTask(image)
            11 -> if (image == null) vm.dishesClassifyResult.value = Pair(State.EXCEPTION, emptyList())
                  else dishesClassifyLauncher(vm, image)
            else -> if (image == null) vm.objectClassifyResult.value = Pair(State.EXCEPTION, emptyList())
                    else ObjectClassifyCoroutine(vm, image).run()
        }
    }

    private fun cvCrop() = getBinding().cvCrop

    /**
     * requireActivity throws once the fragment is detached; that exception is swallowed, so a late
     * call does nothing.
     */
    fun finishActivity() {
        try {
            requireActivity().finish()
        } catch (e: Exception) {
        }
    }

    /**
     * The rotate icon is also dimmed to 0.4 alpha when disabled.
     */
    fun setControlsEnabled(enabled: Boolean) {
        getBinding().apply {
            tvScan.isEnabled = enabled
            llReTakePhoto.isEnabled = enabled
            tvReTakePhoto.isEnabled = enabled
            ivReTakePhoto.isEnabled = enabled
            llClipImg.isEnabled = enabled
            tvClipImg.isEnabled = enabled
            ivClipImg.isEnabled = enabled
            llRotateImg.isEnabled = enabled
            tvRotateImg.isEnabled = enabled
            ivRotateImg.alpha = if (enabled) 1.0f else 0.4f
            ivRotateImg.isEnabled = enabled
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /** Hands the labels to the result screen of actionId (common or multi-object list). */
        private fun navigateToLabels(fragment: CropFragment, pair: Pair<State, *>, actionId: Int) {
            @Suppress("UNCHECKED_CAST")
            ResultFragment.cachedLabels = pair.second as List<CommonClassifyResponse.ObjectResult>
            try {
                fragment.findNavController().navigate(
                    actionId,
                    Bundle().apply {
                        putString("saved_path", fragment.cachePath)
                        putString("photo_from", fragment.mediaType)
                        putInt("menu", fragment.sourceType)
                    }
                )
            } catch (e: Exception) {
            }
        }

        /**
         * isFinishing wins over state; in the identifying state nothing happens.
         */
        private fun handleBackPress(fragment: CropFragment) {
            if (fragment.isFinishing) {
                fragment.finishActivity()
            } else if (fragment.state == 0) {
                fragment.cancelDialog.show()
            } else if (fragment.state == fragment.stateDone || fragment.state == fragment.stateFailed) {
                fragment.finishActivity()
            }
        }

        /**
         * Returns "" when the resolver gives no stream or any step throws, and scan then treats
         * the image as missing.
         */
        private fun copyUriToFile(fragment: CropFragment, uriString: String): String {
            return try {
                val contentResolver = fragment.getBinding().root.context.contentResolver
                val inputStream: InputStream =
                    contentResolver.openInputStream(Uri.parse(uriString)) ?: return ""
                inputStream.use { input ->
                    val outputFile = File(fragment.cropFilePath)
                    FileOutputStream(outputFile).use { output ->
                        input.copyTo(output) // 简单实现复制
                    }
                    outputFile.absolutePath
                }
            } catch (e: Exception) {
                LogHelper.e("ScannerPreviewPageManager", "e ${e.message}")
                ""
            }
        }

        /**
         * A null result, as posted by resetCache, does nothing but re-enable the controls. On
         * success the loading view is hidden and the state set to done right before navigating,
         * after the delay in onQueryResult.
         */
        private fun handleResult(
            fragment: CropFragment,
            result: Pair<State, *>?,
            navigate: (Pair<State, *>) -> Unit
        ) {
            result?.let {
                fragment.onQueryResult(it.first) {
                    fragment.hideLoadingAnimation()
                    fragment.state = fragment.stateDone
                    navigate(it)
                }
            }

            // Runs for every emission, so on success the controls are enabled again during the
            // delay before navigation.
            UiRunner.runOnUi { fragment.setControlsEnabled(true) }
        }
    }

}
