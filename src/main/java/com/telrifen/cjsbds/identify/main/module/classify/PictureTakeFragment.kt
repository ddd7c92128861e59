package com.telrifen.cjsbds.identify.main.module.classify

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.FocusMeteringAction
import androidx.camera.view.PreviewView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import app.camera.listeners.PictureFragmentCallback
import app.camera.listeners.PictureTakeRunnable
import app.camera.listeners.PictureTakeTab
import app.camera.listeners.PictureTakeTouchListener
import com.pellenor.manager.charging.permission.PermissionRequest
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.databinding.AiFragmentPictureTakeBinding
import com.telrifen.cjsbds.identify.base.config.AIIdentifyConfig
import com.telrifen.cjsbds.identify.base.report.ReporterHelper
import com.telrifen.cjsbds.identify.camera.CameraManager
import com.telrifen.cjsbds.identify.main.ClassifyActivity
import com.telrifen.cjsbds.identify.camera.hasCameraPermission
import com.telrifen.cjsbds.identify.main.exception.NavigationException
import com.telrifen.cjsbds.identify.picker.MediaPicker
import com.telrifen.cjsbds.identify.picker.MediaPickerActivity
import com.telrifen.cjsbds.permission.PermissionHelper
import com.tencent.bugly.crashreport.CrashReport
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.ViewComponentManager
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * PictureTakeFragment是拍照功能使用的页面。页面包含[binding]的功能布局，使用AndroidEntryPoint的Hilt注解以支持注入。
 * 页面实现了相机拍照、从相册选择图片，并跳转到裁切页面。
 */

@AndroidEntryPoint
class PictureTakeFragment : Hilt_PictureTakeFragment() {
    /**
     * Binding AiFragmentPictureTakeBinding
     *
     */
    lateinit var binding: AiFragmentPictureTakeBinding

    /**
     * 识别菜单类型
     *
     * 导航的输入
     */
    var menuId: Int = 0

    /**
     * Camera manager 相机管理器CameraManager
     *
     */
    var cameraManager: CameraManager? = null

    /**
     * The picture chosen in the album (content uri and, when the picker knows it, its file path).
     */
    var selectedUri: Uri? = null
    var selectedPath: String? = null

    /**
     * Album picked 在相册选择标识
     *
     */
    var albumPicked: Boolean = false

    /**
     * Identify config 全局配置数据
     *
     */
    @Inject
    lateinit var identifyConfig: AIIdentifyConfig

    /**
     * Camera 相机运行授权连接器. After its first answer the stored flag "k_i_r_c_p" is false, so later
     * taps on the permission button run [requestCameraPermission] (which can lead to the settings).
     */
    val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), PictureFragmentCallback(this, 1))

    /** Swipe tracking of [PictureTakeTouchListener]: start (x, y) and latest (x, y) of a touch. */
    var lastTouchX = 0f
    var lastTouchY = 0f
    var lastFocusX = 0f
    var lastFocusY = 0f

    /** A horizontal swipe longer than this (px) moves the mode indicator. */
    val defaultFocusBoxSize: Float
        get() = resources.displayMetrics.density * 64

    /**
     * The album: the picker hands back the chosen picture; navigation to crop waits for onResume.
     */
    val albumLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val data = result.data
            if (result.resultCode == Activity.RESULT_OK && data != null) {
                selectedUri = data.data
                selectedPath = data.getStringExtra("path")
                albumPicked = true
                ReporterHelper.reportParam("other", "ima_select", getSourceName(menuId))
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AiFragmentPictureTakeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Object and counting have their own events. Other values go to classify_page_show.
        if (menuId == 0 || menuId == 6) {
            ReporterHelper.report("identify_pe_sw", null, ReporterHelper.Type.ALL)   //识别页面-识别拍照页面展示
        } else if (menuId == 1 || menuId == 7) {
            ReporterHelper.report("numeracy_pe_sw", null, ReporterHelper.Type.ALL)    //测量页面-识别拍照页面-展示
        } else {
            ReporterHelper.reportParam("show", "classify_page_show", getSourceName(menuId))
        }
        // Only after the first request (flag false) is the tip rechecked on every resume, so a
        // permission granted in the settings shows up.
        if (!identifyConfig.getBoolean("k_i_r_c_p", true)) {
            refreshCameraTip()
        }
        // The flag is cleared afterwards so each pick navigates once.
        if (albumPicked) {
            navigateToCrop(selectedUri ?: Uri.EMPTY, selectedPath ?: "", "album")
            albumPicked = false
        }
    }

    override fun onStop() {
        // Resets the icon to the off state with the white tint before the fragment stops.
        updateFlashIcon(false, true)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hilt fragments get a FragmentContextWrapper as context.
        cameraManager = context?.let {
            CameraManager(it as ViewComponentManager.FragmentContextWrapper, binding.aiPreview)
        }
        cameraManager?.let {
            // Tied to the view lifecycle, so the camera follows view creation and destruction.
            viewLifecycleOwner.lifecycle.addObserver(it)
        }
        binding.ivBack.setOnClickListener(PictureTakeClickListener(this, 0))
        binding.cameraPermissionButton.setOnClickListener(PictureTakeClickListener(this, 1))
        // 旋转
        binding.rotateButton.setOnClickListener(PictureTakeClickListener(this, 2))
        // 闪光灯
        binding.flashButton.setOnClickListener(PictureTakeClickListener(this, 3))
        // 读取相册
        binding.imageSourceButton.setOnClickListener(PictureTakeClickListener(this, 4))
        binding.pictureTakeButton.setOnClickListener {
            cameraManager?.takePicture({
                // A short white flash on the preview shows the capture.
                binding.aiPreview.post(PictureTakeRunnable(this, 0))
            }) { file, uri -> toCropFragment(file, uri, "camera") }
        }
        // The recognition modes; swiping the preview or tapping a tab changes menuId.
        binding.cameraIndicator.setTabs(
            listOf(
                R.string.ai_menu_multi, R.string.ai_menu_object, R.string.ai_menu_plant,
                R.string.ai_menu_animal, R.string.ai_menu_fruit, R.string.ai_menu_dishes
            ).map { PictureTakeTab(getString(it)) }
        )
        binding.cameraIndicator.setOnSelectedChangedListener(PictureFragmentCallback(this, 1))
        setTouchFocus(binding.aiPreview)
        //使用导航插件传递过来的页面参数用于区分页面所属菜单
        val menus = NavHostFragment.findNavController(this).graph.arguments["bundle"]?.defaultValue
        if (menus is Bundle)
            menuId = menus.getInt("menu")
        // The menu's tab (PictureFragmentCallback's order) is laid out centered and selected; any
        // other menu recognises objects.
        binding.cameraIndicator.setCurrentIndex(when (menuId) { 7 -> 0; 10 -> 2; 9 -> 3; 8 -> 4; 11 -> 5; else -> 1 })
        binding.tipText.text = getString(R.string.ai_take_tip_text, getString(R.string.app_name))
        // Runs whatever the stored flag says, so the tip is correct on first display.
        refreshCameraTip()
    }

    /**
     * Tap to focus (the frame shows for a second) and swipe to change the mode.
     */
    fun setTouchFocus(previewView: PreviewView) {
        val detector = GestureDetector(previewView.context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                val camera = cameraManager?.camera ?: return false
                val point = previewView.meteringPointFactory.createPoint(e.x, e.y)
                camera.cameraControl.startFocusAndMetering(FocusMeteringAction.Builder(point).build())
                binding.focusView.x = e.x - binding.focusView.width / 2f
                binding.focusView.y = e.y - binding.focusView.height / 2f
                binding.focusView.alpha = 1f
                binding.focusView.postDelayed(PictureTakeRunnable(this@PictureTakeFragment, 2), 1000)
                return true
            }
        })
        previewView.setOnTouchListener(PictureTakeTouchListener(detector, this))
    }

    /**
     * The camera request of the permission helper (used once the system dialog was answered):
     * a denial offers the app settings.
     */
    fun requestCameraPermission() {
        PermissionHelper.requestPermission(
            this,
            PermissionRequest(Manifest.permission.CAMERA, onGrant = {
                refreshCameraTip()
                cameraManager?.bindCamera()
            }, onDeny = { refreshCameraTip() })
        )
    }

    /**
     * Opens the media picker for one picture without cropping; it hands the picture back.
     */
    fun openAlbum() {
        val context = context ?: return
        val intent = Intent(context, MediaPickerActivity::class.java)
        intent.putExtra(
            "extra_picker_param",
            MediaPicker.PickerParam(-1, 1, 1, false, false, true, false, ClassifyActivity::class.java)
        )
        albumLauncher.launch(intent)
    }

    fun navigateToCrop(uri: Uri, imagePath: String, photoFrom: String) {
        // Any navigation failure is reported to Bugly and swallowed, which leaves the user on this
        // page.
        try {
            //通过导航控制器跳转到裁剪页面
            val action = ActionPictureTakeFragmentToCropFragment(menuId, imagePath, uri, photoFrom)
            findNavController().navigate(action)
        } catch (e: Exception) {
            CrashReport.postCatchedException(NavigationException("nav_to_crop", e))
        }
    }

    /**
     * To crop fragment方法将拍照完成后的照片文件打包成uri分享给裁切页面用于展示和数据加载
     *
     * @param photoFile
     * @param imageUri
     */
    fun toCropFragment(photoFile: File?, imageUri: Uri?, photoFrom: String) {
        // The capture callback runs on the camera thread; navigation runs on the main thread and
        // not after destruction.
        lifecycleScope.launch {
            val imagePath = photoFile?.absolutePath ?: ""
            val loadUri = imageUri ?: Uri.EMPTY
            navigateToCrop(loadUri, imagePath, photoFrom)
        }
    }

    /**
     * 刷新授权提示信息方法检查是否缺少相机权限，如果缺少需要显示提示信息
     *
     */
    fun refreshCameraTip() {
        // Does nothing while detached from a context.
        context?.let {
            if (hasCameraPermission(it)) {
                binding.permissionTip.visibility = View.GONE
            } else {
                binding.permissionTip.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 调整闪光灯按钮UI方法
     *
     * @param fakeChange
     * @param flashOn
     */
    fun updateFlashIcon(
        flashOn: Boolean,
        fakeChange: Boolean
    ) {
        // When fakeChange is true, the tint is white and the icon follows flashOn. When false, the
        // icon is the grey off icon whatever flashOn is.
        if (fakeChange) {
            binding.flashButton.imageTintList = ColorStateList.valueOf(Color.WHITE)
            if (flashOn) {
                binding.flashButton.setImageResource(R.drawable.ic_camera_flash_open)
            } else {
                binding.flashButton.setImageResource(R.drawable.ic_camera_flash_close)
            }
        } else {
            binding.flashButton.setImageResource(R.drawable.ic_camera_flash_close)
            binding.flashButton.imageTintList = ColorStateList.valueOf(0xff6a6a6a.toInt())
        }
    }

    companion object {
        val TAG: String = PictureTakeFragment::class.java.simpleName

        /**
         * Report value for each menu: the older ids 0 to 5 and the home menu's 6 to 11 (6 object,
         * 7 counting, 8 fruit, 9 animal, 10 plant, 11 dishes). Other values report unknown.
         */
        fun getSourceName(menu: Int) = when (menu) {
            0, 6 -> "identify"
            1, 7 -> "numeracy"
            2, 8 -> "fruit"
            3, 9 -> "animal"
            4, 10 -> "plant"
            5, 11 -> "dishes"
            else -> "unknown"
        }
    }
}
