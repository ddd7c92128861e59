/*
 * Drives the screen that lists one directory's documents and folders. onViewCreated reads the
 * directory path from the fragment arguments, wires the list and every menu button, and asks the
 * view model for the directory's name and items. Item picks and select-all change the selection
 * kept in the view model, and onSelectedChanged then switches between the title bar and the
 * selection bar and enables share and rename. Export and share flows first pass
 * tryRequestWritePermission, then open a DocumentShareDialog and let the view model export, ending
 * in onExportEnd. EventBus messages received between onCreate and onDestroy trigger reLoadData.
 */
package com.telrifen.cjsbds.ixrozo.document.target

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding

import com.ixrozo.pay.ui.LoadingProgressDialog
import com.pellenor.manager.charging.permission.PermissionRequest
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.bean.DocumentFileBean
import com.telrifen.cjsbds.ixrozo.dialog.RenameDialog
import com.telrifen.cjsbds.ixrozo.dialog.share.DocumentShareBean
import com.telrifen.cjsbds.ixrozo.dialog.share.DocumentShareDialog
import com.telrifen.cjsbds.ixrozo.document.ExportImgExcelCallback
import com.telrifen.cjsbds.ixrozo.widget.adapter.itembinder2.IViewItemTypeCallback
import androidx.fragment.app.FragmentActivity
import com.talmevan.kitcommon.utils.showToast
import com.telrifen.cjsbds.ixrozo.document.ItemDocumentBinder
import com.telrifen.cjsbds.ixrozo.document.ItemDocumentDirBinder
import com.telrifen.cjsbds.ixrozo.eventbus.Event
import com.telrifen.cjsbds.ixrozo.eventbus.EventEmptyMsg
import com.telrifen.cjsbds.ixrozo.eventbus.EventMsg
import com.telrifen.cjsbds.ixrozo.widget.adapter.itembinder2.ItemAdapter
import com.telrifen.cjsbds.ixrozo.widget.adapter.itembinder2.ItemViewHolder
import com.telrifen.cjsbds.ixrozo.widget.adapter.itembinder2.Register
import com.telrifen.cjsbds.databinding.FragmentShowTargetDirectoryLayoutBinding
import com.telrifen.cjsbds.permission.PermissionHelper
import com.talmevan.kitcommon.base.FragmentView
import com.talmevan.kitcommon.log.LogHelper
import com.talmevan.kitcommon.utils.ResourceUtil
import com.talmevan.kitcommon.utils.UiRunner
import com.talmevan.kitcommon.utils.noFastClick

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ShowTargetDirectoryFragmentView : FragmentView() {
    /**
     * Set in inflateBinding and reached through safe calls everywhere else, so a click or callback
     * that arrives without a binding leaves the views untouched.
     */
    var binding: FragmentShowTargetDirectoryLayoutBinding?= null
    /**
     * Filled in onViewCreated from the fragment arguments and reused by every reload of the list.
     */
    private var mCurrentTargetPath = ""
    val currentTargetPath: String
        get() = mCurrentTargetPath
    /**
     * Holds untyped items, so the code here always filters with
     * filterIsInstance<DocumentFileBean>() before reading selection or paths, and other item types
     * are skipped.
     */
    val mItemAdapter by lazy {
        ItemAdapter<Any>()
    }
    /**
     * Null when no view model is attached; then every vm?. call below does nothing, including the
     * callbacks that fill the list and hide the loading dialog.
     */
    private val vm: ShowTargetDirectoryFragmentVM?
        get() = viewModel as ShowTargetDirectoryFragmentVM?
    /** The folder screen's model (current folder and folder changes), shared by its fragments. */
    val activityViewModel: ShowTargetDirectoryActivityVM?
        get() = fragment.activity?.let { ViewModelProvider(it)[ShowTargetDirectoryActivityVM::class.java] }
    var popupWindow: PopupWindow?= null
    /**
     * Created inside showLoadingDialog's posted block and dismissed by hideLoadingDialog, which
     * both go through this field.
     */
    var loadingDialog: LoadingProgressDialog?= null

    /**
     * Keeps the inflated binding in the field before returning it, so later methods reach the same
     * views.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        binding = FragmentShowTargetDirectoryLayoutBinding.inflate(inflater, container, false)
        return binding!!
    }

    override fun onViewCreated(owner: LifecycleOwner) {
        super.onViewCreated(owner)
        mCurrentTargetPath = fragment.arguments?.getString("fragment_directory_path")?: ""
        LogHelper.i(TAG, "mCurrentTargetPath = $mCurrentTargetPath")
        binding?.ivBack?.noFastClick {
            fragment.activity?.onBackPressed()
        }
        binding?.recyclerView?.also { view ->
            view.layoutManager = LinearLayoutManager(view.context).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            val documentBinder = ItemDocumentBinder()
            val docDirBinder = ItemDocumentDirBinder()
            // DocumentFileBean is bound by either binder, picked per item
            mItemAdapter.unregisterType(DocumentFileBean::class.java)
            val register = Register(mItemAdapter.typePools)
            register.targetClass = DocumentFileBean::class.java
            register.addBinders(documentBinder, docDirBinder)
            // Picks the binder by layout id per item: a bean with isDir true gets docDirBinder's
            // layout, and any other bean gets documentBinder's layout.
            register.registerTypeCallback(IViewItemTypeCallback<DocumentFileBean> { item ->
                if (item.isDir) docDirBinder.layoutId else documentBinder.layoutId
            })
            mItemAdapter.setOnItemListener(ShowTargetDirectoryItemListener(this))
            binding?.recyclerView?.adapter = mItemAdapter
        }
        binding?.tvCancel?.noFastClick {
            reLoadData()
        }
        binding?.tvSelectAll?.noFastClick {
            // Directories are left out. The view model is told to select all, then only
            // non-directory beans are marked and passed on, so 3 files and 2 folders give a count
            // of 3.
            vm?.updateAllDocumentSelectedStatus(true) {
                val allList = mItemAdapter.items.filterIsInstance<DocumentFileBean>().filter { !it.isDir }
                allList.forEach { it.isSelected = true }
                onSelectedChanged(allList) {
                    mItemAdapter.notifyDataSetChanged()
                }
            }
        }
        binding?.llExportPicture?.noFastClick {
            val activity = fragment.activity ?: return@noFastClick
            tryRequestWritePermission {
                // The onShare callback is a no-op here. Export starts at once with the loading
                // state shown, without waiting for a pick in the dialog.
                val dialog = shareDialog(activity) { _, _ -> }
                dialog.show()
                dialog.showLoading()
                exportSinglePicture(dialog)
            }
        }
        binding?.llExportExcel?.noFastClick {
            val activity = fragment.activity ?: return@noFastClick
            tryRequestWritePermission {
                val dialog = shareDialog(activity) { _, _ -> }
                dialog.show()
                dialog.showLoading()
                // Only items whose isSelected is true are exported. The dialog is passed along so
                // ExportImgExcelCallback can report the result in it.
                exportImgExcel(mItemAdapter.items.filterIsInstance<DocumentFileBean>().filter { it.isSelected }, dialog)
            }
        }
        binding?.llShare?.noFastClick {
            val activity = fragment.activity ?: return@noFastClick
            tryRequestWritePermission {
                // Unlike the two export buttons, nothing is exported until a type is picked in the
                // dialog, which then calls exportLongPicture with that type.
                val dialog = shareDialog(activity) { sharingDialog, type ->
                    exportLongPicture(sharingDialog, type)
                }
                dialog.show()
            }
        }
        binding?.llRename?.noFastClick {
            // singleOrNull yields null for zero or for several selected items, so the rename
            // dialog opens only when exactly one is selected.
            mItemAdapter.items.filterIsInstance<DocumentFileBean>()
                .singleOrNull { it.isSelected }
                ?.also { showRenameDialog(it) }
        }
        binding?.llDelete?.noFastClick(DeleteClickListener(this))
        binding?.llMove?.noFastClick(MoveClickListener(this))
        showLoadingDialog()
        // The loading dialog shown just before is hidden only from this callback, once the title
        // and items have arrived.
        vm?.findByTargetPath(mCurrentTargetPath) { name, list ->
            binding?.tvTitle?.text = name
            // replaceItems gets a fresh ArrayList copy of the list the view model passed.
            mItemAdapter.replaceItems(ArrayList<Any>(list))
            hideLoadingDialog()
        }
    }

    fun bindItemChildViews(viewHolder: ItemViewHolder) {
        // findCachedView may give null for a layout without this view, so each click is wired only
        // when its view is found.
        val ivMore = viewHolder.findCachedView(R.id.iv_open) as ImageView?
        LogHelper.i(TAG, "ivMore null = ${ivMore == null}")
        ivMore?.noFastClick {
            // The item is read when clicked, not when bound, so a recycled holder renames the bean
            // it shows now. A non-document item is ignored.
            val item = viewHolder.item as? DocumentFileBean ?: return@noFastClick
            showRenameDialog(item)
        }
        val ivSelect = viewHolder.findCachedView(R.id.iv_list_choice) as ImageView?
        LogHelper.i(TAG, "ivSelect null = ${ivSelect == null}")
        val ivSelectShadow = viewHolder.findCachedView(R.id.cl_list_choice) as ConstraintLayout?
        // The pick also enters the view model's selection (the records shared, exported, deleted
        // or moved) and its count per type (share needs one type).
        ivSelect?.noFastClick(ItemSelectClickListener(ivSelect, ivSelectShadow, viewHolder, this))
    }

    /** The selection changed: menus and count follow it, then the list is redrawn. */
    fun onSelectionChanged(selectedList: List<DocumentFileBean>) {
        onSelectedChanged(selectedList) {
            mItemAdapter.notifyDataSetChanged()
        }
    }

    /**
     * The result is handed on only while the activity is not finishing. Without an activity,
     * nothing is exported.
     */
    fun exportImgExcel(docDataList: List<DocumentFileBean>, dialog: DocumentShareDialog) {
        fragment.activity?.also { context ->
            vm?.exportImgIntoExcel(context, docDataList) { ok, uris ->
                if (!context.isFinishing) {
                    ExportImgExcelCallback(dialog, context).invoke(ok, uris)
                }
            }
        }
    }

    private fun showRenameDialog(bean: DocumentFileBean) {
        LogHelper.i(TAG, "showRenameDialog() 旧名字 = ${bean.entity?.topic}")
        val activity = fragment.activity ?: return
        val dialog = RenameDialog(activity)
        dialog.title = ResourceUtil.getString(R.string.rename_title)
        dialog.negativeText = ResourceUtil.getString(R.string.ai_ok)
        dialog.positiveText = ResourceUtil.getString(R.string.crop_quit_confirm)
        dialog.text = bean.entity?.topic ?: ""
        dialog.onPositiveCallback = null
        // The rename runs from the negative callback, whose button carries the R.string.ai_ok
        // text, and the positive callback is cleared. The new name is read before the dialog is
        // dismissed.
        dialog.onNegativeCallback = {
            val newName = dialog.getInputText()
            dialog.dismiss()
            vm?.renameDocument(bean, newName)
        }
        dialog.show()
    }

    /**
     * Applies the selection to the views, then calls onChanged only from inside
     * updateSelectingStatus's callback. With two selected files, the bottom menu and selection bar
     * show, the title bar hides, the count reads 2, and rename is disabled with its icon at 0.4
     * alpha.
     */
    private fun onSelectedChanged(data: List<DocumentFileBean>, onChanged: () -> Unit) {
        binding?.cardBottomMenu?.visibility = if (data.isNotEmpty()) View.VISIBLE else View.GONE
        // Sharing is only possible when exactly one page group is selected
        val isCanShare = (vm?.pageCountMap?.size == 1).apply {
            LogHelper.i(TAG, "isCanShare = $this")
        }
        binding?.llShare?.isEnabled = isCanShare
        binding?.ivShare?.isEnabled = isCanShare
        binding?.tvShare?.isEnabled = isCanShare
        val isSelectOnlySingleFile: Boolean = data.size == 1
        binding?.llRename?.isEnabled = isSelectOnlySingleFile
        binding?.tvRename?.isEnabled = isSelectOnlySingleFile
        binding?.ivRename?.alpha = if (isSelectOnlySingleFile) 1.0f else 0.4f
        binding?.clTitleBar?.visibility = if (data.isEmpty()) View.VISIBLE else View.GONE
        binding?.clSelectBar?.visibility = if (data.isNotEmpty()) View.VISIBLE else View.GONE
        binding?.tvSelectedCount?.text = fragment.getString(R.string.select_dir_text, data.size.toString())
        vm?.updateSelectingStatus(data.isNotEmpty()) {
            onChanged()
        }
    }

    private fun exportLongPicture(shareDialog: DocumentShareDialog, type: Int) {
        vm?.exportLongPicture(type, shareDialog.context) { ok ->
            onExportEnd(shareDialog, ok)
        }
    }

    private fun exportSinglePicture(shareDialog: DocumentShareDialog) {
        vm?.exportSinglePicture(shareDialog.context) { ok ->
            onExportEnd(shareDialog, ok)
        }
    }

    /**
     * Ends both picture export paths: the loading state is cleared and the dialog dismissed before
     * the toast reports success or failure.
     */
    private fun onExportEnd(shareDialog: DocumentShareDialog, ok: Boolean) {
        shareDialog.hideLoading()
        shareDialog.dismiss()
        showToast(if (ok) R.string.document_export_complete else R.string.document_export_failed)
    }

    /** The share sheet for the selected records; [onShare] gets the picked export type. */
    private fun shareDialog(
        activity: FragmentActivity,
        onShare: (DocumentShareDialog, Int) -> Unit
    ): DocumentShareDialog {
        val selected = mItemAdapter.items.filterIsInstance<DocumentFileBean>().filter { it.isSelected }
        // A selected bean without an entity adds an empty path, so paths keeps one entry per
        // selected bean.
        val paths = ArrayList(selected.map { it.entity?.imgPath ?: "" })
        // The type comes from the first selected bean only, and falls back to 0 when there is no
        // entity or no selection.
        val bean = DocumentShareBean(selected.size, paths, selected.firstOrNull()?.entity?.type ?: 0)
        return DocumentShareDialog(activity, bean, onShare)
    }

    fun hideLoadingDialog() {
        UiRunner.post {
            // Dismisses only a dialog that is showing, so calling this with none open does
            // nothing.
            loadingDialog?.takeIf { it.isShowing }?.dismiss()
        }
    }

    fun showLoadingDialog() {
        // This only sees a dialog that already exists and is showing; creating and showing it
        // happen inside the posted block, which checks again so a showing dialog is kept.
        if (loadingDialog?.isShowing == true) return
        UiRunner.post {
            if (loadingDialog?.isShowing != true) {
                // A new dialog is built each time none is showing, replacing the earlier
                // reference.
                loadingDialog = LoadingProgressDialog(fragment.requireContext())
                loadingDialog?.show()
            }
        }
    }

    /**
     * Clears every selection and reloads the documents of the current directory.
     */
    fun reLoadData() {
        showLoadingDialog()
        // Clearing with an empty list hides the selection bar and bottom menu. Its onChanged is
        // empty because the reload below replaces the items anyway.
        vm?.updateAllDocumentSelectedStatus(false) {
            onSelectedChanged(emptyList()) {}
        }
        vm?.reLoadData(mCurrentTargetPath) {
            mItemAdapter.replaceItems(ArrayList<Any>(it))
            hideLoadingDialog()
        }
    }

    /**
     * ThreadMode.MAIN delivers events on the main thread, so reLoadData can touch views directly.
     * Each handled code leads to a full reload, and any other code or event type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getEventBusMsg(event: Event) {
        when (event) {
            is EventMsg -> when (event.code) {
                8 -> {
                    LogHelper.i(TAG, "增加一个新的文件夹 path = ${event.payload}")
                    reLoadData()
                }
            }
            is EventEmptyMsg -> when (event.code) {
                4 -> {
                    LogHelper.i(TAG, "更新一个新文档")
                    reLoadData()
                }
                9 -> {
                    LogHelper.i(TAG, "有文档移动")
                    reLoadData()
                }
                10 -> {
                    LogHelper.i(TAG, "重新命名文档")
                    reLoadData()
                }
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // The isRegistered check keeps a second onCreate from registering this object twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // The same guard on the way out, so onDestroy without a matching registration does not
        // call unregister.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    // Storage permissions are only requested up to Android 9
    fun tryRequestWritePermission(nextAction: ()-> Unit) {
        // On later versions nextAction runs at once, with no request made.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            // Without an activity, nothing runs, nextAction included.
            val context = fragment.activity ?: return
            val permissionList = mutableListOf<PermissionRequest>().apply {
                PermissionHelper.getStoragePermissions().forEach {
                    // Each storage permission gets its own request. Its second callback opens the
                    // app settings, but only while the fragment is still added.
                    add(PermissionRequest(it, {}, {
                        if (fragment.isAdded) {
                            PermissionHelper.goToSetting(context)
                        }
                    }))
                }
            }
            // nextAction runs only from the grant callback. The other callback is empty, so a
            // refusal leaves the action undone.
            PermissionHelper.requestPermissions(context, permissionList, {
                nextAction()
            }, {})
        } else {
            nextAction()
        }
    }

    companion object {
        private const val TAG = "ShowTargetDirectoryFragmentView"
    }

}
