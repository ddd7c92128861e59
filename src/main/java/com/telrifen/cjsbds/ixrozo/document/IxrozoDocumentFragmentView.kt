/*
 * Drives the document list screen: it builds the layout binding by hand, sets up a RecyclerView
 * whose adapter picks one of four binders for each DocumentFileBean, and sends toolbar and row
 * taps to listener objects that receive this view. Data comes from IxrozoDocumentVM through
 * callback objects and goes back into the adapter and the bars. EventBus works in both directions:
 * change events trigger a requery, and selection changes go out as EventMsg code 2 carrying a
 * DocumentStatusEvent. The top bar, search bar and select bar are switched by exitSelectMode,
 * reloadDataAndResetUi and updateSelectionState. Registration happens in onViewCreated and is
 * undone in onViewDestroyed, which also clears binding, so every view access is null-safe.
 */
package com.telrifen.cjsbds.ixrozo.document

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.pellenor.manager.charging.permission.PermissionRequest
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.bean.DocumentFileBean
import com.telrifen.cjsbds.ixrozo.dialog.share.DocumentShareDialog
import com.telrifen.cjsbds.ixrozo.eventbus.Event
import com.telrifen.cjsbds.ixrozo.eventbus.EventEmptyMsg
import com.telrifen.cjsbds.ixrozo.eventbus.EventMsg
import app.document.view.DocumentItemTypeResolver
import com.telrifen.cjsbds.ixrozo.widget.adapter.itembinder2.ItemAdapter
import com.telrifen.cjsbds.ixrozo.widget.adapter.itembinder2.ItemViewHolder
import com.telrifen.cjsbds.ixrozo.widget.adapter.itembinder2.Register
import com.telrifen.cjsbds.databinding.IxrozoFragmentDocumentBinding
import com.telrifen.cjsbds.databinding.DocumentEmptyLayoutBinding
import com.telrifen.cjsbds.identify.HomeViewModel
import com.telrifen.cjsbds.identify.picker.LoadingDialog
import com.telrifen.cjsbds.permission.PermissionHelper
import com.talmevan.kitcommon.base.FragmentView
import com.talmevan.kitcommon.base.KeyboardUtils
import com.talmevan.kitcommon.log.LogHelper
import com.talmevan.kitcommon.utils.ResourceUtil
import com.talmevan.kitcommon.utils.UiRunner
import com.talmevan.kitcommon.utils.setClickListener
import com.talmevan.kitcommon.widget.StatusBar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 我的文档页面
 */
class IxrozoDocumentFragmentView : FragmentView() {
    /**
     * Set only when inflateBinding finds every required view, and cleared in onViewDestroyed, so
     * all later access goes through ?. and does nothing once the view is gone.
     */
    var binding: IxrozoFragmentDocumentBinding? = null
    /**
     * Created on the UI thread by showLoadingDialog. hideLoadingDialog dismisses it but keeps the
     * reference, and the isShowing checks stop a second dialog from stacking on top.
     */
    var loadingDialog: LoadingDialog? = null
    /**
     * Shown as a drop-down under a row's more icon in bindItemChildClicks and dismissed in
     * exitSelectMode. Both calls do nothing while it is null.
     */
    var popupWindow: PopupWindow? = null
    /**
     * Scoped to the host activity, so its state is shared with everything else that uses that
     * activity's provider. Kotlin's lazy keeps the first result, so a null from a missing activity
     * at first access stays null.
     */
    val homeViewModel: HomeViewModel? by lazy {
        fragment.activity?.let { ViewModelProvider(it)[HomeViewModel::class.java] }
    }
    /**
     * One adapter for the lifetime of this object. Items are typed Any, but only DocumentFileBean
     * gets binders here.
     */
    val adapter: ItemAdapter<Any> = ItemAdapter()
    /**
     * Main-looper handler whose pending messages are all dropped in onViewDestroyed.
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * Does what a generated bind() would do: it looks up each required id under the inflated root,
     * and on the first miss it leaves the labeled run block and throws.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val root = inflater.inflate(R.layout.ixrozo_fragment_document, container, false)
        // Holds the id of the most recent lookup. Because each miss leaves the block at once, the
        // id still stored at the throw is the one that was missing.
        var missingId = 0
        //记录当前查找的id，找不到时用于报错
        fun <T : View> find(id: Int): T? {
            missingId = id
            return ViewBindings.findChildViewById(root, id)
        }
        run bind@{
            // The included empty layout is looked up first and wrapped in its own binding type.
            val emptyView = find<View>(R.id.empty_view) ?: return@bind
            val emptyLayout = DocumentEmptyLayoutBinding.bind(emptyView)
            val ivReset = find<ImageView>(R.id.iv_reset) ?: return@bind
            val ivClearSearch = find<ImageView>(R.id.iv_clear_search) ?: return@bind
            val ivSearch = find<ImageView>(R.id.iv_search) ?: return@bind
            val ivSelectMode = find<ImageView>(R.id.iv_select_mode) ?: return@bind
            val clTopBar = find<ConstraintLayout>(R.id.cl_top_bar) ?: return@bind
            val rvDocument = find<RecyclerView>(R.id.rv_document) ?: return@bind
            val etSearch = find<AppCompatEditText>(R.id.et_search) ?: return@bind
            // The status bar is only checked for presence; it is not passed to the binding
            // constructor.
            if (find<StatusBar>(R.id.document_status_bar) == null) return@bind
            val clSearchBar = find<ConstraintLayout>(R.id.cl_search_bar) ?: return@bind
            val clSelectBar = find<ConstraintLayout>(R.id.cl_select_bar) ?: return@bind
            val tvCancelSelect = find<TextView>(R.id.tv_cancel_select) ?: return@bind
            val tvExitSearch = find<TextView>(R.id.tv_exit_search) ?: return@bind
            val tvSelectCount = find<TextView>(R.id.tv_select_count) ?: return@bind
            val tvTitle = find<TextView>(R.id.tv_title) ?: return@bind
            val tvSearch = find<TextView>(R.id.tv_search) ?: return@bind
            val tvTotalSize = find<TextView>(R.id.tv_total_size) ?: return@bind
            // Arguments must follow the binding constructor's parameter order. The root cast
            // throws ClassCastException if the layout root is not a ConstraintLayout.
            val newBinding = IxrozoFragmentDocumentBinding(
                root as ConstraintLayout,
                emptyLayout, ivReset, ivClearSearch, ivSearch, ivSelectMode,
                clTopBar, rvDocument, etSearch, clSearchBar, clSelectBar,
                tvCancelSelect, tvExitSearch, tvSelectCount, tvTitle, tvSearch,
                tvTotalSize
            )
            // Stored before returning so the other methods can reach the views through binding.
            binding = newBinding
            return newBinding
        }
        // Reached only when some lookup returned null. For example, if R.id.tv_search is absent,
        // missingId is that id and the message gives its resource name.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    /**
     * Order matters here: register for events, set up the list, wire the clicks, then show the
     * loading dialog before asking the view model to initAll with a ReloadDataCallback for this
     * view.
     */
    override fun onViewCreated(owner: LifecycleOwner) {
        super.onViewCreated(owner)
        // Guarded because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        binding?.rvDocument?.let { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
            val listBinder = ItemDocumentBinder()
            val gridBinder = ItemDocumentGridGridBinder(R.layout.item_document_grid_binder_layout)
            val dirBinder = ItemDocumentDirBinder()
            val dirGridBinder = ItemDocumentDirGridBinder(R.layout.item_document_dir_grid_binder_layout)
            // Clears any earlier DocumentFileBean registration on this adapter, so calling
            // onViewCreated again on this object does not stack a second set of binders.
            adapter.unregisterType(DocumentFileBean::class.java)
            // One class is mapped to four binders, and DocumentItemTypeResolver receives all four
            // and chooses which one renders each item.
            val register = Register(adapter.typePools)
            register.targetClass = DocumentFileBean::class.java
            register.addBinders(gridBinder, listBinder, dirBinder, dirGridBinder)
            register.registerTypeCallback(DocumentItemTypeResolver(dirGridBinder, dirBinder, gridBinder, listBinder))
            // Runs for each created holder so the more, choice and selection views of every row get
            // their click handlers; a tap on a row opens its folder or record.
            adapter.setOnItemListener(ItemClickListener(this))
            recyclerView.adapter = adapter
        }
        // Turns selecting on in the view model, and its callback posts a full adapter refresh to
        // the UI thread.
        binding?.ivSelectMode?.setClickListener {
            //进入选择模式
            (viewModel as IxrozoDocumentVM?)?.updateDirDataSelectingStatus(true) {
                UiRunner.post { adapter.notifyDataSetChanged() }
            }
        }
        binding?.tvExitSearch?.setClickListener(ExitSelectClickListener(this))
        binding?.tvCancelSelect?.setClickListener(CancelSelectClickListener(this))
        binding?.ivClearSearch?.setClickListener {
            binding?.etSearch?.text?.clear()
        }
        binding?.ivSearch?.setClickListener(SearchClickListener(this))
        // These icons are not in the binding, so they are looked up from the root. If one is
        // missing, that icon simply gets no listener.
        binding?.root?.findViewById<ImageView>(R.id.iv_sort)?.setClickListener(SortClickListener(this))
        binding?.root?.findViewById<ImageView>(R.id.iv_layout_mode)?.setClickListener(LayoutToggleClickListener(this))
        binding?.root?.findViewById<ImageView>(R.id.iv_new_dir)?.setClickListener(CreateDirClickListener(this))
        binding?.tvSearch?.setClickListener {
            searchByKeyword()
        }
        // Returns true for every action id, so the IME's default handling is consumed even when
        // the action is not search.
        binding?.etSearch?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchByKeyword()
            }
            true
        }
        binding?.ivReset?.setClickListener {
            reloadDataAndResetUi()
        }
        showLoadingDialog()
        (viewModel as IxrozoDocumentVM?)?.initAll(ReloadDataCallback(this))
    }

    /**
     * Delivered on the main thread. Every handled code (3, 4, 9, 10 and 11 for EventEmptyMsg; 8
     * and 13 for EventMsg) leads to requeryAndRefresh, and any other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getEventBusMsg(event: Event) {
        when (event) {
            is EventEmptyMsg -> {
                when (event.code) {
                    3 -> {
                        requeryAndRefresh()
                    }

                    4 -> {
                        LogHelper.d(TAG, "更新一个新文档")
                        requeryAndRefresh()
                    }

                    9 -> {
                        LogHelper.d(TAG, "有文档移动")
                        requeryAndRefresh()
                    }

                    10 -> {
                        LogHelper.d(TAG, "重命名了")
                        requeryAndRefresh()
                    }

                    11 -> {
                        LogHelper.d(TAG, "有文件夹删除了")
                        requeryAndRefresh()
                    }
                }
            }

            is EventMsg -> {
                when (event.code) {
                    8 -> {
                        LogHelper.d(TAG, "增加一个新的文件夹 path = " + event.payload)
                        requeryAndRefresh()
                    }

                    13 -> {
                        LogHelper.d(TAG, "有文档删除了")
                        requeryAndRefresh()
                    }
                }
            }
        }
    }

    /**
     * Trims characters up to and including space from both ends, e.g. "  report\n" becomes
     * "report". An all-blank entry is still sent to querySearch as an empty keyword.
     */
    fun searchByKeyword() {
        val etSearch = binding?.etSearch ?: return
        var keyword = etSearch.text.toString()
        keyword = keyword.trim { it <= ' ' }
        (viewModel as IxrozoDocumentVM?)?.querySearch(keyword, ExecSearchHandler(this))
    }

    /**
     * Does nothing without an activity. The view model's result is re-posted through
     * runOnUiThread, so ExportImgExcelCallback always runs on the main thread.
     */
    fun exportSelectedToExcel(
        selectedList: List<DocumentFileBean>,
        shareDialog: DocumentShareDialog
    ) {
        val act = fragment.activity ?: return
        (viewModel as IxrozoDocumentVM?)?.exportImgIntoExcel(act, selectedList) { ok, uris ->
            act.runOnUiThread { ExportImgExcelCallback(shareDialog, act).invoke(ok, uris) }
        }
    }

    /**
     * 退出搜索，恢复common topbar并展示全部数据
     * @param v View
     */
    fun exitSelectMode(v: View) {
        // Dismissing the popup is posted rather than done inline. The method then hides the
        // keyboard and the search bar, restores the top bar, and fills the list with the view
        // model's selectedFiles, showing the empty layout when that list is empty.
        UiRunner.post { popupWindow?.dismiss() }
        homeViewModel?.isLoading = false
        //隐藏键盘
        KeyboardUtils.hideKeyboard(v)
        binding?.etSearch?.clearFocus()
        binding?.etSearch?.text?.clear()
        binding?.clSearchBar?.visibility = View.GONE
        //展示common topbar
        binding?.ivSearch?.visibility = View.VISIBLE
        binding?.tvTotalSize?.visibility = View.VISIBLE
        binding?.ivReset?.visibility = View.VISIBLE
        binding?.clTopBar?.visibility = View.VISIBLE
        binding?.rvDocument?.visibility = View.VISIBLE
        homeViewModel?.resultData?.value = true
        val shown = (viewModel as IxrozoDocumentVM?)?.selectedFiles ?: emptyList()
        binding?.emptyLayout?.contentLayout?.visibility = if (shown.isEmpty()) View.VISIBLE else View.GONE
        adapter.replaceItems(shown)
    }

    /**
     * Posts a default DocumentStatusEvent, the same message updateSelectionState sends when
     * nothing is selected, so listeners drop their selection state. It then restores the top bar
     * and reloads through ReloadDataCallback.
     */
    fun reloadDataAndResetUi() {
        showLoadingDialog()
        //重置选择状态
        EventBus.getDefault().post(EventMsg(2, DocumentStatusEvent()))
        binding?.clSelectBar?.visibility = View.GONE
        binding?.clSearchBar?.visibility = View.GONE
        binding?.etSearch?.text?.clear()
        binding?.tvTotalSize?.visibility = View.VISIBLE
        binding?.ivReset?.visibility = View.VISIBLE
        binding?.ivSearch?.visibility = View.VISIBLE
        binding?.clTopBar?.visibility = View.VISIBLE
        (viewModel as IxrozoDocumentVM?)?.reloadData(ReloadDataCallback(this))
    }

    /**
     * While the search bar is visible, the search UI is kept and the data is reloaded with
     * ReQueryDbUpdateCallback. Otherwise, or when the view model is missing, the whole screen is
     * reset.
     */
    fun requeryAndRefresh() {
        val searchBar = binding?.clSearchBar
        if (searchBar != null && searchBar.visibility == View.VISIBLE) {
            //处于搜索中
            LogHelper.d(TAG, "reQueryDb() 处于搜索中")
            showLoadingDialog()
            val model = viewModel as IxrozoDocumentVM?
            if (model != null) {
                model.reloadData(ReQueryDbUpdateCallback(this))
                return
            }
        }
        reloadDataAndResetUi()
    }

    /**
     * This early check avoids posting at all when a dialog is already up.
     */
    fun showLoadingDialog() {
        if (loadingDialog?.isShowing == true) {
            return
        }
        UiRunner.post {
            // Checked again here: a second call before this runs would otherwise leave the first
            // dialog showing with no reference to dismiss it.
            if (loadingDialog?.isShowing == true) return@post
            val activity = fragment.activity ?: return@post
            loadingDialog = LoadingDialog(activity).also { it.show() }
        }
    }

    /**
     * Posted to the same runner as the show, and the reference is kept. Once the dialog is
     * dismissed, isShowing is false and the next show creates a new dialog.
     */
    fun hideLoadingDialog() {
        UiRunner.post { loadingDialog?.dismiss() }
    }

    /**
     * 在Android 9及以下先申请存储权限，授权后执行回调；更高版本直接执行。
     * @param function () -> Unit
     */
    fun tryRequestWritePermission(function: () -> Unit) {
        // VERSION_CODES.P is API 28. Below or at that level, function runs only from the success
        // callback of the permission request, and nothing runs at all when there is no activity.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            fragment.activity?.also { context ->
                val permission = ArrayList<PermissionRequest>()
                for (name in PermissionHelper.getStoragePermissions()) {
                    // One request per storage permission name. Its second callback opens this
                    // app's details page in system settings.
                    permission.add(PermissionRequest(name, {}, {
                        //引导前往应用设置开启权限
                        context.startActivity(
                            Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", context.packageName, null)
                            )
                        )
                    }))
                }
                //申请存储权限
                PermissionHelper.requestPermissions(
                    context,
                    permission,
                    { function.invoke() },
                    {}
                )
            }
        } else {
            //直接执行
            function.invoke()
        }
    }

    /**
     * Forwards to the companion version, which takes the view as a parameter so code holding only
     * a view reference can call it.
     */
    fun updateSelectionState(selectedItems: List<DocumentFileBean>, switchTagInMiddle: () -> Unit) {
        updateSelectionState(this, selectedItems, switchTagInMiddle)
    }

    override fun onViewDestroyed(owner: LifecycleOwner) {
        // Pending handler work is cleared first, so nothing posted earlier runs against a view
        // that is being torn down.
        handler.removeCallbacksAndMessages(null)
        super.onViewDestroyed(owner)
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // Nulling binding turns any late callback's binding?. chain into a no-op.
        binding = null
    }

    companion object {
        private const val TAG = "IxrozoDocument_FV"

        fun bindItemChildClicks(
            view: IxrozoDocumentFragmentView,
            holder: ItemViewHolder
        ) {
            // Grid-mode ids (iv_more, iv_choice, cl_choice) and list-mode ids (iv_open,
            // iv_list_choice, cl_list_choice) are chosen from the mode current at bind time. A
            // null view model counts as list mode.
            val imgMore: ImageView? = if ((view.viewModel as IxrozoDocumentVM?)?.isGridModel() == true) {
                holder.findCachedView(R.id.iv_more) as ImageView?
            } else {
                holder.findCachedView(R.id.iv_open) as ImageView?
            }
            LogHelper.d(TAG, "ivMore null = ${imgMore == null}")
            // Anchors the shared popup just below the tapped icon.
            imgMore?.setClickListener { anchor ->
                view.popupWindow?.showAsDropDown(anchor)
            }
            val cbChoice: ImageView? = if ((view.viewModel as IxrozoDocumentVM?)?.isGridModel() == true) {
                holder.findCachedView(R.id.iv_choice) as ImageView?
            } else {
                holder.findCachedView(R.id.iv_list_choice) as ImageView?
            }
            LogHelper.d(TAG, "ivSelect null = ${cbChoice == null}")
            val clChoice: ConstraintLayout? = if ((view.viewModel as IxrozoDocumentVM?)?.isGridModel() == true) {
                holder.findCachedView(R.id.cl_choice) as ConstraintLayout?
            } else {
                holder.findCachedView(R.id.cl_list_choice) as ConstraintLayout?
            }
            // Flips the checkbox, records the item in the model's selection and type counts, then
            // rebuilds the selection bar from the selected items.
            cbChoice?.setClickListener(ItemSelectClickCallback(cbChoice, clChoice, holder, view))
            // Folder rows: their more icon opens the rename / move / delete popup.
            val dirMore = (holder.findCachedView(R.id.document_record_picture_size) as ImageView?)
                ?: (holder.findCachedView(R.id.document_record_picture_size_grid) as ImageView?)
            dirMore?.setClickListener(MoreIconClickCallback(view, holder))
        }

        /**
         * Posts the selection status event, switches between the select bar and the top bar,
         * updates either the count text or the total size, and finally updates the view model's
         * selecting flag with switchTagInMiddle as its callback.
         */
        fun updateSelectionState(
            view: IxrozoDocumentFragmentView,
            selectedItems: List<DocumentFileBean>,
            switchTagInMiddle: () -> Unit
        ) {
            //通知选择状态
            if (selectedItems.isNotEmpty()) {
                val model = view.viewModel as IxrozoDocumentVM?
                EventBus.getDefault()
                    .post(
                        EventMsg(
                            2, DocumentStatusEvent(
                                true,
                                model != null && model.selectedMap.size == 1 && selectedItems.all { !it.isDir },
                                selectedItems.size == 1,
                                { view.reloadDataAndResetUi() },
                                ShareAction(view, selectedItems),
                                DeleteClickAction(view),
                                MoveClickAction(view, selectedItems),
                                RenameClickAction(view, selectedItems)
                            )
                        )
                    )
            } else {
                EventBus.getDefault()
                    .post(EventMsg(2, DocumentStatusEvent()))
            }

            // With 3 items selected, the select bar shows the count text filled with "3" and the
            // top bar is hidden. With 0 items, the top bar returns and the total size is fetched
            // and posted to the UI thread.
            val showTop = selectedItems.isNotEmpty()
            LogHelper.d(TAG, "顶部选择区域是否展示 = $showTop")
            view.binding?.apply {
                //展示顶部选择区域 隐藏common topbar
                clSelectBar.visibility = if (showTop) View.VISIBLE else View.GONE
                tvTotalSize.visibility = if (showTop) View.GONE else View.VISIBLE
                ivReset.visibility = if (showTop) View.GONE else View.VISIBLE
                ivSearch.visibility = if (showTop) View.GONE else View.VISIBLE
                clTopBar.visibility = if (showTop) View.GONE else View.VISIBLE
            }
            if (showTop) {
                val selectionText =
                    ResourceUtil.getString(R.string.dd_choice_count, selectedItems.size.toString())
                view.binding?.tvSelectCount?.text = selectionText
            } else {
                //展示全部文件大小
                (view.viewModel as IxrozoDocumentVM?)?.getAllDocumentFileSize { sizeText: String ->
                    UiRunner.post { view.binding?.tvTotalSize?.text = sizeText }
                }
            }
            (view.viewModel as IxrozoDocumentVM?)?.updateDirDataSelectingStatus(
                selectedItems.isNotEmpty(),
                switchTagInMiddle
            )
        }
    }
}
