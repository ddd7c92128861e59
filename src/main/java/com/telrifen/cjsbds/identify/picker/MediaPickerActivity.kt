/*
 * Shows the device's images in a three-column grid with a folder filter, and hands a tapped image
 * back to the caller or on to a crop page. Images and folders are loaded only after the media
 * permissions are granted. Loading is started by the grant callbacks, in onCreate, and again on
 * every onResume through loadMedia. MediaPickerViewModel publishes folder and image lists through
 * LiveData, and the observers copy them wholesale into the two adapters. A tap runs through the
 * pickerAdapter lambda. In single-select mode it either returns the image at once or opens a crop
 * page for request 0x112, and a successful crop result is then forwarded back to the caller.
 */
package com.telrifen.cjsbds.identify.picker

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.ListPopupWindow
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.pellenor.manager.charging.permission.PermissionRequest
import com.hjq.permissions.XXPermissions
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.utils.ScannerApplicationUtils
import com.telrifen.cjsbds.databinding.AiMediaPickerActivityBinding
import com.telrifen.cjsbds.databinding.AiMediaPickerItemBinding
import com.telrifen.cjsbds.databinding.AiMediaPickerItemDirectoryBinding
import com.telrifen.cjsbds.identify.base.config.AIIdentifyConfig
import com.telrifen.cjsbds.identify.main.ClassifyActivity
import com.telrifen.cjsbds.identify.picker.data.PickerFolder
import com.telrifen.cjsbds.identify.picker.data.PickerInfo
import com.telrifen.cjsbds.identify.picker.vm.MediaPickerViewModel
import com.telrifen.cjsbds.permission.PermissionExtInfo
import com.telrifen.cjsbds.permission.PermissionHelper
import com.telrifen.cjsbds.permission.SettingDialogManager

class MediaPickerActivity : Hilt_MediaPickerActivity() {

    val viewModel: MediaPickerViewModel by viewModels()
    lateinit var viewBinding: AiMediaPickerActivityBinding
    /**
     * Holds the tapped items. In multi-select mode a second tap removes an item, and an item is
     * never added twice.
     */
    private val selectList by lazy {
        ArrayList<PickerInfo>()
    }
    var config: AIIdentifyConfig? = null
    private var pickerParam: MediaPicker.PickerParam? = null
    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity is started. On a grant it hides the permission prompt and starts the same load
     * as the other grant paths.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                viewBinding.permissionLayout.visibility = View.GONE
                viewBinding.permissionGroup.visibility = View.GONE
                viewModel.loadAllImages(this)
                loadingDialog.show()
            }
        }


    /**
     * Pixel height, set in onCreate from 40dp.
     */
    private var actionBarHeight = 0
    val pickerAdapter by lazy {
        MediaPickerAdapter { _, pickerInfo ->
            if (selectList.contains(pickerInfo) && pickerParam != null && pickerParam?.singleSelect != true) {
                selectList.remove(pickerInfo)
            } else {
                if (!selectList.contains(pickerInfo)) selectList.add(pickerInfo)
                // A missing pickerParam is treated as single-select.
                if (pickerParam == null || pickerParam?.singleSelect == true) {
                    // With no pickerParam, needCrop is not consulted and the crop branch is taken.
                    if (pickerParam != null && !pickerParam!!.needCrop) {
                        // Without cropping the picked picture goes back to the caller.
                        setResult(
                            Activity.RESULT_OK,
                            Intent().setData(pickerInfo.uri).putExtra("path", pickerInfo.imagePath)
                        )
                        finish()
                    } else {
                        // Falls back to ClassifyActivity when no crop page class is given,
                        // including when pickerParam is null.
                        val intent =
                            Intent(this@MediaPickerActivity, pickerParam?.cropPageCls ?: ClassifyActivity::class.java)
                        intent.putExtra("extra_source_file", pickerInfo.uri)
                        // Defaults to true unless the param explicitly sets cropResultReturn to
                        // false. A null param gives null != false, which is true.
                        val resultReturn = pickerParam?.cropResultReturn != false
                        intent.putExtra("extra_result_return", resultReturn)
                        startActivityForResult(intent, 0x112)
                    }

                }
            }
        }
    }

    private val folderFilterPopupWindow by lazy {
        ListPopupWindow(this)
    }
    val folderFilterAdapter by lazy {
        FolderFilterAdapter()
    }

    /**
     * Only delegates to the superclass.
     */
    override fun finish() {
        super.finish()
    }

    /**
     * Runs on each resume, so images load after the user grants access in system settings and
     * comes back. When permission was already granted at launch, both onCreate and this method
     * start a load.
     */
    private fun loadMedia() {
        if (XXPermissions.isGranted(
                this@MediaPickerActivity, PermissionHelper.getMediaPermissions()
            )
        ) {
            viewBinding.permissionLayout.visibility = View.GONE
            viewBinding.permissionGroup.visibility = View.GONE
            viewModel.loadAllImages(this@MediaPickerActivity)
            loadingDialog.show()

        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored, so the picker stays open after a crop is backed
        // out of.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            0x112 -> {
                // 裁剪的返回结果
                val path = data?.getStringExtra("path")
                // The result is forwarded only in single-select mode. The path comes from the crop
                // page's "path" extra and may be null if that extra is absent.
                if (pickerParam?.singleSelect == true) {
                    setResult(Activity.RESULT_OK, Intent().putExtra("path", path))
                    finish()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = AiMediaPickerActivityBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        // Null when the caller passed no param. The click handler then behaves as single-select
        // with cropping.
        pickerParam = intent.getParcelableExtra("extra_picker_param")

        actionBarHeight = UiUtils.dpToPx(this@MediaPickerActivity, 40f)
        viewBinding.toolBar.adjustForStatusBar()
        viewBinding.toolBar.setTitle(R.string.ai_picker_activity_media)
        viewBinding.recyclerView.layoutManager =
            GridLayoutManager(this@MediaPickerActivity, 3, RecyclerView.VERTICAL, false)
        viewBinding.recyclerView.addItemDecoration(SpaceItemDecoration(UiUtils.dpToPx(this@MediaPickerActivity, 3f)))
        viewBinding.recyclerView.adapter = pickerAdapter
        folderFilterPopupWindow.width = UiUtils.dpToPx(this, 150f)
        folderFilterPopupWindow.anchorView = viewBinding.folderFilterAnchor
        folderFilterPopupWindow.setAdapter(folderFilterAdapter)
        folderFilterPopupWindow.isModal = true
        folderFilterPopupWindow.setBackgroundDrawable(getDrawable(R.drawable.ai_filter_folder_bg))
        folderFilterPopupWindow.setDropDownGravity(Gravity.BOTTOM)
        // Applies the chosen folder to the view model, moves the checkmark, updates the label and
        // closes the popup. A folder whose path is "all" shows the localized "all" label instead
        // of its name.
        folderFilterPopupWindow.setOnItemClickListener { parent, view, position, _ ->
            val folder = folderFilterAdapter.filterInfos[position]
            viewModel.selectFolder(folder)
            folderFilterAdapter.selectedFolder = folder
            folderFilterAdapter.notifyDataSetChanged()
            viewBinding.tvFolderFilter.text =
                if (TextUtils.equals(
                        "all", folder.path
                    )
                ) getString(R.string.ai_picker_filter_all) else folder.folderName
            folderFilterPopupWindow.dismiss()
        }

        // Each emission replaces the whole folder list. Null is treated as empty.
        viewModel.pickerFolderListData.observe(this) { folders ->
            folderFilterAdapter.filterInfos.clear()
            folderFilterAdapter.filterInfos.addAll(folders ?: emptyList())
            folderFilterAdapter.notifyDataSetChanged()
        }

        // Any image list emission, null included, ends the loading dialog and replaces the whole
        // grid.
        viewModel.pickerListData.observe(this) { list ->
            loadingDialog.dismiss()
            pickerAdapter.dataList.clear()
            pickerAdapter.dataList.addAll(list ?: emptyList())
            pickerAdapter.notifyDataSetChanged()
        }
        viewBinding.tvFolderFilter.setOnClickListener {
            folderFilterPopupWindow.show()
        }
        val permissions = mutableListOf<String>()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions.add("android.permission.READ_MEDIA_IMAGES")
        } else {
            permissions.add("android.permission.READ_EXTERNAL_STORAGE")
        }
        if (!XXPermissions.isGranted(
                this@MediaPickerActivity, PermissionHelper.getMediaPermissions()
            )
        ) {
            // Builds one request per media permission. On denial a settings dialog appears: one of
            // its callbacks finishes the activity, the other opens the app's settings page.
            val permissionRequests = PermissionHelper.getMediaPermissions().map { permission ->
                PermissionRequest(
                    permission = permission,

                    onGrant = { },
                    onDeny = {
                        SettingDialogManager.showSettingDialog(this@MediaPickerActivity,{ finish() },{
                            ScannerApplicationUtils.openAppSettings(this@MediaPickerActivity)
                        })
                    }
                )
            }
            PermissionHelper.requestPermissions(
                context = this,
                permissions = permissionRequests,
                onAllGranted = {
                    // 所有权限授予成功
                    viewBinding.permissionLayout.visibility = View.GONE
                    viewBinding.permissionGroup.visibility = View.GONE
                    viewModel.loadAllImages(this)
                    loadingDialog.show()
                },
                dialogExtInfo = {
                    // 自定义对话框信息
                    PermissionExtInfo(
                        title = getString(R.string.ai_picker_permission_ext_title),
                        message = getString(R.string.ai_picker_permission_ext_tip)
                    )
                }
            )
        } else {
            // Permission is already held, so loading starts right away.
            viewBinding.permissionGroup.visibility = View.GONE
            viewModel.loadAllImages(this)
            loadingDialog.show()
        }
    }

    /**
     * Created on first use. The same instance is shown by every load path and dismissed by the
     * image list observer.
     */
    val loadingDialog by lazy {
        LoadingDialog(this)
    }

    override fun onResume() {
        super.onResume()
        loadMedia()
    }


    override fun onStart() {
        super.onStart()
    }

    /**
     * Spreads the gaps so that every item gets the same total horizontal inset. For example, with
     * spacing 9 and 3 spans, (3-1)*9/3 = 6. Left insets are then 0, 3 and 6 and right insets 6, 3
     * and 0, giving 9 between columns and 0 at the outer edges. Integer division truncates when
     * spacing is not a multiple of the span count.
     */
    private inner class SpaceItemDecoration(private val spacing: Int) :
        RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
        ) {
            val layoutParams = view.layoutParams as RecyclerView.LayoutParams
            val position = layoutParams.viewLayoutPosition
            val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
            // The column is taken from the layout position, which assumes every item spans exactly
            // one column.
            val spanIndex = (position % spanCount)
            val spaceBetweenItems = (spacing)
            val leftOffset = spanIndex * (spacing - (spanCount - 1) * spaceBetweenItems / spanCount)
            val topOffset = 0
            val rightOffset =
                ((spanCount - 1) * spaceBetweenItems / spanCount - leftOffset)
            // Every row, the last included, gets spacing below it and none above.
            val bottomOffset =
                spacing

            // 设置偏移量
            outRect.set(leftOffset, topOffset, rightOffset, bottomOffset)
        }
    }

    /**
     * ListView-style adapter for the folder popup. The activity mutates filterInfos and
     * selectedFolder directly, then calls notifyDataSetChanged.
     */
    class FolderFilterAdapter : BaseAdapter() {

        var selectedFolder: PickerFolder? = null
        val filterInfos: ArrayList<PickerFolder> by lazy {
            arrayListOf()
        }

        override fun getCount(): Int {
            return filterInfos.size
        }

        override fun getItem(position: Int): Any {
            return filterInfos[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * Reuses convertView when possible and keeps the binding in the view's tag, so a recycled
         * row is bound without searching for its views again.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val binding: ViewHolder
            val view: View
            if (convertView == null) {
                view = LayoutInflater.from(parent?.context).inflate(
                    R.layout.ai_media_picker_item_directory, null, false
                )
                binding = ViewHolder(AiMediaPickerItemDirectoryBinding.bind(view))
                view.tag = binding
            } else {
                view = convertView
                binding = view.tag as ViewHolder
            }
            val item = filterInfos[position]
            val selectFolder = selectedFolder
            binding.viewBinding.tvFolderName.text =
                item.folderName
            // The checkmark follows PickerFolder equality with the selected folder. INVISIBLE
            // keeps the icon's space, so the names stay aligned.
            binding.viewBinding.ivSelected.visibility =
                if (selectFolder != item) View.INVISIBLE else View.VISIBLE

            return view
        }

        private class ViewHolder(val viewBinding: AiMediaPickerItemDirectoryBinding)


    }

    /**
     * Image grid adapter. The activity fills dataList and notifies. Clicks report the adapter
     * position and its PickerInfo to onItemClick.
     */
    inner class MediaPickerAdapter(val onItemClick: (Int, PickerInfo) -> Unit) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val dataList by lazy {
            arrayListOf<PickerInfo>()
        }

        override fun getItemCount(): Int {
            return dataList.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val vh = holder as MediaPickerVH
            val info = dataList[position]
            vh.viewBinding.apply {
                // Glide.with(view) ties the request to that view, and loading into the same
                // ImageView again replaces any earlier request on it.
                Glide.with(image).`as`(Drawable::class.java).load(info.uri)
                    .centerCrop().into(image)

            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup, viewType: Int
        ): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.ai_media_picker_item, null, false)
            val binding = AiMediaPickerItemBinding.bind(view)
            val vh = MediaPickerVH(binding)
            // The listener is attached once per holder and reads the position at click time. It
            // skips NO_POSITION and positions that fall outside a list replaced since binding.
            view.setOnClickListener { _ ->
                val pos = vh.adapterPosition
                if (pos == RecyclerView.NO_POSITION || pos >= dataList.size) return@setOnClickListener
                onItemClick(pos, dataList[pos])
            }
            return vh
        }

    }

    /**
     * Only keeps the item binding so that onBindViewHolder can reach the image view.
     */
    class MediaPickerVH(val viewBinding: AiMediaPickerItemBinding) :
        RecyclerView.ViewHolder(viewBinding.root)
}
