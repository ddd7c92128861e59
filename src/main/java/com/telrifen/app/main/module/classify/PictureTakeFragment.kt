package com.telrifen.app.main.module.classify

import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.camera.view.PreviewView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.telrifen.app.R
import com.telrifen.cjsbds.base.report.ReporterHelper
import com.telrifen.cjsbds.camera.CameraManager
import com.telrifen.cjsbds.camera.CameraPermissionUtil
import com.telrifen.cjsbds.main.exception.NavigationException
import com.tencent.bugly.crashreport.CrashReport
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.ViewComponentManager
import databinding.FragmentPictureTakeBinding
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.launch
import navigation.NavControllerHelper
import permission.RequestPermissionContract
import picker.PickerInfo
import app.settings.IdentifyConfig
import views.ViewFinder

/**
 * PictureTakeFragment是拍照功能使用的页面。页面包含[binding]的功能布局，使用AndroidEntryPoint的Hilt注解以支持注入。
 * 页面实现了相机拍照、从相册选择图片，并跳转到裁切页面。
 */

@AndroidEntryPoint
class PictureTakeFragment : Fragment() {
    /**
     * Binding FragmentPictureTakeBinding
     *
     */
    lateinit var binding: FragmentPictureTakeBinding

    /**
     * 识别菜单类型
     *
     * 导航的输入
     */
    var menu: Int = 0

    /**
     * Camera manager 相机管理器CameraManager
     *
     */
    var cameraManager: CameraManager? = null

    /**
     * Selected picker info 相册图片数据PickerInfo
     *
     */
    var selectedPickerInfo: PickerInfo? = null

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
    lateinit var identifyConfig: IdentifyConfig

    /**
     * Camera 相机运行授权连接器,确认授权后回调执行[CameraPermissionCallback]
     *
     */
    val activityLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(RequestPermissionContract(), CameraPermissionCallback(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, so the container's layout params are not applied; the
        // Fragment framework adds the returned view itself.
        val view = inflater.inflate(R.layout.fragment_picture_take, null, false)
        // 依次查找布局中的控件，缺少时抛出异常并给出缺少的ID
        var missingId = R.id.permission_tip
        val permissionTip = ViewFinder.findChildViewById(missingId, view) as ConstraintLayout?
        if (permissionTip != null) {
            missingId = R.id.permission_tip_text
            if (ViewFinder.findChildViewById(missingId, view) as TextView? != null) {
                missingId = R.id.camera_permission_button
                val cameraPermissionButton = ViewFinder.findChildViewById(missingId, view) as TextView?
                if (cameraPermissionButton != null) {
                    missingId = R.id.picture_take_card
                    if (ViewFinder.findChildViewById(missingId, view) as CardView? != null) {
                        missingId = R.id.tip_text
                        val tipText = ViewFinder.findChildViewById(missingId, view) as TextView?
                        if (tipText != null) {
                            missingId = R.id.ai_preview
                            val aiPreview = ViewFinder.findChildViewById(missingId, view) as PreviewView?
                            if (aiPreview != null) {
                                missingId = R.id.image_source_button
                                val imageSourceButton = ViewFinder.findChildViewById(missingId, view) as ImageView?
                                if (imageSourceButton != null) {
                                    missingId = R.id.rotate_button
                                    val rotateButton = ViewFinder.findChildViewById(missingId, view) as ImageView?
                                    if (rotateButton != null) {
                                        missingId = R.id.flash_button
                                        val flashButton = ViewFinder.findChildViewById(missingId, view) as ImageView?
                                        if (flashButton != null) {
                                            missingId = R.id.picture_take_button
                                            val pictureTakeButton =
                                                ViewFinder.findChildViewById(missingId, view) as ImageView?
                                            if (pictureTakeButton != null) {
                                                missingId = R.id.album_text
                                                if (ViewFinder.findChildViewById(missingId, view) as TextView? != null) {
                                                    // Reached only when all ten lookups succeed.
                                                    // permission_tip_text, picture_take_card and
                                                    // album_text are checked but not passed to the
                                                    // binding. The root cast fails if the layout root is
                                                    // not a ConstraintLayout.
                                                    binding = FragmentPictureTakeBinding(
                                                        view as ConstraintLayout,
                                                        permissionTip,
                                                        cameraPermissionButton,
                                                        tipText,
                                                        aiPreview,
                                                        imageSourceButton,
                                                        rotateButton,
                                                        flashButton,
                                                        pictureTakeButton
                                                    )
                                                    return view
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached after the first failed lookup. missingId still holds that view's ID, so the
        // message names it.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onResume() {
        super.onResume()
        // menu is read from the navigation graph in onViewCreated, which runs before the first
        // onResume. Values 0 and 1 have their own events. Other values go to classify_page_show,
        // and 2 reports fruit, the same as sourceName(2).
        if (menu == 0) {
            ReporterHelper.report(
                "identify_pe_sw",
                null,
                ReporterHelper.Type.ALL
            )   //识别页面-识别拍照页面展示
        } else if (menu == 1) {
            ReporterHelper.report(
                "numeracy_pe_sw",
                null,
                ReporterHelper.Type.ALL
            )    //测量页面-识别拍照页面-展示
        } else {
            if (menu == 2)
                ReporterHelper.reportKeyValue("show", "classify_page_show", "fruit")
            else
                ReporterHelper.reportKeyValue("show", "classify_page_show", sourceName(menu))
        }
        // A missing key counts as true. Only when the stored flag is false is the permission tip
        // rechecked on every resume, so a permission granted while away shows up.
        val flagPermission = identifyConfig.preferences.getBoolean(
            identifyConfig.registrationCodeKey,
            true
        )
        if (!flagPermission) {
            refreshCameraTip()
        }
        // ImageSelectedAction sets albumPicked while the picker is open, and navigation waits
        // until this fragment resumes. Missing picker data gives an empty path and Uri.EMPTY. The
        // flag is cleared afterwards so each pick navigates once. navigateToCrop catches its own
        // errors, so the clear always runs.
        if (albumPicked) {
            val imagePath = if (selectedPickerInfo != null) {
                selectedPickerInfo!!.imagePath ?: ""
            } else {
                ""
            }
            val loadUri = if (selectedPickerInfo != null) {
                selectedPickerInfo!!.uri ?: Uri.EMPTY
            } else {
                Uri.EMPTY
            }
            navigateToCrop(loadUri, imagePath, "album")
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
        // Hilt fragments get a FragmentContextWrapper as context; any other context fails this
        // cast. With no context, cameraManager stays null and no observer is added.
        cameraManager = context?.let {
            CameraManager(it as ViewComponentManager.FragmentContextWrapper, binding.aiPreview)
        }
        cameraManager?.let {
            // Tied to the view lifecycle, not the fragment's, so the camera follows view creation
            // and destruction.
            viewLifecycleOwner.lifecycle.addObserver(it)
        }
        binding.permissionTip.setOnClickListener(PermissionTipClickListener())
        binding.cameraPermissionButton.setOnClickListener(CameraPermissionClickListener(this))
        binding.pictureTakeButton.setOnClickListener(PictureTakeEffectClickListener(this))
        // 旋转
        binding.rotateButton.setOnClickListener(RotateCameraClickListener(this))
        // 闪光灯
        binding.flashButton.setOnClickListener(FlashToggleClickListener(this))
        // 读取相册
        binding.imageSourceButton.setOnClickListener(ImageSourceClickListener(0, this))
        //使用导航插件传递过来的页面参数用于区分页面所属菜单
        val menus = NavHostFragment.findNavController(this).graph.arguments["bundle"]?.defaultValue
        if (menus is Bundle)
            menu = menus.getInt("menu")
        binding.tipText.text = getString(
            R.string.identify__tip_text,
            getString(R.string.app_name)
        )
        // Runs whatever the stored flag says, so the tip is correct on first display.
        refreshCameraTip()
    }

    fun navigateToCrop(uri: Uri, imagePath: String, photoFrom: String) {
        // Any navigation failure is reported to Bugly and swallowed, which leaves the user on this
        // page.
        try {
            val navController = NavControllerHelper.findNavController(
                this
            )
            //通过导航控制器跳转到裁剪页面
            val action = PictureTakeToCropAction(menu, imagePath, uri, photoFrom)
            navController.navigate(action)
        } catch (e: Exception) {
            CrashReport.postCatchedException(
                NavigationException(
                    "nav_to_crop",
                    e
                )
            )
        }
    }

    /**
     * To crop fragment方法将拍照完成后的照片文件打包成uri分享给裁切页面用于展示和数据加载
     *
     * @param photoFile
     * @param imageUri
     */
    fun toCropFragment(photoFile: File?, imageUri: Uri?, photoFrom: String) {
        // lifecycleScope runs on the main thread and is cancelled when the fragment is destroyed.
        // Navigation therefore runs on the main thread and not after destruction.
        lifecycleScope.launch {
            // A null file or URI becomes an empty path or Uri.EMPTY, and the crop page receives
            // both.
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
            if (CameraPermissionUtil.hasPermission(it)) {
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
            binding.flashButton.imageTintList = ColorStateList.valueOf(0xffffffff.toInt())
            if (flashOn) {
                binding.flashButton.setImageResource(R.drawable.ic_flash_on_24)
            } else {
                binding.flashButton.setImageResource(R.drawable.ic_flash_off_24)
            }
        } else {
            binding.flashButton.setImageResource(R.drawable.ic_flash_off_24)
            binding.flashButton.imageTintList = ColorStateList.valueOf(0xff6a6a6a.toInt())
        }
    }

    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
    }

    companion object {
        val TAG: String = Companion::class.java.simpleName

        /**
         * Report value for each menu. Values outside 0 to 5 report unknown.
         */
        fun sourceName(menu: Int) = when (menu) {
            0 -> "identify"
            1 -> "numeracy"
            2 -> "fruit"
            3 -> "animal"
            4 -> "plant"
            5 -> "dishes"
            else -> "unknown"
        }
    }
}
