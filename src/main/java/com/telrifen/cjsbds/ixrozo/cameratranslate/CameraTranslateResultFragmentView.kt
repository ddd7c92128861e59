/*
 * Shows a set of camera-translated pages in a horizontal ViewPager2, one CameraTranslateResultBean
 * per page, and lets the user replace, add, crop, delete and re-translate them. On view creation,
 * initData rebuilds CameraTranslateResultDataManager.pendingBeans and resultMap from resultList,
 * and the adapter gets a copy of pendingBeans. Because of that copy, every removal edits
 * pendingBeans first and then pushes a fresh copy with setItems. A selected page with no result is
 * translated through tryTranslate, which passes through PayHelper.checkPay. EventBus messages
 * adjust the pages from outside: code 6 re-keys cropped pages and code 14 removes a page.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.ixrozo.pay.PayHelper
import com.ixrozo.pay.ui.LoadingProgressDialog
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.bean.CameraTranslateResultBean
import com.telrifen.cjsbds.ixrozo.bean.Status
import com.telrifen.cjsbds.ixrozo.cameratranslate.dialog.CameraLanguageSelectedDialog
import com.telrifen.cjsbds.ixrozo.dialog.ConfirmCancelDialog
import com.telrifen.cjsbds.ixrozo.eventbus.Event
import com.telrifen.cjsbds.ixrozo.eventbus.EventEmptyMsg
import com.telrifen.cjsbds.ixrozo.eventbus.EventMsg
import com.telrifen.cjsbds.ixrozo.scranner.AddPhotoActivityResultContract
import com.telrifen.cjsbds.ixrozo.scranner.ReplacePhotoActivityResultContract
import com.telrifen.cjsbds.ixrozo.scranner.preview.CameraLanguageManager
import com.telrifen.cjsbds.ixrozo.widget.adapter.itembinder2.ItemAdapter
import com.telrifen.cjsbds.databinding.FragmentCameraTranslateLayoutBinding
import app.translate.CameraTranslateResultCallback
import com.talmevan.kitcommon.base.FragmentView
import com.talmevan.kitcommon.log.LogHelper
import com.talmevan.kitcommon.utils.ResourceUtil
import com.talmevan.kitcommon.utils.UiRunner
import com.talmevan.kitcommon.utils.click
import com.talmevan.kitcommon.utils.showToast
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CameraTranslateResultFragmentView : FragmentView() {
    /**
     * The cast is nullable, so this is null when no view model is set, but it throws if mViewModel
     * holds a different type.
     */
    override val viewModel: CameraTranslateFragmentVM?
        get() = mViewModel as CameraTranslateFragmentVM?


    var binding: FragmentCameraTranslateLayoutBinding? = null
    /**
     * Its items are a separate copy of pendingBeans, so adapter positions match pendingBeans
     * indices only while both are updated together.
     */
    val adapter = ItemAdapter<Any>()
    var replacePhotoLauncher: ActivityResultLauncher<Int>? = null
    var addPhotoLauncher: ActivityResultLauncher<Int>? = null
    var loadingDialog: LoadingProgressDialog? = null
    private var cancelDialog: ConfirmCancelDialog? = null
    /**
     * The popup is built on the first getChangePopWindow call. The dismiss calls in
     * removeCurrentPage therefore create it even if it was never shown.
     */
    private val changePopWindowLazy = lazy(CreateChangePopWindow(this))
    /**
     * The instance is cached so that onViewDestroyed unregisters the same object that
     * onViewCreated registered.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentCameraTranslateLayoutBinding =
        FragmentCameraTranslateLayoutBinding.inflate(inflater, container, false).apply {
            // The binding is kept so the other methods can reach the views. Every access is
            // null-safe, so calls made after it is gone do nothing.
            binding = this
        }

    override fun onViewCreated(owner: LifecycleOwner) {
        super.onViewCreated(owner)
        //关闭按钮
        binding?.closeImage?.click {
            // While a save is in progress this finishes the activity at once; otherwise it asks
            // for confirmation first.
            tryShowCancelDialog(fragment.context)
        }
        binding?.sourceLanguageText?.text = CameraLanguageManager.sourceLanguage.name
        binding?.sourceLanguageText?.click {
            //源语言选择
            showLanguageSelectDialog(false)
        }
        binding?.targetLanguageText?.text = CameraLanguageManager.targetLanguage.name
        binding?.targetLanguageText?.click {
            //目标语言选择
            showLanguageSelectDialog(true)
        }
        binding?.moreImage?.click {//更多
            runIfNotTranslating {
                binding?.moreImage?.let { anchor ->
                    getChangePopWindow().showAsDropDown(anchor)
                }
            }
        }
        binding?.viewPager?.let {
            // ViewPager2 keeps its pages in an internal RecyclerView as its first child. The type
            // check guards the over-scroll change.
            val childAt = it.getChildAt(0)
            if (childAt is RecyclerView) {
                childAt.overScrollMode = View.OVER_SCROLL_NEVER
            }
            it.isUserInputEnabled = true
            it.orientation = ViewPager2.ORIENTATION_HORIZONTAL
            val binder = ItemCameraTranslateBinder(owner)
            adapter.register(CameraTranslateResultBean::class.java, binder)
            // The page callback is registered before the adapter is attached.
            getOnPageChangeCallback()?.let { callback ->
                it.registerOnPageChangeCallback(callback)
            }
            adapter.setOnItemListener(TranslateItemListener(this@CameraTranslateResultFragmentView))
            it.adapter = adapter
        }
        // The page numbers and the re-translate button appear only when forceTranslate is set.
        // INVISIBLE keeps their layout space.
        binding?.pageNumberView?.visibility =
            if (CameraTranslateResultDataManager.forceTranslate) View.VISIBLE else View.INVISIBLE
        // Tapping a number in the page strip moves the pager to that index.
        binding?.pageNumberView?.setmListener { position, _ ->
            binding?.viewPager?.currentItem = position
        }
        // 按住时显示原文，松开后显示译文
        binding?.showResultText?.setOnTouchListener(DispatchingTouchListener(this, 0))
        //替换图片
        binding?.replaceLayout?.click {
            runIfNotTranslating {
                val position = binding?.viewPager?.currentItem ?: return@runIfNotTranslating
                // The launcher starts only when a bean exists at the current index; the bean
                // itself is not passed to it.
                CameraTranslateResultDataManager.pendingBeans.getOrNull(position)?.let { bean ->
                    replacePhotoLauncher?.launch(12)
                }
            }
        }
        //添加图片
        binding?.addLayout?.click {
            runIfNotTranslating {
                val position = binding?.viewPager?.currentItem ?: return@runIfNotTranslating
                CameraTranslateResultDataManager.pendingBeans.getOrNull(position)?.let { bean ->
                    viewModel?.retryCount = CameraTranslateResultDataManager.resultList.size
                    addPhotoLauncher?.launch(12)
                }
            }
        }
        //删除当前页
        binding?.deleteLayout?.click {
            runIfNotTranslating {
                removeCurrentPage()
            }
        }
        // save (then the export sheet), crop, copy and extract of the current page
        binding?.saveText?.setOnClickListener { SaveClick(this).invoke(it) }
        binding?.cropLayout?.setOnClickListener { CropClick(this).invoke(it) }
        binding?.copyLayout?.setOnClickListener { CopyClick(this).invoke(it) }
        binding?.extractLayout?.setOnClickListener { ExtractTextClick(this).invoke(it) }
        binding?.retranslateText?.visibility =
            if (CameraTranslateResultDataManager.forceTranslate) View.VISIBLE else View.INVISIBLE
        binding?.retranslateText?.click {
            //重新识别
            runIfNotTranslating {
                val currentItem = binding?.viewPager?.currentItem ?: return@runIfNotTranslating
                CameraTranslateResultDataManager.pendingBeans.getOrNull(currentItem)?.let { bean ->
                    bean.mStatus = Status.INIT
                    bean.result = null
                    bean.isEmptyImg = false
                    adapter.notifyItemChanged(currentItem)
                    tryTranslate(currentItem)
                }
            }
        }
        //切换原文/译文
        binding?.toggleResultText?.click {
            viewModel?.let {
                // The toggle flips relative to the view model's current autoTranslate value.
                updateShowResult(!it.autoTranslate)
            }
        }
        //注册返回事件
        fragment.activity?.onBackPressedDispatcher?.addCallback(fragment.viewLifecycleOwner) {
            tryShowCancelDialog(fragment.context)
        }

        initData {
            // A copy is passed, so later edits to pendingBeans reach the adapter only through
            // another setItems call.
            adapter.setItems(ArrayList<Any>(CameraTranslateResultDataManager.pendingBeans))
            adapter.notifyDataSetChanged()
            // The page strip starts at index 0 with one entry per page.
            binding?.pageNumberView?.setPageCountAndCurrent(adapter.items.size, 0)
        }
    }

    // 根据图片路径列表重建结果数据
    private fun initData(onEnd: () -> Unit) {
        // pendingBeans and resultMap are cleared and refilled from resultList. Each bean gets its
        // list index and any existing result, so pages that are already translated are not sent
        // again. For example, three results give beans with indices 0, 1 and 2, each keyed by
        // localPath. Two results with the same path leave only the later bean in resultMap. onEnd
        // runs synchronously at the end.
        val pendingBeans = CameraTranslateResultDataManager.pendingBeans
        pendingBeans.clear()
        val resultMap = CameraTranslateResultDataManager.resultMap
        resultMap.clear()
        CameraTranslateResultDataManager.resultList.forEachIndexed { index, bean ->
            val pendingBean = CameraTranslateResultBean(bean.localPath, index, bean.result)
            pendingBeans.add(pendingBean)
            resultMap.put(bean.localPath, pendingBean)
        }
        LogHelper.log(
            "CameraTranslateResultDataManager",
            "mDataList size = " + pendingBeans.size
        )
        onEnd.invoke()
    }

    private fun getOnPageChangeCallback(): ViewPager2.OnPageChangeCallback? {
        if (pageChangeCallback == null) {
            pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    binding?.pageNumberView?.setPageCountAndCurrent(adapter.items.size, position)
                    val bean = CameraTranslateResultDataManager.pendingBeans.getOrNull(position)
                    // Only pages without a result are translated, so going back to a finished page
                    // starts no new work.
                    if (bean != null && bean.result == null) {
                        tryTranslate(position)
                    }
                }
            }
        }
        return pageChangeCallback
    }

    override fun onViewDestroyed(owner: LifecycleOwner) {
        super.onViewDestroyed(owner)
        // EventBus is released with the view, although it was registered in onCreate.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        getOnPageChangeCallback()?.let {
            //注销对 ViewPager2 的页面监听
            binding?.viewPager?.unregisterOnPageChangeCallback(it)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // The check matters because EventBus throws when the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Launchers are registered in onCreate, before the host is started, as the Activity Result
        // API requires. A replaced picture is translated again; added pages join the pager.
        replacePhotoLauncher =
            fragment.activity?.registerForActivityResult(
                ReplacePhotoActivityResultContract()
            ) { path -> CameraTranslateResultCallback(this, 0).onActivityResult(path ?: "") }
        addPhotoLauncher = fragment.activity?.registerForActivityResult(
            AddPhotoActivityResultContract()
        ) { added -> CameraTranslateResultCallback(this, 1).onActivityResult(added) }
    }

    /**
     * MAIN delivery lets the handler touch views and the adapter directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getEventButEvent(msg: Event) {
        LogHelper.log("CameraTranslateResultFragmentView", "getEventButEvent() 接收到了消息")
        if (msg is EventEmptyMsg) {
            val code = msg.code
            if (code == 6) {
                //是否保存中
                val vm = viewModel
                if (vm != null && vm.isSaving) {
                    //内容需要刷新
                    vm.needsContentUpdate = true
                }
                //裁切返回导致的刷新
                val list = CameraTranslateResultDataManager.cachedBeans
                LogHelper.log("CameraTranslateResultFragmentView", "裁切的数据 list = ${list.size}")
                var needRefreshCurrent = false
                for (bean in list) {
                    val oldPath = bean.originPath
                    val resultMap = CameraTranslateResultDataManager.resultMap
                    val firstBean = resultMap.get(oldPath)
                    binding?.viewPager?.let {
                        val currentItem = it.currentItem
                        val nowBean = CameraTranslateResultDataManager.pendingBeans.getOrNull(currentItem)
                        // This comparison runs before this iteration rewrites localPath, so it
                        // matches the page's old path.
                        if (bean.originPath == nowBean?.localPath) {
                            // The current page is marked for re-translation when any cached bean's
                            // originPath matches it, even if that bean's savedPath is empty.
                            needRefreshCurrent = true
                        }
                    }
                    val cropPath = bean.savedPath
                    // An empty savedPath, or a path missing from resultMap, leaves that bean
                    // untouched.
                    if (cropPath.isNotEmpty() && firstBean != null) {
                        firstBean.localPath = cropPath
                        firstBean.result = null
                        firstBean.isEmptyImg = false
                        firstBean.mStatus = Status.INIT
                        resultMap.remove(oldPath)
                        //重新加入，刷新
                        resultMap.put(firstBean.localPath, firstBean)
                    }
                }
                LogHelper.log(
                    "CameraTranslateResultFragmentView",
                    "是否需要重新翻译当前屏幕 =${needRefreshCurrent}"
                )
                if (needRefreshCurrent) {
                    //重新翻译当前页
                    binding?.viewPager?.let {
                        val currentItem = it.currentItem
                        // currentItem is captured first. Translation is posted to run after the
                        // current message, so the map and path updates above are finished before
                        // it starts.
                        binding?.viewPager?.post {
                            tryTranslate(currentItem)
                        }
                    }
                }
            }
        } else if (msg is EventMsg) {
            // Code 14 carries the index of the page to remove. A payload that is not an Int is
            // ignored.
            if (msg.code == 14) {
                //删除页
                val position = msg.payload
                if (position is Int) {
                    LogHelper.log("CameraTranslateResultFragmentView", "删除了 $position")
                    binding?.viewPager?.let {
                        if (position == it.currentItem) {
                            removeCurrentPage()
                        } else {
                            val pendingBeans = CameraTranslateResultDataManager.pendingBeans
                            // position must be a valid index into pendingBeans, or removeAt
                            // throws.
                            pendingBeans.removeAt(position)
                            adapter.setItems(ArrayList<Any>(pendingBeans))
                            adapter.notifyItemRemoved(position)
                            // This rebinds the pages after the removed one, because their indices
                            // shifted down by one.
                            adapter.notifyItemRangeChanged(position, adapter.items.size)
                        }
                        // The page strip is updated 200 ms later, reading the pager's currentItem
                        // at that moment.
                        UiRunner.postDelayed(200L) {
                            binding?.pageNumberView?.setPageCountAndCurrent(adapter.items.size, it.currentItem)
                        }
                    }
                }
            }
        }
    }

    /**
     * The bare return leaves runIfNotTranslating because let is inline. With no bean at the
     * current index, neither the toast nor the action runs.
     */
    fun runIfNotTranslating(function: () -> Unit) {
        binding?.viewPager?.let {
            val currentItem = it.currentItem
            val tabBean = CameraTranslateResultDataManager.pendingBeans.getOrNull(currentItem) ?: return
            if (tabBean.isTranslating()) {
                showToast(R.string.translate_in_progress)
            } else {
                function.invoke()
            }
        }
    }

    /**
     * The Context parameter is named view. With no save in progress and a null context, nothing
     * happens. The dialog is created once and reused; confirming finishes the activity and
     * cancelling does nothing.
     */
    fun tryShowCancelDialog(view: Context?) {
        val vm = viewModel
        if (vm != null && vm.isSaving) {
            fragment.activity?.finish()
        } else if (view != null) {
            if (cancelDialog == null) {
                cancelDialog = ConfirmCancelDialog(view).apply {
                    title = ResourceUtil.getString(R.string.translate_cancel_title)
                    message = ResourceUtil.getString(R.string.translate_cancel_message)
                    confirmText = ResourceUtil.getString(R.string.ai_ok)
                    cancelText = ResourceUtil.getString(R.string.crop_quit_confirm)
                    onCancel = {}
                    onConfirm = {
                        //结束
                        fragment.activity?.finish()
                    }
                }
            }
            cancelDialog?.show()
        }
    }

    //显示语言选择Dialog
    fun showLanguageSelectDialog(isTarget: Boolean) {
        // A new dialog is built on each call. It opens with the current language and the recent
        // list for the side chosen by isTarget, and nothing shows when the fragment has no
        // activity.
        val dialog = CameraLanguageSelectedDialog()
        dialog.callback = LanguageSelectCallback(this, isTarget)
        val activity = fragment.activity ?: return
        dialog.showWithSelection(
            activity.supportFragmentManager,
            if (isTarget)
                CameraLanguageManager.targetLanguage.language
            else
                CameraLanguageManager.sourceLanguage.language,
            if (isTarget)
                CameraLanguageManager.getRecentTargetList()
            else
                CameraLanguageManager.getRecentSourceList(),
            isTarget
        )
    }

    /**
     * With more than one page, this removes the current page and keeps the pager in range;
     * removing the last remaining page finishes the activity instead. For example, with three
     * pages on index 2, pendingBeans shrinks to two, oldPosition 2 is at least the new size 2, so
     * it becomes 1. The strip then shows index 1 of 2, and page 1 is translated if it has no
     * result. The pager's currentItem is not set here.
     */
    fun removeCurrentPage() {
        //之前有数据
        if (adapter.items.size > 1) {
            binding?.viewPager?.let {
                var oldPosition = it.currentItem
                LogHelper.log("CameraTranslateResultFragmentView", "odlPosition = $oldPosition")
                val vm = viewModel
                // A save in progress is told that its content changed.
                if (vm != null && vm.isSaving) {
                    vm.needsContentUpdate = true
                }
                val pendingBeans = CameraTranslateResultDataManager.pendingBeans
                pendingBeans.removeAt(oldPosition)
                adapter.setItems(ArrayList<Any>(pendingBeans))
                adapter.notifyItemRemoved(oldPosition)
                adapter.notifyItemRangeChanged(oldPosition, adapter.items.size)
                //修正 currentItem
                if (oldPosition >= adapter.items.size) {
                    oldPosition -= 1
                }
                val currentItem = oldPosition
                binding?.pageNumberView?.setPageCountAndCurrent(
                    adapter.items.size,
                    currentItem
                )
                getChangePopWindow().dismiss()
                val nowItem = pendingBeans.getOrNull(currentItem)
                if (nowItem != null && nowItem.result == null) {
                    tryTranslate(currentItem)
                }
            }
        } else {//没数据了
            getChangePopWindow().dismiss()
            fragment.activity?.finish()
        }
    }

    fun hideLoadingDialog() {
        loadingDialog?.dismiss()
    }

    fun getChangePopWindow(): PopupWindow {
        return changePopWindowLazy.value
    }

    /**
     * Without an attached activity nothing happens. Whether the block runs is decided by
     * PayHelper.checkPay for the "camera_translate" key.
     */
    fun tryTranslate(i: Int) {
        fragment.activity?.let {
            // The block handed to PayHelper.checkPay only redraws page i.
            PayHelper.checkPay(it, "camera_translate", { TranslateStartAction(this, i).invoke(true) })
        }
    }

    /**
     * This stores the choice on the view model and on the current page's bean. The page is redrawn
     * with the bean as payload only when a result exists, and then the button icon and label are
     * updated. For example, true selects ic_text_select and the translate_show_original label;
     * false selects ic_text and translate_show_result.
     */
    fun updateShowResult(showResult: Boolean) {
        val vm = viewModel ?: return
        vm.autoTranslate = showResult
        //更新内存
        binding?.viewPager?.let {
            val item =
                CameraTranslateResultDataManager.pendingBeans.getOrNull(it.currentItem)
            item?.let { bean ->
                // 保存允许自动展示翻译到内存中
                bean.isShowResult = showResult
                if (bean.result != null) {
                    adapter.notifyItemChanged(
                        it.currentItem,
                        bean
                    )
                }
            }
        }
        binding?.showResultText?.let {
            val drawStart = if (vm.autoTranslate) {
                R.drawable.ic_text_select
            } else {
                R.drawable.ic_text
            }
            it.setCompoundDrawablesRelativeWithIntrinsicBounds(
                AppCompatResources.getDrawable(it.context, drawStart),
                null,
                null,
                null
            )
        }
        val textRes = if (vm.autoTranslate) R.string.translate_show_original else R.string.translate_show_result
        binding?.showResultText?.text = ResourceUtil.getString(textRes)
    }

}
