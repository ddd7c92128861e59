/*
 * Runs a CameraX capture screen: it binds a preview and an ImageCapture use case to the fragment's
 * view lifecycle, collects shutter shots or album picks into capturedList, and hands them to a
 * follow-up screen chosen by ScannerPreviewPageManager.scanType. The activity-scoped
 * CameraPreviewModel's imgOpType selects the mode: a normal session, "replace" (the single new
 * image goes back through resultLiveData), or "append" (only the newly added images join the
 * existing translate or scan list). inflateBinding has to run before onViewCreated, because every
 * view access goes through mBinding. The camera is started only once camera permission is granted.
 * Shots are saved on an IO executor and then posted to the main thread, where addCaptureTemp and
 * updateCapturedPreview update the list and the UI. Switching tabs changes the global scanType,
 * clears the list and resets the capture UI.
 */
package com.telrifen.cjsbds.ixrozo.scranner.preview

import android.animation.AnimatorSet
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.activity.addCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.ixrozo.pay.PayHelper
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.hjq.permissions.XXPermissions
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.bean.CameraTranslateResultBean
import com.telrifen.cjsbds.ixrozo.bean.Language
import com.telrifen.cjsbds.ixrozo.cameratranslate.CameraTranslateResultActivity
import com.telrifen.cjsbds.ixrozo.cameratranslate.CameraTranslateResultDataManager
import com.telrifen.cjsbds.ixrozo.cameratranslate.dialog.CameraLanguageSelectedDialog
import com.telrifen.cjsbds.ixrozo.config.AppConfig
import com.telrifen.cjsbds.ixrozo.dialog.ConfirmCancelDialog
import com.telrifen.cjsbds.ixrozo.dialog.modelselect.ModelConst
import com.telrifen.cjsbds.ixrozo.dialog.modelselect.ModelSelectDialog
import com.telrifen.cjsbds.ixrozo.eventbus.EventEmptyMsg
import com.telrifen.cjsbds.ixrozo.retouch.erase.photo.clonestamp.RetouchActivity
import com.telrifen.cjsbds.ixrozo.scan.ScanMultiImagesActivity
import com.telrifen.cjsbds.ixrozo.scan.ScanTextTableManager
import com.telrifen.cjsbds.ixrozo.scancards.CardCropData
import com.telrifen.cjsbds.ixrozo.scancards.CardsActivity
import com.telrifen.cjsbds.ixrozo.scancards.ScanDataManager
import com.telrifen.cjsbds.ixrozo.scranner.CameraFileUtils
import com.telrifen.cjsbds.ixrozo.scranner.CameraPreviewModel
import com.telrifen.cjsbds.ixrozo.scranner.GuideDialogBean
import com.telrifen.cjsbds.ixrozo.scranner.RecognizeObjActivity
import com.telrifen.cjsbds.ixrozo.scranner.ScannerPreviewPageManager
import com.telrifen.cjsbds.ixrozo.scranner.preview.widget.CameraCardShowLayout
import com.telrifen.cjsbds.ixrozo.scranner.preview.widget.CameraLottieShowLayout
import com.telrifen.cjsbds.ixrozo.translate.LanguageManager
import com.telrifen.cjsbds.ixrozo.utils.ScannerApplicationUtils
import com.telrifen.cjsbds.ixrozo.utils.cp.OkContext
import com.telrifen.cjsbds.ixrozo.widget.PowerCameraIndicator
import com.telrifen.cjsbds.databinding.FragmentCameraPreviewLayoutBinding
import com.telrifen.cjsbds.identify.base.config.AIIdentifyConfig
import com.media.picker.ImagePicker
import com.media.picker.PickCallBack
import com.media.picker.bean.ImageMedia
import com.talmevan.kitcommon.base.FragmentView
import com.talmevan.kitcommon.log.LogHelper
import com.talmevan.kitcommon.utils.ExecutorsUtils
import com.talmevan.kitcommon.utils.ResourceUtil
import com.talmevan.kitcommon.utils.appContext
import com.talmevan.kitcommon.utils.setViewClickListener
import com.talmevan.kitcommon.widget.StatusBar
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Lifecycle callbacks are delivered through FragmentView. Capture state lives in the fields below
 * and is shared by the click handlers, the capture callback and the album callback, all of which
 * end up on the main thread.
 */
class CameraPreviewFragmentView : FragmentView() {
    private var touchStartX = 0f
    private var touchStartY = 0f
    private var touchEndX = 0f
    private var touchEndY = 0f
    private var mBinding: FragmentCameraPreviewLayoutBinding? = null

    /**
     * This is true in append mode and whenever the multi radio is checked. While it is true, new
     * images accumulate (up to 30) instead of replacing the single current image, and it also sets
     * the multi hints given to the translate and scan result screens.
     */
    private var isAppendLoaded = false
    private var mCameraProvider: ProcessCameraProvider? = null
    private var mImageCapture: ImageCapture? = null
    private var mCamera: Camera? = null
    /**
     * This is the wall-clock time in milliseconds of the last accepted shutter press.
     * parseTakPhoto ignores any press that comes within 1000 ms of it.
     */
    private var lastCaptureTime = 0L
    private var captureCount = 0
    /**
     * 0 means the torch is off and 1 means it is on. The value is reapplied to the camera in
     * onResume, and it is reset to 0 after a handoff and when the front lens is selected.
     */
    private var flashState = 0
    private var lensFacing = CameraSelector.LENS_FACING_BACK
    private var isPaused = false
    private var isCapturing = false
    /**
     * When this is set, the next onResume runs a PayHelper check that leads to gotoImgResult, then
     * clears the flag so the check runs only once.
     */
    private var pendingPayCheck = false
    /**
     * This holds the images of the current session in capture order. addCaptureTemp caps it per
     * mode: one image, the card's fullPositions, or 30.
     */
    private val capturedList = arrayListOf<CameraTemp>()
    /**
     * In append mode this holds only the images added in this session. parseAppendImgResult hands
     * over exactly these, and a back press asks for confirmation only when the list is not empty.
     */
    private val appendList = ArrayList<CameraTemp>()
    private val maxCount = 50
    private val animatorSet = AnimatorSet()
    private var tabList: List<Any> = ArrayList()
    private val matrix = Matrix()
    /**
     * Either "photo" or "album", depending on where the latest images came from. It is forwarded
     * to RecognizeObjActivity as key_from.
     */
    private var fromType = "photo"
    /**
     * The model is scoped to the activity, so the host and other fragments share imgOpType and
     * resultLiveData through it. Because the value is lazy, a null result (no activity yet on
     * first access) is cached as well.
     */
    private val mActModel by lazy {
        fragment.activity?.let { ViewModelProvider(it)[CameraPreviewModel::class.java] }
    }

    private val previewRect = RectF()
    private val mainHandler = Handler(Looper.getMainLooper())

    private val mCancelDialog by lazy {
        fragment.context?.let { ConfirmCancelDialog(it) }
    }

    /**
     * The default is the first entry of ModelConst.allModels. Its modelId is passed to
     * RecognizeObjActivity, and the dialog callback replaces it.
     */
    var selectedModel = ModelConst.allModels[0]

    /**
     * The dialog is lazy because requireActivity would throw if it were called during
     * construction, before the fragment is attached.
     */
    private val mSelectModelDialog by lazy {
        ModelSelectDialog(fragment.requireActivity()) { model ->
            selectedModel = model
            updateSelectedModelUi()
        }
    }

    // --------------------弹框相关---------------------------
    private val mEraseExampleDialog by lazy {
        // The dialog is built only on the first tap of the AI erase entry.
        EraseDialogProvider(this).invoke()
    }

    //--------------------生命周期相关---------------------------
    override fun onViewCreated(lifecycleOwner: LifecycleOwner) {
        super.onViewCreated(lifecycleOwner)

        // The EventBus registration here is paired with the unregister in onViewDestroyed, so
        // onFinishEvent is delivered only while the view exists.
        isPaused = false
        EventBus.getDefault().register(this)
        hasCameraPermission(fragment.context)
        // In append mode the list is seeded with the images that already exist, so the counter and
        // thumbnail include them. appendList starts empty so that only new images are handed back,
        // and the multi flag lets new shots accumulate.
        if (isAppendMode()) {
            capturedList.clear()
            if (ScannerPreviewPageManager.isScanType12()) {
                capturedList.addAll(CameraTranslateResultDataManager.resultList.map { CameraTemp(it.localPath, "") })
            } else {
                capturedList.addAll(ScanTextTableManager.tableList.map { CameraTemp(it.originPath, "") })
            }
            appendList.clear()
            isAppendLoaded = true
        }

        // COMPATIBLE makes PreviewView render through a TextureView.
        mBinding?.previewView?.implementationMode = PreviewView.ImplementationMode.COMPATIBLE
        // 重拍、追加模式展示返回箭头
        if (isReplaceMode() || isAppendMode()) {
            mBinding?.cameraPreviewBack?.visibility = View.VISIBLE
            // 追加模式展示追加数量
            if (isAppendMode() && capturedList.isNotEmpty()) {
                mBinding?.cardLayout?.visibility = View.VISIBLE
                mBinding?.groupPreBottom?.visibility = View.VISIBLE
                mBinding?.tvImgCount?.visibility = View.VISIBLE
                mBinding?.tvImgCount?.text = "${capturedList.size}"
                mBinding?.photoImage?.let {
                    Glide.with(fragment)
                        .load(capturedList.last().sourcePath).into(it)
                }
            }
        }

        this.fragment.activity?.let { activity ->
            mBinding?.let { bind ->
                bind.statusBar.post {
                    if (!activity.isFinishing) {
                        previewRect.set(
                            0f,
                            0f,
                            bind.previewView.width.toFloat(),
                            bind.previewView.height.toFloat()
                        )
                    }
                }
            }
        }

        // 返回
        fragment.activity?.onBackPressedDispatcher?.addCallback(fragment.viewLifecycleOwner) {
            clickFinishBtn()
        }

        mBinding?.closeBtn?.setViewClickListener { clickFinishBtn() }

        mBinding?.titleTv?.text = ScannerApplicationUtils.getString(
            if (ScannerPreviewPageManager.scanType == 2) R.string.scan_title_document else R.string.scan_title
        )
        // 相册
        mBinding?.albumLayout?.setViewClickListener { checkCanClick { startChoiceAlbum() } }

        // 摄像头切换
        mBinding?.switchCameraBtn?.setViewClickListener { checkCanClick { switchCamera() } }

        mBinding?.cameraPreviewBack?.setViewClickListener { clickFinishBtn() }

        mBinding?.cameraCard?.setOnTakePhotoListener { parseTakPhoto() }

        mBinding?.helpBtn?.setViewClickListener { showGuideDialog(true) }

        mBinding?.tvDone?.setViewClickListener { gotoImgResult() }

        // Checking the multi radio turns on accumulation. Any other id, including the single
        // radio, switches back to one image per session.
        mBinding?.modeRadioGroup?.setOnCheckedChangeListener { _, checkedId ->
            isAppendLoaded = checkedId == R.id.multi_radio
        }

        mBinding?.modelSelectLayout?.setViewClickListener { checkCanClick { mSelectModelDialog.show() } }

        mBinding?.aiEraseLayout?.setViewClickListener { mEraseExampleDialog.show() }

        mBinding?.tvSourceLanguage?.setViewClickListener { showLanguageSelectDialog(false) }

        mBinding?.tvTargetLanguage?.setViewClickListener { showLanguageSelectDialog(true) }

        // This swaps source and target, then records both in the recent lists in their new roles.
        mBinding?.exchangeLanguageBtn?.setViewClickListener {
            val source = CameraLanguageManager.sourceLanguage
            CameraLanguageManager.sourceLanguage = CameraLanguageManager.targetLanguage
            CameraLanguageManager.targetLanguage = source
            CameraLanguageManager.addRecentSource(CameraLanguageManager.sourceLanguage)
            CameraLanguageManager.addRecentTarget(CameraLanguageManager.targetLanguage)
            updateLanguageUi()
        }

        // The camera starts only if the permission is granted. The no-permission overlay itself is
        // updated in onResume.
        mBinding?.tvGrantPermission?.setViewClickListener {
            XXPermissions.with(fragment)
                .permission("android.permission.CAMERA")
                .request { _, allGranted ->
                    if (allGranted) {
                        initCamera()
                    }
                }
        }

        // 快门
        mBinding?.takePhotoBtn?.setViewClickListener {
            // A press is dropped while the animation runs or when a card already has all its
            // sides. checkCanClick then also blocks it while the card page or the guide is
            // showing.
            if (!isTakePhotoBlocked()) {
                checkCanClick { parseTakPhoto() }
            }
        }

        // 页签切换
        mBinding?.powerIndicator?.let { indicator ->
            var defaultIndex: Int = 0
            for ((index, element) in ScannerPreviewPageManager.cameraTabs.withIndex()) {
                if (element.type == ScannerPreviewPageManager.scanType) {
                    defaultIndex = index
                    break
                }
            }
            indicator.currentIndex = defaultIndex
            // 设置文字颜色
            indicator.apply {
                normalTextColor = context.getColor(R.color.color_99ffffff)  // 未选中文字颜色
                selectedTextColor = context.getColor(R.color.white)   // 选中文字颜色
            }
            indicator.setTabs(ScannerPreviewPageManager.cameraTabs)

            // Changing tab rewrites the global scanType and discards everything captured so far,
            // so images from one mode never carry over to another.
            indicator.setOnSelectedChangedListener { index ->
                ScannerPreviewPageManager.scanType = ScannerPreviewPageManager.cameraTabs[index].type
                capturedList.clear()
                resetCaptureUi()
                updateModeUi()
                updateLanguageUi()
                showGuideDialog()
            }
        }
        // Replace and append sessions are tied to one result flow, so the tabs are hidden.
        if (isReplaceMode() || isAppendMode()) {
            mBinding?.groupTab?.visibility = View.INVISIBLE
        }

        mBinding?.groupPhotoCount?.visibility = if (ScannerPreviewPageManager.scanType == 7) View.VISIBLE else View.GONE

        // The AI erase entry is shown only for the type checked by isScanType15.
        mBinding?.aiEraseLayout?.visibility = if (!ScannerPreviewPageManager.isScanType15()) View.GONE else View.VISIBLE
        if (ScannerPreviewPageManager.scanType == 7) {
            updateSelectedModelUi()
        }
        val context = fragment.context
        if (context != null) {
            val hasCameraPermission = hasCameraPermission(context)
            LogHelper.debug(TAG, "checkCameraPermission => $hasCameraPermission")

            // Without permission the camera stays unbound until tvGrantPermission succeeds.
            if (hasCameraPermission) {
                initCamera()
            }
        }
    }

    /**
     * This throws NullPointerException naming the missing resource, so a layout without one of
     * these ids fails as soon as the view is inflated.
     */
    private fun <T : View> findRequired(view: View, id: Int): T =
        ViewBindings.findChildViewById<T>(view, id) ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id)
        )

    /**
     * The layout is inflated by hand and the generated binding is filled in. The root is passed
     * twice, once as the binding root and once as the ConstraintLayout field. Looked-up views that
     * are not passed on still have to exist. The result is stored in mBinding for the rest of the
     * class.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val root = inflater.inflate(R.layout.fragment_camera_preview_layout, container, false)
        val cameraPreviewBack: LinearLayout = findRequired(root, R.id.camera_preview_back)
        findRequired<ConstraintLayout>(root, R.id.camera_preview_bottom_layout)
        val flashBtn: AppCompatImageView = findRequired(root, R.id.flash_btn)
        val switchCameraBtn: AppCompatImageView = findRequired(root, R.id.switch_camera_btn)
        val exchangeLanguageBtn: ImageView = findRequired(root, R.id.exchange_language_btn)
        val closeBtn: AppCompatImageView = findRequired(root, R.id.close_btn)
        val takePhotoBtn: AppCompatImageView = findRequired(root, R.id.take_photo_btn)
        val albumLayout: LinearLayout = findRequired(root, R.id.album_layout)
        val helpBtn: AppCompatImageView = findRequired(root, R.id.help_btn)
        val previewView: PreviewView = findRequired(root, R.id.preview_view)
        val statusBar: StatusBar = findRequired(root, R.id.camera_preview_status_bar)
        findRequired<ConstraintLayout>(root, R.id.camera_preview_title_layout)
        val languageLayout: ConstraintLayout = findRequired(root, R.id.language_layout)
        val tvSourceLanguage: TextView = findRequired(root, R.id.tv_source_language)
        val tvTargetLanguage: TextView = findRequired(root, R.id.tv_target_language)
        val titleTv: TextView = findRequired(root, R.id.title_tv)
        val cardLayout: ConstraintLayout = findRequired(root, R.id.camera_preview_card_layout)
        val rootLayout = root as ConstraintLayout
        val cameraCard: CameraCardShowLayout = findRequired(root, R.id.camera_card)
        val groupTab: Group = findRequired(root, R.id.group_tab)
        val groupPhotoCount: Group = findRequired(root, R.id.group_photo_count)
        val groupPreBottom: Group = findRequired(root, R.id.group_pre_bottom)
        val guideGroup: CameraLottieShowLayout = findRequired(root, R.id.guide_group)
        val frameImage: AppCompatImageView = findRequired(root, R.id.frame_image)
        val cardImage: ShapeableImageView = findRequired(root, R.id.card_image)
        findRequired<AppCompatImageView>(root, R.id.iv_frame_bg)
        val ivModel: AppCompatImageView = findRequired(root, R.id.iv_model)
        val photoImage: ShapeableImageView = findRequired(root, R.id.photo_image)
        val aiEraseLayout: LinearLayout = findRequired(root, R.id.ai_erase_layout)
        val modelSelectLayout: LinearLayout = findRequired(root, R.id.model_select_layout)
        val ivNoPermission: ImageView = findRequired(root, R.id.iv_no_permission)
        findRequired<TextView>(root, R.id.tv_no_permission)
        val tvGrantPermission: TextView = findRequired(root, R.id.tv_grant_permission)
        val noPermissionLayout: ConstraintLayout = findRequired(root, R.id.no_permission_layout)
        val singleRadio: RadioButton = findRequired(root, R.id.single_radio)
        val multiRadio: RadioButton = findRequired(root, R.id.multi_radio)
        val modeRadioGroup: RadioGroup = findRequired(root, R.id.mode_radio_group)
        val powerIndicator: PowerCameraIndicator = findRequired(root, R.id.power_indicator)
        findRequired<View>(root, R.id.top_mask)
        findRequired<AppCompatTextView>(root, R.id.tv_album)
        findRequired<AppCompatTextView>(root, R.id.tv_erase)
        findRequired<TextView>(root, R.id.tv_flash)
        val tvImgCount: AppCompatTextView = findRequired(root, R.id.tv_img_count)
        val tvModelName: TextView = findRequired(root, R.id.tv_model_name)
        findRequired<TextView>(root, R.id.tv_model_tip)
        val tvDone: AppCompatTextView = findRequired(root, R.id.tv_done)
        findRequired<View>(root, R.id.view_bottom_bg)
        return FragmentCameraPreviewLayoutBinding(
            rootLayout,
            cameraPreviewBack,
            flashBtn,
            switchCameraBtn,
            exchangeLanguageBtn,
            closeBtn,
            takePhotoBtn,
            albumLayout,
            helpBtn,
            previewView,
            statusBar,
            languageLayout,
            tvSourceLanguage,
            tvTargetLanguage,
            titleTv,
            cardLayout,
            rootLayout,
            cameraCard,
            groupTab,
            groupPhotoCount,
            groupPreBottom,
            guideGroup,
            frameImage,
            cardImage,
            ivModel,
            photoImage,
            aiEraseLayout,
            modelSelectLayout,
            ivNoPermission,
            tvGrantPermission,
            noPermissionLayout,
            singleRadio,
            multiRadio,
            modeRadioGroup,
            powerIndicator,
            tvImgCount,
            tvModelName,
            tvDone
        ).also {
            mBinding = it
        }
    }

    /**
     * Both mode checks return false when the model is null, which gives a normal session.
     */
    private fun isAppendMode(): Boolean = mActModel?.imgOpType == "append"

    // 是否重拍
    private fun isReplaceMode(): Boolean = mActModel?.imgOpType == "replace"

    private fun updateSelectedModelUi() {
        mBinding?.ivModel?.setImageResource(selectedModel.modelImgResId)
        mBinding?.tvModelName?.text =
            ResourceUtil.getString(R.string.camera_model_name_format, selectedModel.modelName)
    }

    /**
     * The single/multi choice is offered only for document types in a normal session, never while
     * replacing or appending.
     */
    private fun updateModeUi() {
        mBinding?.apply {
            // 若为重拍或追加模式则不展示
            val shouldShowModeRadio = !isReplaceMode() && !isAppendMode()
            if (shouldShowModeRadio) {
                modeRadioGroup.visibility =
                    if (ScannerPreviewPageManager.isDocType()) View.VISIBLE else View.GONE
            } else {
                modeRadioGroup.visibility = View.GONE
            }
        }
    }

    /**
     * This returns early without permission and sets the switch and help buttons per type. For
     * most types it reads a per-type "first" flag (default true) from AIIdentifyConfig, picks the
     * matching Lottie guide and clears the flag after that first display. onlyShow, used by the
     * help button, always shows the guide and leaves the flags as they are.
     */
    private fun showGuideDialog(onlyShow: Boolean = false) {
        val context = fragment.context

        if (context != null) {
            val hasCameraPermission = hasCameraPermission(context)
            LogHelper.debug(TAG, "checkCameraPermission => $hasCameraPermission")
            if (!hasCameraPermission) {
                return
            }
        }

        mBinding?.switchCameraBtn?.visibility =
            if (ScannerPreviewPageManager.imageTypes.contains(ScannerPreviewPageManager.scanType)) View.VISIBLE else View.GONE
        mBinding?.helpBtn?.visibility =
            if (ScannerPreviewPageManager.cardTypes.contains(ScannerPreviewPageManager.scanType)) View.VISIBLE else View.GONE

        // isCard shows the card panel instead of a guide. Otherwise the guide is shown only when
        // show is true and data exists.
        val onGet: (Boolean, Boolean, GuideDialogBean?) -> Unit = { show, isCard, guideData ->
            if (isCard) {
                mBinding?.cameraCard?.visibility = View.VISIBLE
            } else if (show && guideData != null) {
                mBinding?.guideGroup?.show(guideData)
            }
        }

        val configContext = OkContext.getInstance().context

        // Card scanning always opens the card panel and skips the guide and its flags.
        if (ScannerPreviewPageManager.isScanType4()) {
            onGet(false, true, null)
            return
        }

        val scanType = ScannerPreviewPageManager.scanType
        // A null config instance gives null, which counts as not first. Types without a key that
        // are not the erase type give false. For example, the first entry with scanType 2 reads
        // true, so the guide is shown and the key is then set to false, and later entries show
        // nothing.
        val isFirstRun: Boolean? = when {
            scanType == 2 -> {
                AIIdentifyConfig.getInstance(configContext!!)
                    ?.getBoolean("key_document_scanner_first", true)
            }

            scanType == 3 -> {
                AIIdentifyConfig.getInstance(configContext!!)
                    ?.getBoolean("key_table_scanner_first", true)
            }

            scanType == 1 -> {
                AIIdentifyConfig.getInstance(configContext!!)
                    ?.getBoolean("key_text_scanner_first", true)
            }

            scanType == 7 -> {
                AIIdentifyConfig.getInstance(configContext!!)
                    ?.getBoolean("key_photo_count_first", true)
            }

            ScannerPreviewPageManager.isScanType12() -> {
                AIIdentifyConfig.getInstance(configContext!!)
                    ?.getBoolean("key_camera_translate_first", true)
            }

            !ScannerPreviewPageManager.isScanType15() -> {
                false
            }

            else -> {
                AIIdentifyConfig.getInstance(configContext!!)
                    ?.getBoolean("key_ai_erase_first", true)
            }
        }

        // Type 7 and any type not named above fall through to the photo count guide.
        val guideData: GuideDialogBean? =
            if (isFirstRun == true || onlyShow) {
                val type = ScannerPreviewPageManager.scanType
                when {
                    type == 2 -> {
                        GuideDialogBean(
                            "lottie/lottie_document_scanner.json",
                            R.string.guide_document_scan_title,
                            R.string.guide_document_scan_desc
                        )
                    }

                    type == 1 -> {
                        GuideDialogBean(
                            "lottie/lottie_text_scanner.json",
                            R.string.guide_text_scan_title,
                            R.string.guide_text_scan_desc
                        )
                    }

                    type == 3 -> {
                        GuideDialogBean(
                            "lottie/lottie_excel_scan.json",
                            R.string.guide_excel_scan_title,
                            R.string.guide_excel_scan_desc
                        )
                    }

                    ScannerPreviewPageManager.isScanType12() -> {
                        GuideDialogBean(
                            "lottie/lottie_camera_translate.json",
                            R.string.guide_camera_translate_title,
                            R.string.guide_camera_translate_desc
                        )
                    }

                    ScannerPreviewPageManager.isScanType15() -> {
                        GuideDialogBean(
                            "lottie/lottie_ai_erase_guide.json",
                            R.string.guide_ai_erase_title,
                            R.string.guide_ai_erase_desc
                        )
                    }

                    else -> {
                        GuideDialogBean(
                            "lottie/lottie_photo_count.json",
                            R.string.guide_photo_count_title,
                            R.string.guide_photo_count_desc
                        )
                    }
                }
            } else {
                null
            }
        // A flag is cleared only when it actually read true, so help-button displays do not affect
        // it.
        if (isFirstRun == true) {
            val type = ScannerPreviewPageManager.scanType
            when {
                type == 2 -> {
                    AIIdentifyConfig.getInstance(configContext!!)
                        ?.putBoolean("key_document_scanner_first", false)
                }

                type == 1 -> {
                    AIIdentifyConfig.getInstance(configContext!!)
                        ?.putBoolean("key_text_scanner_first", false)
                }

                type == 3 -> {
                    AIIdentifyConfig.getInstance(configContext!!)
                        ?.putBoolean("key_table_scanner_first", false)
                }

                type == 7 -> {
                    AIIdentifyConfig.getInstance(configContext!!)
                        ?.putBoolean("key_photo_count_first", false)
                }

                ScannerPreviewPageManager.isScanType12() -> {
                    AIIdentifyConfig.getInstance(configContext!!)
                        ?.putBoolean("key_camera_translate_first", false)
                }

                ScannerPreviewPageManager.isScanType15() -> {
                    AIIdentifyConfig.getInstance(configContext!!)
                        ?.putBoolean("key_ai_erase_first", false)
                }
            }
        }

        // onlyShow forces show to true even when the flag was already false.
        onGet(if (onlyShow) true else isFirstRun == true, false, guideData)
    }

    // 相册
    private fun startChoiceAlbum() {
        try {
            // && binds tighter than ||, so the gate covers card scanning, multi-shot document
            // scanning, and translation. Every other case goes straight to the picker. Exceptions,
            // such as requireContext on a detached fragment, are swallowed.
            if (ScannerPreviewPageManager.isScanType4() || ScannerPreviewPageManager.isDocType() && isAppendLoaded || ScannerPreviewPageManager.isScanType12()) {
                PayHelper.requireFreeOrVipWithDefaults(
                    fragment.requireContext(), "card", { choiceAlbum() }
                )
            } else {
                choiceAlbum()
            }
        } catch (_: Exception) {
        }
    }

    /**
     * This does nothing without permission. Otherwise it flips the lens and rebinds all use cases
     * through startCamera.
     */
    private fun switchCamera() {

        mBinding?.previewView?.let { view ->
            if (!hasCameraPermission(view.context)) {
                return
            }

            lensFacing = if (lensFacing == CameraSelector.LENS_FACING_FRONT) {
                CameraSelector.LENS_FACING_BACK
            } else {
                CameraSelector.LENS_FACING_FRONT
            }

            // 重新绑定相机
            startCamera(view)

            // On the front lens the flash state and its icon go back to off.
            if (lensFacing == CameraSelector.LENS_FACING_FRONT) {
                flashState = 0
                updateTorchIcon()
            }
        }
    }

    /**
     * The language bar is shown only for translation, and its labels are refreshed from
     * CameraLanguageManager.
     */
    private fun updateLanguageUi() {
        val isTranslate = ScannerPreviewPageManager.isScanType12()
        mBinding?.languageLayout?.visibility = if (isTranslate) View.VISIBLE else View.GONE
        if (isTranslate) {
            mBinding?.tvSourceLanguage?.text = CameraLanguageManager.sourceLanguage.name
            mBinding?.tvTargetLanguage?.text = CameraLanguageManager.targetLanguage.name
        }
    }

    private fun updateTorchIcon() {
        val flashIcon = if (flashState == 0) R.drawable.ic_camera_flash_close else R.drawable.ic_camera_flash_open
        mBinding?.flashBtn?.setImageResource(flashIcon)
    }

    /**
     * When captureSuccess is true, the card image's drawable is reused as the thumbnail. Otherwise
     * Glide loads the last path, so the list must not be empty. For example, with a card of 2
     * positions on a non-document type, one image hides the bottom group and marks the card fully
     * cropped. On a document type the group stays visible.
     */
    private fun updateCapturedPreview(captureSuccess: Boolean) {
        mBinding?.apply {
            // 预览区域
            tvImgCount.visibility = View.VISIBLE
            tvImgCount.text = "${capturedList.size}"

            if (captureSuccess) {
                // 遮罩图使用原图
                photoImage.setImageDrawable(cardImage.drawable)
            } else {
                Glide.with(root.context)
                    .load(capturedList.last().sourcePath)
                    .into(photoImage)
            }
            val isCardLayoutVisible = ScanDataManager.currentCard.fullPositions > 2
            if (isCardLayoutVisible) {
                groupPreBottom.visibility = View.VISIBLE
            } else {
                if (!ScannerPreviewPageManager.isDocType()) {
                    if (captureSuccess && capturedList.size == 1) {
                        mBinding?.cameraCard?.markAllCropped()
                    }
                    if (capturedList.size <= 2) {
                        groupPreBottom.visibility = View.GONE
                    }
                } else {
                    groupPreBottom.visibility = View.VISIBLE
                }
            }

            // Once document capture has started, tabs are hidden and the back arrow is shown, so
            // the mode cannot change mid-session.
            if (ScannerPreviewPageManager.isDocType()) {
                cameraPreviewBack.visibility = View.VISIBLE
                mBinding?.groupTab?.visibility = View.INVISIBLE
            }
        }
    }

    override fun onDestroy(lifecycleOwner: LifecycleOwner) {
        super.onDestroy(lifecycleOwner)

        // Dropping the binding makes every later mBinding?. access a no-op instead of touching the
        // destroyed views.
        mBinding = null
    }

    override fun onViewDestroyed(lifecycleOwner: LifecycleOwner) {
        isPaused = true
        if (animatorSet.isRunning) {
            animatorSet.cancel()
        }
        // Removing all pending posts drops capture results still queued from the IO executor, so
        // they never touch state after the view is gone.
        mainHandler.removeCallbacksAndMessages(null)
        super.onViewDestroyed(lifecycleOwner)
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onFinishEvent(event: EventEmptyMsg) {
        // Only code 5 finishes the host activity. requireActivity throws if the fragment is
        // detached when the event arrives.
        if (event.code == 5) {
            val activity = fragment.requireActivity()
            if (!activity.isFinishing && !activity.isDestroyed) {
                activity.finish()
            }
        }
    }

    override fun onResume(lifecycleOwner: LifecycleOwner) {
        super.onResume(lifecycleOwner)
        // This is checked on every resume, so granting the permission in system settings hides the
        // overlay when the user returns.
        fragment.context?.let {
            if (!hasCameraPermission(it)) {
                mBinding?.noPermissionLayout?.visibility = View.VISIBLE
                mBinding?.ivNoPermission?.let { image ->
                    Glide.with(it)
                        .load(R.drawable.img_range_permissions_bg)
                        .into(image)
                }
            } else {
                mBinding?.noPermissionLayout?.visibility = View.GONE
            }
        }
        updateLanguageUi()
        // The check uses an empty scene key, and its success callback sends the current images
        // onward.
        if (pendingPayCheck) {
            fromType = "photo"
            fragment.activity?.let {
                PayHelper.requireFreeOrVipWithDefaults(
                    it, "", { gotoImgResult() }
                )
            }

            pendingPayCheck = false
        }
        // The torch state is reapplied because the bound camera may have turned it off while the
        // screen was away.
        mCamera?.cameraControl?.enableTorch(flashState == 1)
    }

    private fun choiceAlbum() {
        val context = fragment.requireContext()
        // For example, append mode with 12 existing images allows 18. A two-sided card with one
        // side done allows 1. Table types and single mode allow 1. Multi mode allows 30 minus the
        // current count.
        val maxSelect = if (isAppendMode()) {
            // 追加模式
            30 - capturedList.size
        } else if (ScannerPreviewPageManager.isScanType4()) {
            // 证件照片
            ScanDataManager.currentCard.fullPositions - capturedList.size
        } else {
            if (ScannerPreviewPageManager.isTableType() || !isAppendLoaded) {
                1
            } else {
                30 - capturedList.size
            }
        }
        val picker = ImagePicker(
            ImagePicker.Builder().apply {
                this.context = context
                this.hideSelect = false
                this.maxSelectCount = maxSelect
            }
        )
        picker.start(object : PickCallBack {
            override fun onPicked(medias: ArrayList<ImageMedia>) {
                fromType = "album"
                // Each pick goes through addCaptureTemp, so album images obey the same caps and
                // append tracking as shutter shots.
                medias.forEach { media -> addCaptureTemp(CameraTemp(media.path, "")) }
                if (capturedList.isNotEmpty()) {
                    updateCapturedPreview(false)
                }
                // a card filled from the album goes on like one filled by the shutter
                if (ScannerPreviewPageManager.isScanType4()) {
                    checkCapacityAndDone(ScanDataManager.currentCard.fullPositions)
                }
            }
        })
    }

    /**
     * When a card is full, this hands off first and then clears the list and resets the UI. The
     * reset is launched as a coroutine, so it runs after gotoImgResult has already copied the
     * list.
     */
    private fun checkCapacityAndDone(maxPosition: Int) {
        if (capturedList.size >= maxPosition) {
            gotoImgResult()
            backChoiceCardView(true)
        }
    }

    private fun getCameraPreviewModel(): CameraPreviewModel? {
        return mActModel
    }

    /**
     * Empty lists are ignored. Replace posts the first path to resultLiveData and append delegates
     * to parseAppendImgResult; neither of those two resets the torch. Otherwise the images go to
     * the screen that matches scanType, and the torch is turned off afterwards.
     */
    fun gotoImgResult() {
        if (capturedList.isEmpty()) return
        if (isReplaceMode()) {
            getCameraPreviewModel()?.let { model ->
                val path = capturedList[0].sourcePath
                model.resultLiveData.value = path
            }
            return
        }
        if (isAppendMode()) {
            parseAppendImgResult()
            return
        }

        val activity = fragment.activity ?: return

        if (ScannerPreviewPageManager.isScanType4()) {
            ScanDataManager.previewDatas.clear()
            val cardType = ScanDataManager.currentCard.cardType
            // Card types 1, 3, 5 and 6 open at preview index 2, and every other card type opens at
            // 0.
            ScanDataManager.currentIndex =
                if (cardType == 1 || cardType == 3 || cardType == 5 || cardType == 6) 2 else 0
            ScanDataManager.previewDatas.addAll(
                capturedList.map {
                    CardCropData(
                        it.cardPath,
                        it.sourcePath
                    )
                }
            )
            activity.startActivity(Intent(activity, CardsActivity::class.java))
        } else if (ScannerPreviewPageManager.isScanType12()) {
            val context = fragment.context
            if (context != null) {
                // This rebuilds the shared translate list from scratch, numbering entries 0 to n-1
                // in capture order and keying resultMap by local path.
                val onPass: () -> Unit = {
                    val dataList = CameraTranslateResultDataManager.resultList
                    dataList.clear()
                    capturedList.forEachIndexed { index, temp ->
                        val bean = CameraTranslateResultBean(temp.sourcePath, index, null)
                        dataList.add(bean)
                        CameraTranslateResultDataManager.resultMap[bean.localPath] = bean
                    }
                    // multi-shot pages get the page numbers and the retranslate button
                    CameraTranslateResultDataManager.forceTranslate = isAppendLoaded
                    context.startActivity(Intent(context, CameraTranslateResultActivity::class.java))
                }
                // Multi-shot translation of more than one image requires VIP. A single image goes
                // through the free-or-VIP check for "camera_translate".
                if (isAppendLoaded && capturedList.size > 1) {
                    PayHelper.requireVip(context, onPass)
                } else {
                    PayHelper.requireFreeOrVipWithDefaults(context, "camera_translate", { onPass() })
                }
            }
        } else if (ScannerPreviewPageManager.isTableType()) {
            if (ScannerPreviewPageManager.isScanType15()) {
                val path: String = capturedList[0].sourcePath
                val uri: Uri?
                if (path.startsWith(AppConfig.getTempDirectory())) {
                    val context = appContext()
                    val file = File(path)
                    uri = if (file.exists()) FileProvider.getUriForFile(
                        context,
                        context.packageName + ".fileprovider",
                        file
                    ) else null
                } else {
                    uri = Uri.parse(path)
                }
                if (uri != null) {
                    val intent = Intent(activity, RetouchActivity::class.java)
                    intent.putExtra("ai_design_type", intent.type)
                    intent.data = uri
                    activity.startActivity(intent)
                }
            } else {
                // The other table-type modes receive the first image path together with its
                // source, type and selected model.
                val intent = Intent(activity, RecognizeObjActivity::class.java)
                intent.putExtra("key_img_path", capturedList[0].sourcePath)
                intent.putExtra("key_from", fromType)
                intent.putExtra("key_type", ScannerPreviewPageManager.scanType)
                intent.putExtra("key_photo_count_model_id", selectedModel.modelId)
                ContextCompat.startActivity(activity, intent, null)
            }
        } else {
            // Text and document results start with Chinese as the source and English as the
            // target, and tableList is replaced by the current images.
            LanguageManager.defaultSourceLanguage = LanguageManager.createChineseLanguage()
            LanguageManager.defaultTargetLanguage = LanguageManager.createEnglishLanguage()
            ScanTextTableManager.tableList.clear()
            ScanTextTableManager.tableList.addAll(capturedList.map { ScanTextTableManager.ImageScannerData(it.sourcePath) })
            ScanMultiImagesActivity.start(
                activity,
                ScannerPreviewPageManager.scanType,
                !isAppendLoaded,
                -1L,
                false
            )
        }

        flashState = 0
        updateTorchIcon()
        mCamera?.cameraControl?.enableTorch(flashState == 1)
    }

    /**
     * New translate entries continue the existing numbering. For example, 3 existing entries plus
     * 2 appended get indices 3 and 4. onEnd ignores its argument and always posts "1".
     */
    private fun parseAppendImgResult() {
        if (ScannerPreviewPageManager.isScanType12()) {
            val appendPathList = appendList.map { it.sourcePath }
            val onEnd: (Boolean) -> Unit = {
                getCameraPreviewModel()?.resultLiveData?.value = "1"
            }
            val dataList = CameraTranslateResultDataManager.resultList
            val oldSize = dataList.size
            LogHelper.debug("CameraTranslateResultDataManager", "mDataList oldSize = $oldSize")
            val startIndex = dataList.size
            appendPathList.forEachIndexed { index, path ->
                val bean = CameraTranslateResultBean(path, index + startIndex, null)
                dataList.add(bean)
                CameraTranslateResultDataManager.resultMap[bean.localPath] = bean
            }
            LogHelper.debug("CameraTranslateResultDataManager", "mDataList newSize = ${dataList.size}")
            onEnd(dataList.size > oldSize)
        } else {
            // Other types append the new paths to the shared tableList before signalling through
            // resultLiveData.
            ScanTextTableManager.tableList
                .addAll(appendList.map {
                    ScanTextTableManager.ImageScannerData(it.sourcePath)
                })

            getCameraPreviewModel()?.let {
                // 成功后给他一个值，具体是什么值无所谓
                it.resultLiveData.value = "1"
            }
        }
    }

    /**
     * @param finishFunction 无需确认时执行的返回事件
     */
    private fun finishOrConfirm(finishFunction: () -> Unit) {
        if (isReplaceMode()) {
            try {
                fragment.requireActivity().finish()
            } catch (_: Exception) {
            }
            return
        }
        if (isAppendMode()) {
            if (appendList.isEmpty()) {
                finishFunction()
            } else {
                if (mCancelDialog?.isShowing == false) {
                    mCancelDialog?.show()
                }
            }
            return
        }
        if (capturedList.isEmpty()) {
            finishFunction()
            return
        }

        if (mCancelDialog?.isShowing == false) {
            mCancelDialog?.show()
        }
    }

    private fun clickFinishBtn() {
        if (isReplaceMode()) {
            try {
                fragment.requireActivity().finish()
            } catch (_: Exception) {
            }
        } else if (isAppendMode()) {
            finishOrConfirm { fragment.activity?.finish() }
        } else if (!ScannerPreviewPageManager.isScanType4() && !ScannerPreviewPageManager.isDocType()) {
            fragment.activity?.finish()
        } else {
            finishOrConfirm { fragment.activity?.finish() }
        }
    }

    // 卡片页或引导页展示时不响应点击
    private fun checkCanClick(function: () -> Unit) {
        val bind = mBinding ?: return
        val cameraCard = bind.cameraCard
        if (cameraCard.visibility == View.VISIBLE && cameraCard.binding.cameraCardPage.visibility == View.VISIBLE) {
            return
        }
        if (bind.guideGroup.visibility != View.VISIBLE) {
            function()
        }
    }

    private fun isTakePhotoBlocked(): Boolean =
        animatorSet.isRunning || (ScannerPreviewPageManager.isScanType4() &&
                capturedList.size >= ScanDataManager.currentCard.fullPositions)

    private fun parseTakPhoto() {
        // For example, a press at 5000 ms is taken, one at 5600 ms is ignored, and one at 6001 ms
        // is taken. If no ImageCapture is bound yet, the press still updates the timestamp but
        // captures nothing.
        if (System.currentTimeMillis() - lastCaptureTime > 1000L) {
            LogHelper.debug(TAG, "点击拍照按钮")
            lastCaptureTime = System.currentTimeMillis()
            fromType = "photo"
            mImageCapture?.takePicture(
                ExecutorsUtils.ioExecutor,
                object : ImageCapture.OnImageCapturedCallback() {
                    override fun onCaptureSuccess(image: ImageProxy) {
                        // The ImageProxy is closed right after conversion, so its buffer is
                        // released before the slower file write.
                        val bitmap = image.toBitmap()
                        image.close()
                        // A capture that finishes after the view is destroyed is dropped before
                        // anything is saved.
                        val bind = mBinding ?: return
                        val (success, path) = if (ScannerPreviewPageManager.isScanType4()) {
                            saveCardPhoto(bind, bitmap)
                        } else {
                            savePhoto(bind, bitmap)
                        }
                        if (!success) return
                        // List and UI updates are moved to the main thread. These posts are the
                        // ones onViewDestroyed removes.
                        mainHandler.post {
                            addCaptureTemp(CameraTemp(path, ""))
                            updateCapturedPreview(false)
                            if (ScannerPreviewPageManager.isScanType4()) {
                                checkCapacityAndDone(ScanDataManager.currentCard.fullPositions)
                            }
                        }
                    }

                    override fun onError(exception: ImageCaptureException) {
                        exception.printStackTrace()
                    }
                }
            )
        }
    }

    /**
     * This returns the screen to an empty capture state: the card page is visible again,
     * thumbnails and the counter are cleared, tabs are shown, and the back arrow is hidden.
     */
    private fun resetCaptureUi() {
        mBinding?.cameraCard?.let {
            if (it.visibility == View.VISIBLE) {
                it.binding.cardMaskView.visibility = View.GONE
                it.binding.cameraCardPage.visibility = View.VISIBLE
            }
        }
        mBinding?.cardImage?.alpha = 0f
        mBinding?.groupPreBottom?.visibility = View.GONE
        mBinding?.photoImage?.setImageDrawable(null)
        mBinding?.cardImage?.setImageDrawable(null)
        mBinding?.tvImgCount?.visibility = View.GONE
        mBinding?.cardLayout?.visibility = View.GONE
        mBinding?.tvImgCount?.text = ""
        mBinding?.guideGroup?.visibility = View.GONE
        if (ScannerPreviewPageManager.isScanType4()) {
            mBinding?.switchCameraBtn?.visibility = View.GONE
        }
        mBinding?.cameraPreviewBack?.visibility = View.GONE
        mBinding?.groupTab?.visibility = View.VISIBLE
    }

    /**
     * The file name is "card_" plus the current milliseconds, in the scan photo directory. A null
     * file from createImageFile throws here on the IO thread.
     */
    private fun saveCardPhoto(binding: FragmentCameraPreviewLayoutBinding, bitmap: Bitmap): TakePhotoBean {
        val name = "card_" + System.currentTimeMillis()
        val file = CameraFileUtils.createImageFile(
            binding.root.context,
            name,
            ScannerPreviewPageManager.getPhotoDir()
        )!!
        val success = saveBitmap(bitmap, file)
        return TakePhotoBean(success, file.absolutePath)
    }

    /**
     * Replace always keeps exactly one image. In append mode, appendList grows only while
     * capturedList holds fewer than 30 images. For example, with 29 existing images a shot is
     * added to both lists. At 30 neither list grows.
     */
    private fun addCaptureTemp(temp: CameraTemp) {
        if (isReplaceMode()) {
            capturedList.clear()
            capturedList.add(temp)
            return
        }
        if (isAppendMode() && capturedList.size < 30) {
            appendList.add(temp)
        }
        if (ScannerPreviewPageManager.isScanType4()) {
            if (capturedList.size < ScanDataManager.currentCard.fullPositions) {
                capturedList.add(temp)
            }
        } else if (!ScannerPreviewPageManager.isTableType() && isAppendLoaded) {
            if (capturedList.size < 30) {
                capturedList.add(temp)
            }
        } else {
            capturedList.clear()
            capturedList.add(temp)
        }
    }

    /**
     * This is the same as saveCardPhoto, except the name is just the current milliseconds.
     */
    private fun savePhoto(binding: FragmentCameraPreviewLayoutBinding, bitmap: Bitmap): TakePhotoBean {
        val name = System.currentTimeMillis().toString()
        val file = CameraFileUtils.createImageFile(
            binding.root.context,
            name,
            ScannerPreviewPageManager.getPhotoDir()
        )!!
        val success = saveBitmap(bitmap, file)
        return TakePhotoBean(success, file.absolutePath)
    }

    /**
     * The picker opens with the current side's language preselected and that side's list. It is
     * shown only when both the activity and the model exist.
     */
    private fun showLanguageSelectDialog(isTarget: Boolean) {
        val dialog = CameraLanguageSelectedDialog()
        dialog.callback = object : CameraLanguageSelectedDialog.SelectedCallback {
            override fun onLanguageSelected(isMulti: Boolean, recentLanguage: Language) {
                CameraLanguageManager.setLanguage(false, recentLanguage, isTarget)
                updateLanguageUi()
            }
        }
        val activity = fragment.activity
        if (activity != null && getCameraPreviewModel() != null) {
            dialog.showWithSelection(
                activity.supportFragmentManager,
                if (isTarget) CameraLanguageManager.targetLanguage.language else CameraLanguageManager.sourceLanguage.language,
                if (isTarget) CameraLanguageManager.targetLanguageList() else CameraLanguageManager.sourceLanguageList(),
                isTarget
            )
        }
    }

    /**
     * Starting the camera is posted so that PreviewView is attached. A tap focuses and meters at
     * the touched point. The flash button toggles between 0 and 1, and the guide is evaluated
     * last.
     */
    private fun initCamera() {
        updateModeUi()
        mBinding?.previewView?.let { previewView ->
            previewView.post { startCamera(previewView) }

            // 设置手动对焦事件监听器
            val gestureDetector = GestureDetector(
                previewView.context,
                object : GestureDetector.SimpleOnGestureListener() {
                    // without it the preview (not clickable) drops the gesture after ACTION_DOWN
                    override fun onDown(e: MotionEvent): Boolean = true

                    override fun onSingleTapUp(e: MotionEvent): Boolean {
                        val point = previewView.meteringPointFactory.createPoint(e.x, e.y)
                        mCamera?.cameraControl?.startFocusAndMetering(
                            FocusMeteringAction.Builder(point).build()
                        )
                        return true
                    }
                }
            )
            // The detector's result is returned, so consumed taps do not reach other listeners.
            previewView.setOnTouchListener { _, event ->
                gestureDetector.onTouchEvent(event)
            }
        }
        // 闪光灯
        mBinding?.flashBtn?.setViewClickListener {
            flashState = if (flashState == 0) 1 else 0
            updateTorchIcon()
            mCamera?.cameraControl?.enableTorch(flashState == 1)
        }
        showGuideDialog()
    }

    /**
     * The provider arrives asynchronously and is used on the main executor. unbindAll runs before
     * binding, so a lens switch replaces the previous use cases instead of adding to them. Binding
     * to viewLifecycleOwner stops the camera with the view, and failures are only logged.
     */
    private fun startCamera(view: PreviewView) {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(view.context)
        cameraProviderFuture.addListener(
            {
                try {
                    val provider = cameraProviderFuture.get()
                    mCameraProvider = provider
                    val preview = Preview.Builder().build()
                    preview.setSurfaceProvider(view.surfaceProvider)
                    val imageCapture = ImageCapture.Builder().build()
                    mImageCapture = imageCapture
                    val selector = CameraSelector.Builder().requireLensFacing(lensFacing).build()
                    provider.unbindAll()
                    mCamera = provider.bindToLifecycle(fragment.viewLifecycleOwner, selector, preview, imageCapture)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            },
            ContextCompat.getMainExecutor(view.context)
        )
    }

    /**
     * This runs on the fragment's lifecycleScope, so when it is called from checkCapacityAndDone
     * it executes after the handoff has read capturedList.
     */
    private fun backChoiceCardView(clearData: Boolean) {
        fragment.lifecycleScope.launch {
            if (clearData) {
                capturedList.clear()
            }
            resetCaptureUi()
        }
    }

    companion object {
        private const val TAG = "CameraPreview_FV"

        /**
         * A null context counts as not granted.
         */
        private fun hasCameraPermission(context: Context?): Boolean {
            if (context == null) {
                return false
            }
            return XXPermissions.isGranted(context, "android.permission.CAMERA")
        }

        /**
         * JPEG quality 100 is used. The result is true when the stream opened and compress did not
         * throw. The stream is closed in finally, whatever the outcome.
         */
        private fun saveBitmap(bitmap: Bitmap, destinationFile: File): Boolean {
            var out: FileOutputStream? = null
            return try {
                out = FileOutputStream(destinationFile)
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                true
            } catch (e: Exception) {
                e.printStackTrace()
                LogHelper.error(TAG, "save-err", e)
                false
            } finally {
                try {
                    out?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }
}
