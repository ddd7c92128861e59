/*
 * Shows a bottom sheet for picking a language, as source (mode 1900) or as target, with a search
 * field, a letter index and a header that holds recently used languages. onStart sends an init
 * action to LanguageDialogVM carrying the mode, the current code and the recent list. The view
 * model answers through viewEvents, which onCreate collects to fill the recent list, the main
 * list, the decoration's copy of the list and the letter index, and to toggle the header, empty
 * and error layouts. Typing sends a delayed search action to the same view model. Mode, code and
 * recent list must be set before the dialog is shown, since onCreateDialog and onStart read them.
 */
package com.telrifen.cjsbds.ixrozo.translate.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.os.HandlerCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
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
import languageselect.callbacks.LanguageItemClickListener
import com.telrifen.cjsbds.ixrozo.translate.LanguageManager
import com.telrifen.cjsbds.ixrozo.widget.LetterIndicatorView
import com.telrifen.cjsbds.ixrozo.widget.adapter.expand.ExpandAdapter
import com.telrifen.cjsbds.ixrozo.widget.adapter.itembinder2.ItemAdapter
import com.telrifen.cjsbds.databinding.DialogLanguageLayoutBinding
import com.telrifen.cjsbds.identify.picker.UiUtils
import com.talmevan.kitcommon.base.KeyboardUtils
import com.talmevan.kitcommon.utils.ResourceUtil
import com.talmevan.kitcommon.utils.ScreenUtil
import com.talmevan.kitcommon.utils.UiRunner
import com.talmevan.kitcommon.utils.debounceClick
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch


class LanguageSelectedDialog : BottomSheetDialogFragment() {

    /**
     * Set in onCreateDialog and never cleared, so every use goes through safe calls, and a view
     * event that arrives before the views exist changes nothing.
     */
    private var binding: DialogLanguageLayoutBinding? = null
    /**
     * Built once and kept so that onDestroy can remove this same instance from the search field.
     */
    private var textWatcher: TextWatcher? = null

    /**
     * 1900 picks the source title in onCreateDialog and any other value picks the target title;
     * the value is also sent with every InitDataAction.
     */
    private var titleMode: Int = 1900
    private var searchText: String = ""
    /**
     * Passed by reference in each InitDataAction, so callers fill it through getSelectedList
     * before the dialog starts.
     */
    private val selectedList = ArrayList<Language>()

    /**
     * Anyone can read it, but it can only be set through setSelectedCallback.
     */
    var selectedCallback: SelectedCallback? = null
        private set

    /**
     * Holds the searchable main list; expandAdapter wraps it so that header views sit above its
     * items.
     */
    private var languageAdapter: ItemAdapter<Any>? = null
    private var expandAdapter: ExpandAdapter? = null
    private val viewModelLazy: LanguageDialogVM by viewModels()
    /**
     * Inflated once in onCreateDialog; UpdateHeaderViewEvent adds this same view back after the
     * headers were removed.
     */
    private var headerView: View? = null
    /**
     * The slot inside headerView that receives the recent-language list the first time
     * ShowRecentListEvent arrives.
     */
    private var recentContainer: FrameLayout? = null
    private var recentAdapter: ItemAdapter<Any>? = null
    /**
     * Kept so the letter index can scroll the main list directly.
     */
    private var layoutManager: LinearLayoutManager? = null

    /**
     * Gets its own copy of the list, with the auto-detect entry first, and is switched on and off
     * together with the letter index.
     */
    private var itemDecoration: LanguageItemDecoration? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)

        // Collection starts in onCreate, before onCreateDialog has built any view, so each branch
        // below must cope with views that are still null.
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // distinctUntilChanged skips an event that equals the one just before it, so
                // repeating an identical event causes no redraw.
                viewModelLazy.viewEvents.flowWithLifecycle(lifecycle).distinctUntilChanged().collect {
                    when (it) {
                        is LanguageDialogViewEvent.ShowRecentListEvent -> {
                            val list = it.list

                            // The recent list is built lazily, only while the container is still
                            // empty; later events just hand new items to the adapter created here.
                            recentContainer?.let { container ->
                                if (container.childCount == 0) {
                                    // Create and add recentView to container
                                    val recentView = LayoutInflater.from(container.context)
                                        .inflate(
                                            R.layout.item_recent_container,
                                            container,
                                            false
                                        )

                                    val rv = recentView.findViewById<RecyclerView>(R.id.rv_language)
                                    rv.layoutManager =
                                        LinearLayoutManager(rv.context)

                                    val newRecentAdapter = ItemAdapter<Any>()
                                    recentAdapter = newRecentAdapter
                                    val binder = ItemLanguageBinder()
                                    newRecentAdapter.let {
                                        it.register(Language::class.java, binder)
                                        // The recent list passes 1 here, while the main list
                                        // passes 0 to the same listener type.
                                        it.setOnItemListener(LanguageItemClickListener(this@LanguageSelectedDialog, 1))
                                    }

                                    rv.adapter = newRecentAdapter
                                    container.addView(recentView)
                                }
                            }

                            // If the header had no container, recentAdapter stays null and the
                            // list is dropped.
                            recentAdapter?.replaceItems(list)
                        }

                        is LanguageDialogViewEvent.UpdateHeaderViewEvent -> {
                            val isShow = it.isShow
                            // Decoration, letter index and header all follow the same flag, so
                            // they appear or vanish together.
                            itemDecoration?.enabled = isShow
                            binding?.letterIndicator?.visibility = if (isShow) View.VISIBLE else View.GONE

                            if (isShow) {
                                headerView?.let { header ->
                                    expandAdapter?.addHeaderView(header)
                                }
                            } else {
                                // Drop all header views and tell the adapter they are gone
                                expandAdapter?.let { adapter ->
                                    val headers = adapter.headerViews
                                    // The count is read before clear(), which would make it 0;
                                    // updateHeaderOffset runs next so the adapter's offset matches
                                    // the new positions when it announces the removal, e.g. a
                                    // single header removes position 0.
                                    val size = headers.size()
                                    headers.clear()
                                    adapter.updateHeaderOffset()
                                    adapter.notifyItemRangeRemoved(0, size)
                                }
                            }
                        }

                        is LanguageDialogViewEvent.ShowSupportListEvent -> {
                            val list = it.list

                            // The auto-detect entry, with id "-2" and the same localized text for
                            // both names, goes first, followed by only the Language items from the
                            // event list.
                            val all = mutableListOf<Language>()
                            var defaultSourceLanguage = LanguageManager.defaultSourceLanguage
                            val value = ResourceUtil.getString(R.string.interpreter_auto_detection)
                            val autoDetectLanguage = Language(
                                "-2",
                                value,
                                value
                            )
                            all.add(autoDetectLanguage)
                            all.addAll(list.filterIsInstance<Language>())

                            itemDecoration?.let { decoration ->
                                var list = decoration.languageList
                                // The decoration's list is emptied and refilled in place rather
                                // than replaced.
                                list.clear()
                                list.addAll(all)
                            }

                            // The keys of indicatorData are used as list positions to scroll to
                            // when a letter is touched.
                            val indicatorData = it.indicatorData
                            if (indicatorData != null) {
                                binding?.letterIndicator?.setIndicators(indicatorData)
                                binding?.letterIndicator?.setOnIndicatorIndexChangeListener(
                                    object :
                                        LetterIndicatorView.OnIndicatorIndexChangeListener {
                                        override fun onIndicatorIndexChanged(index: Int) {
                                            // With keys 0, 4 and 9, touching index 2 puts position
                                            // 9 at the top of the list; a negative index scrolls
                                            // back to position 0.
                                            if (index >= 0) {
                                                val startPosition = indicatorData.keyAt(index)
                                                layoutManager?.scrollToPositionWithOffset(
                                                    startPosition,
                                                    0
                                                )
                                            } else {
                                                layoutManager?.scrollToPositionWithOffset(
                                                    0,
                                                    0
                                                )
                                            }
                                        }

                                    })
                            }

                            languageAdapter?.replaceItems(list)
                        }

                        is LanguageDialogViewEvent.ShowNetErrorEvent -> {
                            binding?.listLayout?.visibility = View.VISIBLE
                            binding?.closeIcon?.let { iv ->
                                Glide.with(iv).load(R.mipmap.ic_close_icon_4x).into(iv)
                            }
                        }

                        is LanguageDialogViewEvent.ShowEmptyLayoutEvent -> {
                            val isShowEmpty = it.isShow
                            binding?.searchLayout?.let { searchLayout ->
                                if (isShowEmpty) {
                                    // When the layout is shown, the keyboard is hidden first and
                                    // the clear icon is loaded into it.
                                    KeyboardUtils.hideKeyboard(searchLayout)
                                    searchLayout.visibility = View.VISIBLE
                                    binding?.clearIcon?.let { iv ->
                                        Glide.with(iv).load(R.drawable.widget_icon_delete).into(iv)
                                    }
                                } else {
                                    searchLayout.visibility = View.GONE
                                }
                            }
                        }
                    }
                }
            }
        }


    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Both the back button and a tap outside the sheet dismiss the dialog.
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)

        val inflater = LayoutInflater.from(context)
        // Inflated with no parent; the binding is created from this root so that all later view
        // lookups go through it.
        val view = inflater.inflate(R.layout.dialog_language_layout, null)
        binding = DialogLanguageLayoutBinding.bind(view)
        dialog.setContentView(view)

        context?.let {
            // The content height is the screen height minus 40 dp; with a 2400 px screen and
            // dpToPx returning 120, it comes to 2280 px.
            val defHeight = ScreenUtil.getScreenHeight() - UiUtils.dpToPx(it, 40f)
            val lp = binding?.contentLayout?.layoutParams
            lp?.height = defHeight
        }


        if (dialog is BottomSheetDialog) {
            val behavior = dialog.behavior
            // The peek height uses the same value as the content, and the state starts expanded,
            // so the sheet opens at full height.
            val peek: Int = (ScreenUtil.getScreenHeight() - UiUtils.dpToPx(dialog.context, 40f))
            behavior.peekHeight = peek
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.isDraggable = true
        }

        dialog.window?.setDimAmount(0.6f)

        val titleRes = if (titleMode == 1900) {
            R.string.select_language_title
        } else {
            R.string.select_language_title_target
        }

        binding?.secondText?.text = getString(titleRes)
        binding?.searchIcon?.let {
            // In this layout the search icon closes the dialog.
            debounceClick(it) {
                dismiss()
            }
        }


        // The watcher is created only once per fragment, so rebuilding the dialog reuses it rather
        // than adding new ones.
        if (textWatcher == null) {
            textWatcher = object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Each change cancels any search still queued under the shared token.
                    UiRunner.removeCallbacks("search_delayed_token")
                }

                // Each change cancels the queued search and queues a new one 300 ms later, so
                // typing "en" quickly sends one SearchAction("en"); clearing the field still
                // queues a search for the empty string.
                override fun afterTextChanged(s: Editable?) {
                    if (s.isNullOrEmpty()) {
                        // Empty text hides the back icon; titleText is shown here but is only
                        // hidden by its own click.
                        binding?.backIcon?.setVisibility(View.GONE)
                    } else {
                        binding?.backIcon?.setVisibility(View.VISIBLE)
                        binding?.titleText?.setVisibility(View.VISIBLE)
                    }
                    UiRunner.removeCallbacks("search_delayed_token")
                    s?.let {
                        val text = it.toString()
                        val runnable = Runnable { viewModelLazy.dispatch(LanguageDialogViewAction.SearchAction(text)) }

                        HandlerCompat.postDelayed(
                            UiRunner.handler,
                            runnable,
                            "search_delayed_token",
                            300L
                        )
                    }
                }
            }
        }


        binding?.searchInput?.addTextChangedListener(textWatcher)
        binding?.backIcon?.let {
            debounceClick(it) {
                // Clearing the text runs afterTextChanged, which hides this icon and queues an
                // empty search.
                binding?.searchInput?.setText("")
            }
        }
        binding?.titleText?.let {
            // Hides the keyboard, clears the text, drops focus, then hides this view itself.
            debounceClick(it) { self ->
                KeyboardUtils.hideKeyboard(self)
                binding?.searchInput?.setText("")
                binding?.searchInput?.clearFocus()
                self.visibility = View.GONE
            }
        }


        binding?.languageList?.let {
            layoutManager = LinearLayoutManager(it.context)
            it.layoutManager = layoutManager

            languageAdapter = ItemAdapter<Any>()
            val binder = ItemLanguageBinder()
            languageAdapter?.let {
                it.register(Language::class.java, binder)
                it.setOnItemListener(LanguageItemClickListener(this@LanguageSelectedDialog, 0))
            }

            languageAdapter?.let { adapter ->
                expandAdapter = ExpandAdapter(adapter)
                headerView =
                    LayoutInflater.from(it.context).inflate(R.layout.item_language_header, it, false)
                recentContainer = headerView?.findViewById(R.id.flTopContainer)

                headerView?.let {
                    expandAdapter?.addHeaderView(it)
                }

                // This local name shadows the field; it is stored in the field once it is set up.
                val itemDecoration = LanguageItemDecoration(it.context)
                it.addItemDecoration(itemDecoration)

                val titleIndexChangeListener = object :
                    LanguageItemDecoration.OnTitleIndexChangeListener {
                    override fun titleChange(position: Int, content: String) {
                    }

                }
                // The empty listener is set only if the decoration does not have one yet.
                if (itemDecoration.titleIndexChangeListener == null) {
                    itemDecoration.titleIndexChangeListener = titleIndexChangeListener
                }

                this@LanguageSelectedDialog.itemDecoration = itemDecoration
                it.adapter = expandAdapter
            }
        }


        binding?.firstText?.let {
            debounceClick(it) {
                // Sends again the same init action that onStart sends, with the current mode, code
                // and list.
                val action = LanguageDialogViewAction.InitDataAction(
                    titleMode,
                    searchText,
                    selectedList
                )
                viewModelLazy.dispatch(
                    action
                )
            }
        }


        return dialog
    }


    override fun onDestroy() {
        super.onDestroy()
        // A search still queued on the shared handler would otherwise run after the fragment is
        // destroyed.
        UiRunner.removeCallbacks("search_delayed_token")
        binding?.searchInput?.removeTextChangedListener(textWatcher)
    }

    override fun onStart() {
        super.onStart()

        // onStart runs each time the fragment starts, so the data is requested again every time
        // with the current mode, code and list.
        val action = LanguageDialogViewAction.InitDataAction(
            titleMode,
            searchText,
            selectedList
        )
        viewModelLazy.dispatch(action)
    }

    fun setSelectedCallback(callback: SelectedCallback?) {
        // Public setter needed because the property's own setter is private.
        selectedCallback = callback
    }

    /** 1900 asks for the source language, 1901 for the target language. */
    fun setTitleMode(mode: Int) {
        // Must be called before the dialog is created to change the title; each init action reads
        // it again.
        titleMode = mode
    }

    /** The code of the language selected now. */
    fun setSearchText(code: String) {
        // Read when onStart builds the init action, so it must be set before the dialog is shown.
        searchText = code
    }

    /** The recently used languages shown above the list. */
    fun getSelectedList(): ArrayList<Language> = selectedList

    interface SelectedCallback {
        /** fromHistory: picked from the recently used languages. */
        fun onLanguageSelected(fromHistory: Boolean, bean: Language)
    }


}
