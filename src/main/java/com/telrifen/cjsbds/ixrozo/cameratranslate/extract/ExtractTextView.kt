/*
 * Drives a screen that shows extracted text as horizontally swiped pages, each holding an editable
 * note in a bottom sheet, and lets the user rename the topic, copy a page, open notes for it, or
 * export. ExtractTextDataManager.pending picks the data source: when true, the topic and items are
 * loaded from and renamed through the database on the view model's coroutine scope; otherwise the
 * in-memory items and a date-based default topic are used. Text typed into a page is written back
 * to its bean, to ExtractTextDataManager.items and to the view model's contentEntities at the same
 * position. Export runs through a lazily built popup whose entries pass numeric types to export,
 * which brackets the job with ExtractLoadingRunnable and reports the result by toast.
 * inflateBinding must run before onCreate, because every view access goes through binding.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate.extract

import app.extract.ExtractLoadingRunnable

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2

import com.ixrozo.pay.ui.LoadingProgressDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.bean.ExtractTextBean
import com.telrifen.cjsbds.ixrozo.dialog.ConfirmCancelDialog
import com.telrifen.cjsbds.ixrozo.dialog.RenameDialog
import com.telrifen.cjsbds.ixrozo.selections.SelectionsActivity
import com.telrifen.cjsbds.ixrozo.utils.ClipboardUtils
import com.telrifen.cjsbds.ixrozo.utils.TimeUtils
import com.telrifen.cjsbds.ixrozo.widget.adapter.itembinder2.ItemAdapter
import com.telrifen.cjsbds.ixrozo.widget.adapter.itembinder2.ItemViewHolder
import com.telrifen.cjsbds.ixrozo.widget.adapter.itembinder2.OnItemListener
import com.telrifen.cjsbds.databinding.ActivityExtractTextLayoutBinding
import com.telrifen.cjsbds.databinding.PopwindowExportPageBinding
import com.talmevan.kitcommon.base.ActivityView
import com.talmevan.kitcommon.base.KeyboardUtils
import com.talmevan.kitcommon.log.LogHelper
import com.talmevan.kitcommon.utils.DimensionUtil
import com.talmevan.kitcommon.utils.ResourceUtil
import com.talmevan.kitcommon.utils.UiRunner
import com.talmevan.kitcommon.utils.onClick
import com.talmevan.kitcommon.utils.toast

//提取文字
class ExtractTextView : ActivityView() {
    /**
     * The Kotlin cast to a nullable type turns a missing mViewModel into null, but it throws if
     * mViewModel holds a view model of another type.
     */
    override val viewModel: ExtractTextVM?
        get() = mViewModel as ExtractTextVM?

    var binding: ActivityExtractTextLayoutBinding? = null
    /**
     * Only read by export, where a dialog that is already showing stops a second loading runnable
     * with 0 from being posted.
     */
    var loadingDialog: LoadingProgressDialog? = null
    /**
     * The same adapter serves the ViewPager2 pages and the data-load callback at the end of
     * onCreate, which swaps in the whole list with replaceItems.
     */
    private val adapter = ItemAdapter<ExtractTextBean>()

    /**
     * Built lazily on the first rename click, since it needs the activity.
     */
    private val renameDialog by lazy {
         // The labels are crossed over: the positive button carries the cancel text and the
         // negative button carries the OK text, so onNegativeCallback is where the rename happens.
         RenameDialog(activity).apply {
            title = ResourceUtil.getString(R.string.text_rename)
            positiveText = ResourceUtil.getString(R.string.action_cancel)
            negativeText = ResourceUtil.getString(R.string.action_ok)

            onPositiveCallback = {
                //取消
            }
            onNegativeCallback = {
                //OK
                val text = this.getInputText()
                if (text.isNotBlank()) {
                    // With database-backed data the title only changes after updateTopic reports
                    // success, and a failure only shows a toast; otherwise the new name is set on
                    // the view at once and nothing is stored.
                    if (this@ExtractTextView.viewModel != null && ExtractTextDataManager.pending) {
                        this@ExtractTextView.viewModel?.let { vm ->
                            val cb: (Boolean) -> Unit = { success ->
                                if (success) {
                                    this@ExtractTextView.binding?.tvTopic?.text = text
                                } else {
                                    R.string.rename_failed.toast()
                                }
                            }
                            vm.viewModelScope.launch { vm.updateTopic(text, cb) }
                        }
                    } else {
                        // A blank input falls outside this branch, so it leaves the title
                        // unchanged.
                        this@ExtractTextView.binding?.tvTopic?.text = text
                    }
                }
            }

        }
    }
    /**
     * Shown from the back button only when the data is not database-backed.
     */
    private val cancelDialog by lazy {
        ConfirmCancelDialog(activity).apply {
            title = ResourceUtil.getString(R.string.cancel_confirm_title)
            message = ResourceUtil.getString(R.string.cancel_confirm_message)
            confirmText = ResourceUtil.getString(R.string.action_ok)
            cancelText = ResourceUtil.getString(R.string.action_cancel)

            onConfirm = {
                //取消
            }
            // The button labelled cancel is the one that closes the screen, while onConfirm,
            // labelled OK, does nothing.
            onCancel = {
                activity.finish()
            }
        }
    }

    //导出弹窗
    private val exportPopWindow by lazy {
        // The popup is inflated once and reused; each entry calls export with its own code: 1 PDF,
        // 2 Excel, 3 single picture, 4 Word.
        val itemBinding = PopwindowExportPageBinding.inflate(LayoutInflater.from(activity))
        // 创建 PopupWindow
        return@lazy PopupWindow(
            ViewGroup.LayoutParams.WRAP_CONTENT,//宽WRAP_CONTENT
            ViewGroup.LayoutParams.WRAP_CONTENT  //高 WRAP_CONTENT
        ).apply {
            contentView = itemBinding.root //自定义弹窗布局
            // A PopupWindow needs a background drawable for outside touches to dismiss it, so a
            // transparent one is set.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setOutsideTouchable(true)
            isFocusable = true
            isClippingEnabled = true

            // The long-picture entry and its divider are hidden, leaving four rows, which matches
            // the height used to place the popup.
            itemBinding.tvSaveLongPic.visibility = View.GONE
            itemBinding.divide4.visibility = View.GONE

            itemBinding.tvExportExcel.onClick {//excel
                export(2)
            }
            itemBinding.tvExportPDF.onClick {//pdf
                export(1)
            }
            itemBinding.tvExportWord.onClick {//word
                export(4)
            }
            itemBinding.tvSavePic.onClick {//单张图片
                export(3)
            }
        }
    }


    /**
     * Keeps the inflated binding in the field that all later view access depends on.
     */
    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        return ActivityExtractTextLayoutBinding.inflate(inflater).also {
            binding = it
        }
    }

    override fun onCreate(lifecycleOwner: LifecycleOwner) {
        super.onCreate(lifecycleOwner)

        // When pending, the title is filled asynchronously once getTopicFromDb calls back;
        // otherwise it is built at once from the current time.
        if (viewModel != null && ExtractTextDataManager.pending) {
            viewModel?.let { vm ->
                val cb: (String) -> Unit = { topic ->
                    binding?.tvTopic?.text = topic
                }
                vm.viewModelScope.launch { ExtractTextDataManager.getTopicFromDb(cb) }
            }
        } else {
            //默认名称
            val dateTime = TimeUtils.getDefaultDate(System.currentTimeMillis())

            val dateString = ResourceUtil.formatString(R.string.extracted_text_date_log, dateTime)

            binding?.tvTopic?.text = dateString
        }

        // ViewPager2 keeps its RecyclerView as child 0, so the safe cast reaches it to turn off
        // overscroll and nested scrolling, and does nothing if that layout differs.
        binding?.viewPager?.apply {
            // 获取ViewPager2的RecyclerView
            // ViewPager2内部使用RecyclerView实现
            (getChildAt(0) as? RecyclerView)?.apply {
                // 禁用过度滚动效果
                overScrollMode = RecyclerView.OVER_SCROLL_NEVER
                // 禁用嵌套滚动
                isNestedScrollingEnabled = false
            }
            // 允许滑动
            isUserInputEnabled = true
            // 设置滚动方向
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            val binder = ItemExtractTextBinder(R.layout.item_extract_text_layout)
            val itemAdapter = this@ExtractTextView.adapter
            itemAdapter.register(ExtractTextBean::class.java, binder)
            itemAdapter.setOnItemListener(object : OnItemListener<ExtractTextBean> {
                override fun onItemClick(view: View, holder: ItemViewHolder, bean: ExtractTextBean) {
                }

                // Runs once per created holder, not per bind, so the listeners set here read
                // holder.item and holder.itemPosition when they fire, which keeps them right after
                // the holder is recycled to another page.
                override fun onViewHolderCreated(holder: ItemViewHolder) {
                    // 获取 title 和 content 视图
                    val iconView = holder.find<ImageView>(R.id.closeButton)
                    val tvTitle = holder.find<TextView>(R.id.title)
                    val ivIcon = holder.find<ImageView>(R.id.foldIcon)
                    val bottomSheet = holder.find<ConstraintLayout>(R.id.contentContainer)
                    val clHeader = holder.find<LinearLayout>(R.id.headerContainer)

                    // 获取 BottomSheetBehavior
                    val behavior = BottomSheetBehavior.from(bottomSheet)
                    // Tapping the header hides the keyboard first, then flips the sheet: collapsed
                    // becomes expanded, and any other state, such as expanded or settling, becomes
                    // collapsed.
                    clHeader.onClick {
                        // 收起键盘（如需）
                        activity?.let { activity ->
                            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                            val currentFocus = activity.currentFocus
                            if (currentFocus != null && imm != null) {
                                imm.hideSoftInputFromWindow(currentFocus.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                            }
                        }
                        // 获取 BottomSheetBehavior
                        val behavior = BottomSheetBehavior.from(bottomSheet)
                        // 设置状态
                        if (behavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
                            behavior.state = BottomSheetBehavior.STATE_EXPANDED
                        } else {
                            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                        }
                    }
                    // Posted so it runs after layout, when the item and close button have real
                    // heights; for example a 600px page with a 48px close button gives a peek
                    // height of 552px.
                    iconView.post { behavior.setPeekHeight(holder.itemView.height - iconView.height) }
                    val editText = holder.find<EditText>(R.id.etContent)

                    // 监听内容变化
                    val editListener = object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                            // 在文本变化前：count是即将被替换掉的字符数，after是要添加的字符数（常用于补全时的光标控制）
                        }

                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                            // 用户输入中，内容实时变化时触发，适合动态过滤内容、控制输出格式
                        }

                        // Every change sets isEdited and writes the full text to three places;
                        // getOrNull makes an out-of-range position skip that store instead of
                        // throwing, so the stores stay in step only while their indices line up
                        // with the adapter positions.
                        override fun afterTextChanged(s: Editable?) {
                            viewModel?.isEdited = true
                            val item = holder.item as ExtractTextBean?
                            val content = s.toString()
                            item?.content = content
                            // 同步到全局数据和内存缓存
                            viewModel?.let { vm ->
                                val pos = holder.itemPosition
                                // 更新全局数据
                                ExtractTextDataManager.items.getOrNull(pos)?.content = content
                                // 更新内存缓存
                                vm.contentEntities.getOrNull(pos)?.content = content
                            }
                        }
                    }
                    editText.addTextChangedListener(editListener)


                    // 监听状态变化
                    behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                        // It reads behavior.state rather than newState, and only the collapsed
                        // state shows the fold title and down arrow; every other state shows the
                        // edit title and up arrow.
                        override fun onStateChanged(bottomSheet: View, newState: Int) {
                            if (behavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
                                // 收起状态
                                tvTitle.text = ResourceUtil.getString(R.string.fold_global_note)
                                ivIcon.setBackgroundResource(R.drawable.ic_arrow_down)
                            } else {
                                // 展开或半展开
                                tvTitle.text = ResourceUtil.getString(R.string.edit_global_notes)
                                ivIcon.setBackgroundResource(R.drawable.ic_arrow_up)
                            }
                        }

                        override fun onSlide(bottomSheet: View, slideOffset: Float) {
                        }
                    })
                    // 键盘监听
                    val keyboardListener = KeyboardUtils.OnSoftInputChangedListener { height ->
                        // the keyboard closed: the note stops being edited
                        if (height == 0) editText.clearFocus()
                    }
                    // Each created holder registers its own listener on the activity window, so
                    // with several holders one keyboard close clears focus in all of their
                    // editors.
                    activity?.let {
                        KeyboardUtils.registerKeyboardListener(it.window, keyboardListener)
                    }
                }
            })
            adapter = itemAdapter
        }

        // Database-backed data closes straight away, while in-memory results ask first through
        // cancelDialog.
        binding?.ivBack?.onClick {
            if (ExtractTextDataManager.pending) {
                activity.finish()
            } else {
                //取消弹窗
                cancelDialog.show()
            }
        }
        // The dialog is primed with the current title so the user edits it instead of typing from
        // scratch.
        binding?.ivRename?.onClick {
            renameDialog.text = binding?.tvTopic?.text?.toString() ?: ""
            renameDialog.show()  //修改名称弹窗
        }
        //复制
        binding?.llCopy?.onClick {
            // Copies from the EditText on the current page rather than from the bean, so the live
            // text is used; if that page has no bound holder, or the holder is not an
            // ItemViewHolder, nothing is copied and no toast appears.
            binding?.let { viewBinding ->
                viewBinding.viewPager?.let { vp ->
                    // viewPager2的Adapter封装为RecyclerView.Adapter后 可使用此方式获取当前的item
                    (vp.getChildAt(0) as? RecyclerView)?.let { rv ->
                        val holder = rv.findViewHolderForAdapterPosition(vp.currentItem)
                        // 根据使用ViewHolder基类的不同会返回不同的泛型，需要注意
                        if (holder is ItemViewHolder) {
                            val edit = holder.find<EditText>(R.id.etContent)
                            val context = vp.context
                            val content = edit.text.toString()
                            ClipboardUtils.copyText(context, content)
                            R.string.copied_success.toast()
                        }
                    }
                }
            }
        }
        //笔记
        binding?.llNote?.onClick { view ->
            activity?.let { activity ->
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                val currentFocus = activity.currentFocus
                // The keyboard is hidden before leaving the screen so it does not stay up over the
                // next activity.
                if (currentFocus != null && imm != null) {
                    imm.hideSoftInputFromWindow(currentFocus.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                }
            }
            // Notes use the item on the current page. The selection list is cleared first, so it
            // holds only that item's content.
            val pos = binding?.viewPager?.currentItem ?: 0
            ExtractTextDataManager.items.getOrNull(pos)?.let { item ->
                SelectionsActivity.selectionList.run {
                    clear()
                    add(item.content)
                }
                // If the current page has no matching item, the list is left as it was and no
                // activity is started.
                SelectionsActivity.start(view.context, pos)
            }
        }

        //导出
        binding?.tvExport?.onClick {
            binding?.let { vb ->
                if (vb.tvTopic.text == null) return@let
                //点击后的显示弹窗，位置在导出按钮的上面
                val width = DimensionUtil.dpToPx(156)
                val padding = DimensionUtil.dpToPx(7)
                val itemHeight = DimensionUtil.dpToPx(56)
                // 获取锚点的高度，确保弹窗在按钮上方
                val anchorHeight = vb.tvExport.height
                // 弹窗总高度
                val popupHeight = (itemHeight * 4) + padding * 2
                // 计算弹窗显示位置
                val x = -(width - vb.tvExport.width)
                // showAsDropDown puts the popup under the anchor, so y lifts it by the popup
                // height, the anchor height and an 18dp gap; the popup is 4 × 56 + 2 × 7 = 238dp
                // high, so a 40dp anchor gives -(238 + 40 + 18) = -296dp, while x lines up the
                // popup's right edge with the button's.
                val y = -popupHeight - anchorHeight + DimensionUtil.dpToPx(-18)
                // 显示弹窗
                exportPopWindow.showAsDropDown(vb.tvExport, x, y)
            }
        }

        // The adapter is filled last, after its binder and listener are registered; database
        // loading is asynchronous, while in-memory items are set straight away.
        viewModel?.let { vm ->
            val cb: (List<ExtractTextBean>) -> Unit = { items ->
                adapter.replaceItems(items)
            }
            if (ExtractTextDataManager.pending) {
                LogHelper.e("ExtractTextVM", "数据库加载")
                vm.viewModelScope.launch { vm.loadDataFromDb(cb) }
            } else {
                cb(ExtractTextDataManager.items)
            }
        }

    }

    //导出
    private fun export(type: Int) {
        // The topic read from the title becomes the export's name, and the loading runnable with 0
        // is posted only when no loading dialog is already showing.
        binding?.let { vb ->
            val topic = vb.tvTopic.text.toString()
            if ((loadingDialog == null || !loadingDialog!!.isShowing())) {
                UiRunner.runOnUiThread(ExtractLoadingRunnable(this, 0))
            }
            viewModel?.let { vm ->
                val cb: (Boolean) -> Unit = { success ->
                    UiRunner.runOnUiThread(ExtractLoadingRunnable(this, 1))
                    exportPopWindow.dismiss()
                    if (success) {
                        R.string.export_success_message.toast()
                    } else {
                        R.string.export_failure_message.toast()

                    }
                }
                // PDF, single-picture and Word exports run on Dispatchers.IO, while Excel is
                // called directly on the current thread; a type outside 1 to 4 matches no branch
                // and starts nothing.
                when (type) {
                    1 -> {
                        vm.viewModelScope.launch(Dispatchers.IO) { vm.exportPdfScope(topic, activity, cb) }
                    }
                    2 -> {
                        vm.exportExcel(topic, activity, cb)
                    }
                    3 -> {
                        // 单张图片
                        vm.viewModelScope.launch(Dispatchers.IO) { ExportSinglePictureTask(vm, topic, activity, cb).run() }
                    }
                    4 -> {// word
                        vm.viewModelScope.launch(Dispatchers.IO) { vm.exportWordTask(topic, activity, cb) }
                    }
                }
            }
        }
    }

}
