/*
 * Shows the device's images in a three-column grid, lets the user narrow them by folder through a
 * popup list, and reports taps to a caller through a callback held in the companion object.
 * Display waits on the read-images permission: when it is missing a permission layout is shown,
 * and once it is granted the view model is asked to load media while a loading dialog stays up.
 * The view model's folderList and mediaList LiveData fill the two adapters. A tap adds the item to
 * selectList; in single-select mode pickCallback then decides whether the activity stays open. The
 * permission check and load run again on every onResume.
 */
package com.telrifen.media.picker

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.ListPopupWindow
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.telrifen.app.R
import com.widget.storin.picker.data.PickerFolder
import com.widget.storin.picker.vm.MediaPickerViewModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.FolderItemBinding
import databinding.MediaPickerBinding
import databinding.PickerItemBinding
import media.PickerInfo
import app.settings.IdentifyConfig
import javax.inject.Inject

@AndroidEntryPoint
class MediaPickerActivity : Hilt_MediaPickerActivity() {
    @Inject
    lateinit var repository: IdentifyConfig
    private lateinit var binding: MediaPickerBinding
    private val viewModel: MediaPickerViewModel by viewModels()
    private var padding = 0
    private var selectedInfo: PickerInfo? = null
    /**
     * Accumulates tapped items across the session. Items are only added, and the contains check
     * keeps an equal item from being listed twice.
     */
    private val selectList by lazy { ArrayList<PickerInfo>() }
    private val pickerAdapter by lazy {
        PickerAdapter { _, item ->
            if (!selectList.contains(item)) {
                selectList.add(item)
            }
            selectedInfo = item
            // Closes the picker unless the callback returns exactly true, so a false result or a
            // null pickCallback both finish. Without single-select mode a tap only records the
            // item.
            if (pickerParam?.isSingleSelect() == true &&
                pickCallback?.invoke(selectList, selectedInfo, true) != true
            ) {
                finish()
            }
        }
    }
    private var pickerParam: MediaPicker.PickerParam? = null
    private val folderFilterPopup by lazy {
        ListPopupWindow(
            this
        )
    }
    private val folderFilterAdapter by lazy { FolderFilterAdapter() }
    /**
     * Shown just before each loadMedia call and dismissed by the mediaList observer when results
     * arrive.
     */
    private val loadingDialog by lazy { LoadingDialog(this) }

    /**
     * The companion callback outlives this activity, so it is cleared on close; a caller must
     * assign pickCallback again before opening the picker next time.
     */
    override fun finish() {
        super.finish()
        pickCallback = null
    }

    /**
     * Re-reads the permission state and, if granted, hides both hint layouts and starts a fresh
     * load. It is called from onResume and from the permission result, so every return to the
     * screen reloads the media.
     */
    private fun checkPermission() {
        val readPermission = ArrayList<String>()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            readPermission.add(Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            // 读取存储权限
            readPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        binding.permissionTip.text = getString(
            R.string.permission_not_grante,
            getString(R.string.picker_photos)
        )
        binding.permissionLayout.visibility = View.VISIBLE
        if (ContextCompat.checkSelfPermission(
                this,
                readPermission[0]
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            binding.permissionLayout.visibility = View.VISIBLE
        } else {
            binding.permissionLayout.visibility = View.GONE
            binding.hintGroup.visibility = View.GONE
            viewModel.loadMedia(this)
            loadingDialog.show()
        }
    }

    /**
     * Registered as a property initializer so the launcher exists before the activity reaches
     * STARTED, which registerForActivityResult requires. The granted flag is ignored because
     * checkPermission reads the state itself.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            checkPermission()
        }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) {
            return
        }
        // On a successful 274 result, single-select mode applies the same keep-open-or-finish rule
        // as a grid tap, using the current selectList and selectedInfo.
        if (requestCode == 274) {
            data?.getStringExtra("path")
            if (pickerParam?.isSingleSelect() == true) {
                if (pickCallback?.invoke(selectList, selectedInfo, true) != true) {
                    finish()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MediaPickerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // May be null when the extra is absent; every isSingleSelect check then fails and taps
        // only collect items.
        pickerParam = intent.getParcelableExtra("extra_picker_param")
        padding = DensityUtil.dpToPx(this, 40)
        binding.toolBar.ivClose()
        binding.toolBar.setTitle(R.string.picker_title)
        // GridSpacingDecoration reads this span count of 3 to find each item's column.
        binding.recyclerView.layoutManager = GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false)
        binding.recyclerView.addItemDecoration(GridSpacingDecoration(DensityUtil.dpToPx(this, 3)))
        binding.recyclerView.adapter = pickerAdapter

        /*  folder filter popup  */
        folderFilterPopup.width = DensityUtil.dpToPx(this, 150)
        folderFilterPopup.anchorView = binding.folderAnchor
        folderFilterPopup.setAdapter(folderFilterAdapter)
        folderFilterPopup.isModal = true // 设置是否是模式
        folderFilterPopup.setBackgroundDrawable(getDrawable(R.drawable.ic_shape_popup_menu_background))
        folderFilterPopup.setDropDownGravity(Gravity.BOTTOM)
        folderFilterPopup.setOnItemClickListener { _, _, index, _ ->
            val filterInfo = folderFilterAdapter.filterInfos[index]
            // Picking the folder that is already selected returns early and leaves the popup open.
            if (filterInfo == folderFilterAdapter.selectedFolder) {
                return@setOnItemClickListener
            }
            folderFilterAdapter.selectedFolder = filterInfo
            binding.folderButton.text = filterInfo.getName()
            folderFilterPopup.dismiss()
            viewModel.setSelectedFolder(filterInfo)
        }
        /*  end  */

        viewModel.folderList.observe(this) {
            folderFilterAdapter.filterInfos.clear()
            folderFilterAdapter.filterInfos.addAll(it)
            folderFilterAdapter.notifyDataSetChanged()
        }

        // An empty result disables the folder anchor and shows the empty hint; any items enable
        // the anchor and hide the hint.
        viewModel.mediaList.observe(this) {
            loadingDialog.dismiss()
            pickerAdapter.dataList.clear()
            pickerAdapter.dataList.addAll(it)
            pickerAdapter.notifyDataSetChanged()
            if (pickerAdapter.dataList.size > 0) {
                binding.folderAnchor.isEnabled = true
                binding.hintGroup.visibility = View.GONE
            } else {
                binding.folderAnchor.isEnabled = false
                binding.hintGroup.visibility = View.VISIBLE
            }
        }

        binding.folderButton.setOnClickListener {
            if (folderFilterPopup.isShowing) {
                folderFilterPopup.dismiss()
            } else {
                folderFilterPopup.show()
            }
        }

        // On Android 13 and later READ_MEDIA_IMAGES is requested, otherwise READ_EXTERNAL_STORAGE.
        // Only the single entry at index 0 is checked or launched.
        val readPermission = ArrayList<String>()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            readPermission.add(Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            readPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        if (ContextCompat.checkSelfPermission(
                this,
                readPermission[0]
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            binding.hintText.text = getString(
                R.string.permission_not_grante,
                getString(R.string.picker_photos)
            )
            // Both buttons start the same request; its result goes to checkPermission.
            binding.grantButton.setOnClickListener {
                permissionLauncher.launch(readPermission[0])
            }
            binding.permissionLayout.visibility = View.VISIBLE
            binding.permissionButton.setOnClickListener {
                permissionLauncher.launch(readPermission[0])
            }
        } else {
            binding.hintGroup.visibility = View.GONE
            viewModel.loadMedia(this)
            loadingDialog.show()
        }
    }

    override fun onStart() {
        super.onStart()
    }

    companion object {
        /**
         * Invoked with the accumulated list, the latest tapped item and true. Returning true keeps
         * the picker open; anything else lets single-select mode finish it.
         */
        var pickCallback: ((list: List<PickerInfo>?, selectedItem: PickerInfo?, isComplete: Boolean) -> Boolean)? =
            null
        var resumeCallback: (() -> Unit)? = null  // 返回页面
    }

    override fun onResume() {
        super.onResume()
        // Runs the caller's resume hook before the permission check and possible reload.
        resumeCallback?.invoke()
        checkPermission()
    }

    /**
     * Its dataList is filled only by the mediaList observer, and the click handler receives the
     * tapped position and item.
     */
    inner class PickerAdapter(
        private val onItemClick: ((position: Int, item: PickerInfo) -> Unit)?,
    ) : RecyclerView.Adapter<PickerViewHolder>() {
        val dataList by lazy { ArrayList<PickerInfo>() }

        override fun getItemCount(): Int = dataList.size

        override fun onBindViewHolder(holder: PickerViewHolder, position: Int) {
            val binding = holder.binding
            dataList[position].let {
                Glide.with(binding.cover).load(it.imagePath).centerCrop().into(binding.cover)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PickerViewHolder {
            val binding = PickerItemBinding.bind(
                LayoutInflater.from(parent.context).inflate(R.layout.picker_item, null, false)
            )
            val holder = PickerViewHolder(binding)
            // The listener is set once per holder and reads adapterPosition at click time, so a
            // recycled holder reports its current item. NO_POSITION (a holder being removed or not
            // yet laid out) is ignored.
            binding.root.setOnClickListener {
                val adapterPosition = holder.adapterPosition
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return@setOnClickListener
                }
                onItemClick?.invoke(adapterPosition, dataList[adapterPosition])
            }
            return holder
        }
    }

    /**
     * Backs the folder popup. selectedFolder is compared by equality with each row to place the
     * check icon.
     */
    class FolderFilterAdapter : BaseAdapter() {
        val filterInfos by lazy { ArrayList<PickerFolder>() }
        var selectedFolder: PickerFolder? = null

        inner class FolderViewHolder(val binding: FolderItemBinding)

        override fun getCount(): Int = filterInfos.size

        override fun getItem(position: Int): Any = filterInfos[position]

        override fun getItemId(position: Int): Long = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            var convertView = convertView
            val holder: FolderViewHolder
            // Reuses a recycled row by reading the holder stored in its tag; a new row is inflated
            // and tagged only when convertView is null.
            if (convertView == null) {
                val binding =
                    FolderItemBinding.bind(
                        LayoutInflater.from(parent?.context).inflate(
                            R.layout.folder_item,
                            null,
                            false
                        )
                    )
                convertView = binding.root
                holder = FolderViewHolder(binding)
                convertView.tag = holder
            } else {
                holder = convertView.tag as FolderViewHolder
            }
            val binding = holder.binding
            val filterInfo = filterInfos[position]
            binding.folderName.text = filterInfo.getName()
            // INVISIBLE rather than GONE keeps the icon's space, so unselected rows stay the same
            // width as the selected row.
            binding.selectedIcon.visibility =
                if (filterInfo == selectedFolder) View.VISIBLE else View.INVISIBLE
            return convertView!!
        }
    }

    class PickerViewHolder(val binding: PickerItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Gives every item the same total horizontal inset so columns stay equal in width, while the
     * gap between neighbouring columns adds up to spacing.
     */
    inner class GridSpacingDecoration(
        /**
         * item 之间间距
         */
        private val spacing: Int
    ) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            /*1.获取Item 所在位置*/
            val parems: RecyclerView.LayoutParams =
                view.layoutParams as RecyclerView.LayoutParams
            // The value from parems.a() is used as the item position; its remainder by spanCount
            // picks the column.
            val position = parems.a()
            /*2.获取RecyclerView.Adapter 的 所有Item数量*/
            parent.adapter?.itemCount
            /*3.获取LayoutManager 设置 spanCount 的数量*/
            val spanCount =
                if (parent.layoutManager is GridLayoutManager) (parent.layoutManager as GridLayoutManager).spanCount else 1
            // 每个 item 分到的左右间距之和，按列依次向右平移
            val itemSpacing = (spanCount - 1) * spacing / spanCount
            val left = (spacing - itemSpacing) * (position % spanCount)
            val right = itemSpacing - left
            // No top inset is added, so the bottom inset alone separates rows.
            outRect.set(left, 0, right, spacing)
        }
    }
}
