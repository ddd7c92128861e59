/*
 * Shows a full-height bottom sheet where the user picks one language from a searchable,
 * letter-indexed list, with a header of recently used languages. The caller sets the mode, current
 * code and earlier picks through showWithSelection, and onStart passes them to
 * CameraLanguageDialogVM as an init action. The view model answers with LanguageDialogViewEvent
 * values collected in onCreate. Each event fills the adapters, decoration or indicator built in
 * onCreateDialog. Typing posts a delayed search action, and a tap in either list reports the
 * language through callback and dismisses the sheet.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.os.HandlerCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.bean.Language
import com.telrifen.cjsbds.ixrozo.translate.dialog.ItemLanguageBinder
import com.telrifen.cjsbds.ixrozo.translate.dialog.onItemClick
import com.telrifen.cjsbds.ixrozo.translate.dialog.LanguageDialogViewAction
import com.telrifen.cjsbds.ixrozo.translate.dialog.LanguageDialogViewEvent
import com.telrifen.cjsbds.ixrozo.translate.dialog.LanguageItemDecoration
import com.telrifen.cjsbds.ixrozo.widget.LetterIndicatorView
import com.telrifen.cjsbds.ixrozo.widget.adapter.expand.ExpandAdapter
import com.telrifen.cjsbds.ixrozo.widget.adapter.itembinder2.ItemAdapter
import com.telrifen.cjsbds.databinding.DialogLanguageLayoutBinding
import com.telrifen.cjsbds.identify.picker.UiUtils
import com.talmevan.kitcommon.base.KeyboardUtils
import com.talmevan.kitcommon.log.LogHelper
import com.talmevan.kitcommon.utils.ResourceUtil
import com.talmevan.kitcommon.utils.ScreenUtil
import com.talmevan.kitcommon.utils.UiRunner
import com.talmevan.kitcommon.utils.click
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class CameraLanguageSelectedDialog : BottomSheetDialogFragment() {

    /**
     * Set in onCreateDialog. Event handlers and listeners reach views only through safe calls on
     * it, so an event that arrives while it is null changes nothing.
     */
    private var binding: DialogLanguageLayoutBinding? = null
    /**
     * Picks the prompt string in onCreateDialog and is sent with every init action.
     * showWithSelection sets it before show, so both see the caller's value.
     */
    private var dialogMode: Int = MODE_DEFAULT
    private var selectedCode = ""
    private var searchTextWatcher: TextWatcher? = null

    private var layoutManager: LinearLayoutManager? = null

    /**
     * Created in onCreate from this fragment's ViewModelProvider, so it is scoped to this
     * fragment.
     */
    var viewModel: CameraLanguageDialogVM? = null

    /**
     * Holds the language rows. It is wrapped by expandAdapter, which places header views before
     * them.
     */
    private var supportAdapter: ItemAdapter<Any>? = null
    private var expandAdapter: ExpandAdapter? = null
    private var itemDecoration: LanguageItemDecoration? = null
    private var headerView: View? = null
    private var recentHistoryContainer: FrameLayout? = null
    private var recentAdapter: ItemAdapter<Any>? = null
    /**
     * Earlier picks handed in by showWithSelection. This same list object is passed in every
     * InitDataAction.
     */
    private val selectedLanguages: ArrayList<Language> = ArrayList()

    /**
     * Receives the chosen language. If it is left null, a tap still dismisses the sheet but
     * reports nothing.
     */
    var callback: SelectedCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.LanguageDialog)
        viewModel = ViewModelProvider(this)[CameraLanguageDialogVM::class.java]
        // Collection starts at CREATED, but flowWithLifecycle with its default STARTED state only
        // passes events between onStart and onStop. That window includes the replies to the init
        // action sent in onStart.
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // distinctUntilChanged drops an event equal to the one just before it. For
                // example, a second ShowEmptyLayoutEvent with the same flag, arriving right after
                // the first, does nothing.
                viewModel?.viewEvents?.flowWithLifecycle(lifecycle)?.distinctUntilChanged()
                    ?.collect {
                        when (it) {
                            is LanguageDialogViewEvent.ShowSupportListEvent -> {
                                val supportList = it.list
                                LogHelper.Log(TAG, "展示支持的语言列表 showSupportList() = ${supportList.size}")
                                // Builds the list the decoration uses for section titles: the
                                // auto-detect entry with code "-2" first, then each Language in
                                // the event list. The adapter itself receives the event list
                                // unchanged.
                                val allSupportList = ArrayList<Language>()
                                val autoName = ResourceUtil.getString(R.string.auto_detect_language)
                                val autoLanguage =
                                    Language(
                                        language = "-2",
                                        name = autoName
                                    )
                                allSupportList.add(autoLanguage)
                                allSupportList.addAll(supportList.filterIsInstance<Language>())
                                // Cleared and refilled in place, so the decoration holds only the
                                // latest list.
                                itemDecoration?.languageList?.apply {
                                    clear()
                                    addAll(allSupportList)
                                }
                                val indicatorData = it.indicatorData
                                // Without indicator data, the previous indicators and listener
                                // stay as they were.
                                if (indicatorData != null) {
                                    binding?.letterIndicator?.setIndicators(indicatorData)
                                    binding?.letterIndicator?.setOnIndicatorIndexChangeListener(object : LetterIndicatorView.OnIndicatorIndexChangeListener {
                                        override fun onIndicatorIndexChanged(index: Int) {
                                            LogHelper.d(TAG, "onIndicatorIndexChanged => $index")
                                            // The index is turned into a list position through
                                            // keyAt. If the key at index 3 is 42, row 42 is
                                            // scrolled to the top. A negative index scrolls to the
                                            // first row.
                                            if (index >= 0) {
                                                val listPosition = indicatorData.keyAt(index)
                                                LogHelper.d(TAG, "listPosition => $listPosition")
                                                layoutManager?.scrollToPositionWithOffset(listPosition, 0)
                                            } else {
                                                layoutManager?.scrollToPositionWithOffset(0, 0)
                                            }
                                        }
                                    })
                                }
                                supportAdapter?.replaceItems(supportList)
                            }
                            is LanguageDialogViewEvent.ShowNetErrorEvent -> {
                                // Makes listLayout visible and loads the network-error drawable
                                // into closeIcon.
                                binding?.listLayout?.visibility = View.VISIBLE
                                binding?.closeIcon?.let { closeIcon ->
                                    Glide.with(closeIcon).load(R.drawable.ic_net_error_big_icon)
                                        .into(closeIcon)
                                }
                            }
                            is LanguageDialogViewEvent.ShowEmptyLayoutEvent -> {
                                val isShow = it.isShow
                                // When shown, the keyboard is hidden first, then searchLayout
                                // becomes visible and clearIcon gets the no-result drawable.
                                // Otherwise searchLayout is set to GONE.
                                binding?.searchLayout?.run {
                                    if (isShow) {
                                        KeyboardUtils.hideSoftInput(this)
                                        visibility = View.VISIBLE
                                        binding?.clearIcon?.let { image ->
                                            Glide.with(image).load(R.drawable.ic_no_result)
                                                .into(image)
                                        }
                                    } else {
                                        visibility = View.GONE
                                    }
                                }
                            }
                            is LanguageDialogViewEvent.ShowRecentListEvent -> {
                                val recentList = it.list
                                LogHelper.Log(TAG, "展示最近使用记录列表 showRecentHistoryList() = $recentList")
                                // The recent list is inflated only while the container is still
                                // empty. The first event builds the RecyclerView and its adapter,
                                // and later events only replace items.
                                recentHistoryContainer?.run {
                                    if (childCount == 0) {
                                        val historyLayout =
                                            LayoutInflater.from(context).inflate(
                                                R.layout.picker_ui_recent_history_layout,
                                                this,
                                                false
                                            )
                                        val recentListView =
                                            historyLayout.findViewById<RecyclerView>(R.id.recent_list)
                                        recentListView.layoutManager =
                                            LinearLayoutManager(recentListView.context)
                                        recentAdapter = ItemAdapter()
                                        recentAdapter?.register(
                                            Language::class.java,
                                            ItemLanguageBinder()
                                        )
                                        // Picks from the recent list report fromRecent = true. The
                                        // sheet closes after any tap, even when the item is not a
                                        // Language.
                                        recentAdapter?.setOnItemListener(onItemClick { item ->
                                            (item as? Language)?.let { language ->
                                                callback?.onLanguageSelected(true, language)
                                            }
                                            dismiss()
                                        })
                                        recentListView.adapter = recentAdapter
                                        addView(historyLayout)
                                    }
                                }
                                recentAdapter?.replaceItems(recentList)
                            }
                            is LanguageDialogViewEvent.UpdateHeaderViewEvent -> {
                                val isShow = it.isShow
                                // One flag drives the decoration's titles, the letter indicator's
                                // visibility and whether the header row is present.
                                itemDecoration?.enabled = isShow
                                binding?.letterIndicator?.visibility =
                                    if (isShow) View.VISIBLE else View.GONE
                                if (isShow) {
                                    headerView?.let { expandAdapter?.addHeaderView(it) }
                                } else {
                                    // The header count is read before clearing, so
                                    // notifyItemRangeRemoved covers exactly the rows that were
                                    // removed from position 0. The offset is updated first so the
                                    // adapter maps its items without the header.
                                    expandAdapter?.run {
                                        val count = headerViews.size()
                                        headerViews.clear()
                                        updateHeaderOffset()
                                        notifyItemRangeRemoved(0, count)
                                        fullSpanTypes.clear()
                                    }
                                }
                            }
                        }
                    }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Views are built here rather than in onCreateView, so the binding and adapters exist
        // before onStart sends the init action.
        val dialog = super.onCreateDialog(savedInstanceState)
        LogHelper.Log(TAG, "---> onCreateDialog()")
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        val contentView =
            LayoutInflater.from(context).inflate(R.layout.dialog_language_layout, null)
        binding = DialogLanguageLayoutBinding.bind(contentView)
        dialog.setContentView(contentView)

        // 设置对话框高度
        context?.let { context ->
            val height = ScreenUtil.getScreenHeight() - UiUtils.dpToPx(context, 40f)
            binding?.contentLayout?.layoutParams?.height = height
            LogHelper.Log(TAG, "height = $height")
        }

        // 设置BottomSheetBehavior
        if (dialog is BottomSheetDialog) {
            val behavior = dialog.behavior
            // peekHeight uses the same value and the state is set to expanded, so the sheet opens
            // at full height rather than part way.
            behavior.peekHeight = ScreenUtil.getScreenHeight() - UiUtils.dpToPx(dialog.context, 40f)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.isDraggable = true
        }

        // 设置窗口属性
        dialog.window?.setDimAmount(0.6f)

        // MODE_HOME, chosen for multi mode, shows the home-language prompt; the default mode shows
        // the translate-to prompt.
        val msgResId = if (dialogMode == MODE_DEFAULT) {
            R.string.your_to_translate_language
        } else {
            R.string.your_home_language
        }
        binding?.secondText?.text = getString(msgResId)
        // searchIcon closes the sheet without reporting a pick.
        binding?.searchIcon?.click {
            dismiss()
        }
        // The watcher is built once and kept, so onDestroy removes the same instance that was
        // added.
        if (searchTextWatcher == null) {
            searchTextWatcher = object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Each keystroke clears anything posted under the search token before the text
                    // settles.
                    UiRunner.removeCallbacks(CAR_SELECTED_DELAYED_TOKEN)
                }

                override fun afterTextChanged(it: Editable?) {
                    // backIcon shows only while there is text. titleText is made visible by text
                    // but hidden only by its own click.
                    if (it.isNullOrEmpty()) {
                        binding?.backIcon?.visibility = View.GONE
                    } else {
                        binding?.backIcon?.visibility = View.VISIBLE
                        binding?.titleText?.visibility = View.VISIBLE
                    }
                    // Delayed search: typing "fr" with 100 ms between keys clears the search
                    // queued for "f" and posts one for "fr", which runs 300 ms after the last key.
                    // A null Editable posts nothing.
                    UiRunner.removeCallbacks(CAR_SELECTED_DELAYED_TOKEN)
                    it?.let { text ->
                        val keyword = text.toString()
                        // 延迟执行搜索，输入过程中会被取消
                        val runnable = Runnable {
                            viewModel?.handleAction(LanguageDialogViewAction.SearchAction(keyword))
                        }
                        HandlerCompat.postDelayed(
                            UiRunner.handler,
                            runnable,
                            CAR_SELECTED_DELAYED_TOKEN,
                            APP_SEARCH_DELAYED_DELAY_TIME
                        )
                    }
                }
            }
        }
        binding?.searchInput?.addTextChangedListener(searchTextWatcher)

        // Setting empty text fires the watcher, which hides backIcon and posts a search for the
        // empty keyword.
        binding?.backIcon?.click {
            binding?.searchInput?.setText("")
        }
        // Hides the keyboard, empties and unfocuses the input, then hides titleText itself.
        binding?.titleText?.click { text ->
            KeyboardUtils.hideSoftInput(text)
            binding?.searchInput?.run {
                this.setText("")
                this.clearFocus()
            }
            text.visibility = View.GONE
        }
        // 初始化列表
        binding?.languageList?.let { rv ->
            layoutManager = LinearLayoutManager(rv.context)
            rv.layoutManager = layoutManager
            supportAdapter = ItemAdapter()
            supportAdapter?.register(Language::class.java, ItemLanguageBinder())
            // Picks from the main list report fromRecent = false.
            supportAdapter?.setOnItemListener(onItemClick { item ->
                (item as? Language)?.let { language ->
                    callback?.onLanguageSelected(false, language)
                }
                dismiss()
            })
            // The header holds recent_history_container, the FrameLayout that ShowRecentListEvent
            // fills later. The header is added once here, and again whenever UpdateHeaderViewEvent
            // shows it.
            supportAdapter?.let { adapter ->
                expandAdapter = ExpandAdapter(adapter)
                headerView = LayoutInflater.from(rv.context)
                    .inflate(R.layout.picker_ui_language_header_layout, rv, false)
                recentHistoryContainer =
                    headerView?.findViewById<FrameLayout>(R.id.recent_history_container)
                headerView?.let {
                    expandAdapter?.addHeaderView(it)
                }
                itemDecoration = LanguageItemDecoration(rv.context)
                rv.addItemDecoration(itemDecoration!!)
                // Title changes reported by the decoration are mirrored in the letter indicator,
                // so the indicator follows scrolling.
                val titleIndexChangeListener = object : LanguageItemDecoration.OnTitleIndexChangeListener {
                    override fun titleChange(position: Int, content: String) {
                        binding?.letterIndicator?.setCurrentIndex(position)
                    }
                }
                if (itemDecoration?.titleIndexChangeListener == null) {
                    itemDecoration?.titleIndexChangeListener = titleIndexChangeListener
                }

                // The RecyclerView gets expandAdapter, not supportAdapter, so adapter positions
                // count the header rows.
                rv.adapter = expandAdapter
            }
        }

        // Tapping firstText resends the same init action as onStart, with the current mode, code
        // and earlier picks.
        binding?.firstText?.click {
            viewModel?.handleAction(
                LanguageDialogViewAction.InitDataAction(
                    dialogMode,
                    selectedCode,
                    selectedLanguages
                )
            )
        }
        return dialog
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears any pending search under the token so it does not run after destruction, then
        // detaches the kept watcher.
        UiRunner.removeCallbacks(CAR_SELECTED_DELAYED_TOKEN)
        binding?.searchInput?.removeTextChangedListener(searchTextWatcher)
    }

    override fun onStart() {
        super.onStart()
        viewModel?.handleAction(
            LanguageDialogViewAction.InitDataAction(
                dialogMode,
                selectedCode,
                selectedLanguages
            )
        )
    }

    /**
     * 显示语言选择对话框
     *
     * @param manager 用于显示对话框的FragmentManager
     * @param selectedLanguageCode 当前选中的语言代码
     * @param lastSelectedLanguages 之前已选择的语言列表
     * @param isMultiMode 选择对话框模式
     */
    fun showWithSelection(
        manager: FragmentManager,
        selectedLanguageCode: String,
        lastSelectedLanguages: List<Language>?,
        isMultiMode: Boolean
    ) {
        // Must run before show, because onCreateDialog reads dialogMode and onStart sends
        // selectedCode and selectedLanguages.
        dialogMode = if (isMultiMode) MODE_HOME else MODE_DEFAULT
        selectedCode = selectedLanguageCode
        // 添加之前已选择的语言
        lastSelectedLanguages?.let { languages ->
            if (languages.isNotEmpty()) {
                // Appended to the list this fragment keeps. A null or empty list adds nothing.
                selectedLanguages.addAll(languages)
            }
        }
        // Skipped once the manager has saved state, since showing then would throw, and while the
        // dialog is already showing.
        if (!manager.isStateSaved && this.dialog?.isShowing != true) {
            show(manager, TAG)
        }
    }

    // 语言项选择回调
    interface SelectedCallback {
        /**
         * fromRecent is true for a pick from the recent list (it is only moved to the top there).
         */
        fun onLanguageSelected(fromRecent: Boolean, recentLanguage: Language)
    }

    companion object {
        private const val TAG = "CameraLanguageSelectedDialog"
        /**
         * The same token is used to post the delayed search and to clear it. The delay below is
         * the wait after the last keystroke.
         */
        private const val CAR_SELECTED_DELAYED_TOKEN = "search_delayed_token"
        private const val APP_SEARCH_DELAYED_DELAY_TIME = 300L
        /**
         * dialogMode values; the code only compares them with each other.
         */
        private const val MODE_DEFAULT = 1900
        private const val MODE_HOME = 1901
    }
}
