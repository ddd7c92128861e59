/*
 * Runs the translation screen: it shows the source text of the current page from
 * TranslateActivity.pendingLanguages and keeps each page's translation cached on its entry. When a
 * page has no cached translation, it asks the view model to translate and writes the result back
 * from the translationResult observer. Choosing or swapping languages updates both LanguageManager
 * and the view model's LiveData, then clears or fills the cached translations before redrawing.
 * inflateBinding must run before onCreate, because onCreate and every later call read the binding
 * it stores.
 */
package com.telrifen.cjsbds.ixrozo.translate

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.ixrozo.pay.ui.LoadingProgressDialog
import com.ixrozo.pay.utils.GsonUtil
import com.google.gson.reflect.TypeToken
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.bean.Language
import com.telrifen.cjsbds.ixrozo.bean.TranslateInfo
import com.telrifen.cjsbds.ixrozo.translate.dialog.LanguageSelectedDialog
import com.telrifen.cjsbds.ixrozo.utils.ClipboardUtils
import com.telrifen.cjsbds.ixrozo.utils.LanguageUtils
import com.telrifen.cjsbds.databinding.ActivityTranslateLayoutBinding
import com.telrifen.cjsbds.identify.base.config.AllLanguageSp
import com.telrifen.cjsbds.identify.base.config.AppConfigSp
import com.telrifen.cjsbds.identify.base.config.TextTranslatorLanguageSp
import com.talmevan.kitcommon.base.ActivityView
import com.talmevan.kitcommon.utils.DimensionUtil
import com.talmevan.kitcommon.utils.setSingleClickListener
import com.talmevan.kitcommon.utils.showToast
import org.json.JSONException

class TranslateView :
    ActivityView() {

    /**
     * Stays null until onCreate assigns it, so every use goes through a null-safe call.
     */
    override var viewModel: TranslateVM? = null

    var binding: ActivityTranslateLayoutBinding? = null

    /**
     * Gives the starting page index from the "pos" intent extra (0 when absent); it is read once,
     * then used as the fallback page whenever indicatorView is unavailable.
     */
    val posLazy = lazy {
        activity.intent.getIntExtra("pos", 0)
    }

    /**
     * The loading dialog is created on first use and shared by refreshContent, the swap button and
     * the result observer, which dismisses it.
     */
    val loadingDialogLazy = lazy { LoadingProgressDialog(activity) }

    companion object {

        /**
         * Blanks the cached translation of every page, so the next refreshContent sends a new
         * request instead of showing stale text; it also hides the result panel.
         */
        @JvmStatic
        private fun clearTranslation(cgView: TranslateView) {
            TranslateActivity.pendingLanguages.let { list ->
                list.forEach {
                    it.translationInfo = ""
                }
            }
            cgView.binding?.clDstLayout?.visibility = View.GONE
        }
    }

    /**
     * Keeps the inflated binding in the field that all other methods read.
     */
    override fun inflateBinding(inflater: LayoutInflater): ActivityTranslateLayoutBinding {
        return ActivityTranslateLayoutBinding.inflate(inflater, null, false).also {
            binding = it
        }
    }

    /**
     * Copies the trimmed text of the result or the source view, chosen by the flag, and confirms
     * with a toast.
     */
    fun copyText(isTranslation: Boolean) {
        binding?.let {
            val text = if (isTranslation) it.tvDstText.text.toString().trim() else it.tvSrcText.text.toString().trim()
            ClipboardUtils.copyToClipboard(activity, text)
            showToast(R.string.copy_successfully)
        }
    }

    /**
     * Shows the current page in one of three ways: a cached, non-blank translation is shown at
     * once; a non-blank original starts a translation behind the loading dialog and waits for the
     * observer; a blank original shows an empty result panel. An index outside the list does
     * nothing, for example page 3 when there are 3 entries.
     */
    fun refreshContent() {
        val list = TranslateActivity.pendingLanguages
        val pageNumber = binding?.indicatorView?.current ?: posLazy.value
        if (pageNumber < 0 || pageNumber >= list.size) {
            return
        }
        binding?.clDstLayout?.visibility = View.GONE
        binding?.tvSrcText?.text = list[pageNumber].originInfo
        if (list[pageNumber].translationInfo.isNotBlank()) {
            binding?.clDstLayout?.visibility = View.VISIBLE
            binding?.tvDstText?.text = list[pageNumber].translationInfo
            return
        } else if (list[pageNumber].originInfo.isNotBlank()) {
            loadingDialogLazy.value.show()
            activity.lifecycleScope.launch { viewModel?.translate(list[pageNumber].originInfo) }
        } else {
            binding?.clDstLayout?.visibility = View.VISIBLE
            binding?.tvDstText?.text = ""
        }
    }

    /**
     * Opens the picker for either the target or the source language; the callback saves the choice
     * as the default, publishes it to the view model and updates the recent history.
     */
    fun showLanguageSelectDialog(isTarget: Boolean) {
        val vm = viewModel ?: return
        val dialog = LanguageSelectedDialog()
        val callback = object : LanguageSelectedDialog.SelectedCallback {
            override fun onLanguageSelected(fromHistory: Boolean, bean: Language) {
                if (isTarget) {
                    LanguageManager.defaultTargetLanguage = bean
                    vm.targetLanguage.value = bean
                    // A language picked from history moves to the top of that history, while a new
                    // pick is added to it.
                    if (fromHistory) {
                        LanguageManager.moveTargetHistoryToTop(bean)
                    } else {
                        LanguageManager.addTargetRecentHistory(bean)
                    }
                } else {
                    LanguageManager.defaultSourceLanguage = bean
                    vm.sourceLanguage.value = bean
                    if (fromHistory) {
                        LanguageManager.moveSourceHistoryToTop(bean)
                    } else {
                        LanguageManager.addSourceRecentHistory(bean)
                    }
                }

                // When source and target match, each page's original is copied in as its
                // translation, so refreshContent shows it without a request; otherwise every
                // cached translation is cleared and the current page is translated again.
                val isSameLang = LanguageManager.defaultSourceLanguage.language ==
                        LanguageManager.defaultTargetLanguage.language
                if (isSameLang) {
                    TranslateActivity.pendingLanguages.forEach {
                        it.translationInfo = it.originInfo
                    }
                } else {
                    clearTranslation(this@TranslateView)
                }
                refreshContent()
            }
        }
        val fm = activity.supportFragmentManager
        val targetCode =
            if (isTarget) LanguageManager.defaultTargetLanguage.language else LanguageManager.defaultSourceLanguage.language
        val list = if (isTarget) LanguageManager.targetRecentHistory else LanguageManager.sourceRecentHistory
        // When the in-memory history is empty, it is loaded from preferences; the source and
        // target keys differ in case and must stay exactly as they are to match what is stored.
        if (list.isEmpty()) {
            val jsonStr = if (isTarget) {
                TextTranslatorLanguageSp.getInstance.getString("TEXT_TARGET_RECENT_HISTORY_LIST", "") ?: ""
            } else {
                TextTranslatorLanguageSp.getInstance.getString("text_source_recent_history_list", "") ?: ""
            }
            if (!TextUtils.isEmpty(jsonStr)) {
                try {
                    val historyList = GsonUtil.fromJson(jsonStr, object : TypeToken<List<Language>>() {})
                    if (historyList != null) {
                        // Refills the shared history list in place, so later openings skip the
                        // preferences read.
                        list.clear()
                        list.addAll(historyList)
                    }
                } catch (e: JSONException) {
                    e.message
                }
            }
        }

        dialog.run {
            setSelectedCallback(callback)
            setTitleMode(if (isTarget) 1901 else 1900)
            setSearchText(targetCode)
            // The dialog's selected list is replaced with the history only when there is one;
            // otherwise the dialog's own list is left untouched.
            if (list.isNotEmpty()) {
                val selected = getSelectedList()
                selected.clear()
                selected.addAll(list)
            }
            // Skips showing when the FragmentManager has already saved its state, since a commit
            // then throws, and when this dialog is already on screen.
            if (!fm.isStateSaved && dialog.dialog?.isShowing != true) {
                show(fm, "LanguageSelectedDialog")
            }
        }
    }

    /**
     * Sets up the view model, the icons, the page indicator, the observers and the click handlers,
     * then draws the first page; the observers are registered before refreshContent, so the result
     * of its request is not missed.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        viewModel = getViewModel()
        val srcLanguageIcon = ContextCompat.getDrawable(activity, R.drawable.vector_ic_start_icon)
        val dstLanguageIcon = ContextCompat.getDrawable(activity, R.drawable.vector_ic_start_icon)
        val srcCopyIcon = ContextCompat.getDrawable(activity, R.drawable.vector_ic_end_icon)
        val dstCopyIcon = ContextCompat.getDrawable(activity, R.drawable.vector_ic_end_icon)
        binding?.run {

            // Bounds are set by hand because setCompoundDrawables draws each drawable with the
            // bounds it already has: 12dp for the language arrows, 24dp for the copy icons.
            tvSrcLanguage.setCompoundDrawables(null, null, srcLanguageIcon?.apply {
                val dim = DimensionUtil.dp2px(12)
                setBounds(0, 0, dim, dim)
            }, null)

            tvDstLanguage.setCompoundDrawables(null, null, dstLanguageIcon?.apply {
                val dim = DimensionUtil.dp2px(12)
                setBounds(0, 0, dim, dim)
            }, null)

            tvSrcInfoCopy.setCompoundDrawables(null, null, srcCopyIcon?.apply {
                val dim = DimensionUtil.dp2px(24)
                setBounds(0, 0, dim, dim)
            }, null)

            tvDstInfoCopy.setCompoundDrawables(null, null, dstCopyIcon?.apply {
                val dim = DimensionUtil.dp2px(24)
                setBounds(0, 0, dim, dim)
            }, null)
        }

        val pendingLanguages = TranslateActivity.pendingLanguages
        // The indicator appears only for two or more pages; with three pages and pos 1, it shows
        // three dots with the second one current.
        if (pendingLanguages.isNotEmpty() && pendingLanguages.size != 1) {
            binding?.indicatorView?.run {
                visibility = View.VISIBLE
                setPageCount(pendingLanguages.size)
                current = posLazy.value
            }
        } else {
            binding?.indicatorView?.visibility = View.GONE
        }

        viewModel?.sourceLanguage?.observe(activity) {
            binding?.tvSrcLanguage?.text = it.name
        }

        viewModel?.targetLanguage?.observe(activity) {
            binding?.tvDstLanguage?.text = it.name
        }

        // A null or blank result asks the user to retry, and the string "400" shows the network
        // tip; any other value is stored as the current page's translation and shown. The dialog
        // is dismissed first in every case.
        viewModel?.translationResult?.observe(activity) { result ->
            loadingDialogLazy.value.dismiss()
            if (result.isNullOrBlank()) {
                showToast(R.string.please_retry_later)
            } else when (result) {
                "400" -> {
                    showToast(R.string.please_check_internet_tips)
                }
                else -> {
                    val list = TranslateActivity.pendingLanguages
                    val pageNumber = binding?.indicatorView?.current ?: posLazy.value
                    if (pageNumber < 0 || pageNumber >= list.size) {
                        return@observe
                    }

                    binding?.clDstLayout?.visibility = View.GONE
                    list[pageNumber].translationInfo = result
                    if (list[pageNumber].translationInfo.isNotBlank()) {
                        showToast(R.string.translation_success)
                        binding?.clDstLayout?.visibility = View.VISIBLE
                        binding?.tvDstText?.text = list[pageNumber].translationInfo
                    }
                }
            }
        }
        // The full language list is restored from preferences only when the stored version tag
        // equals that exact string; it rebuilds languageMap, keyed by language code, and
        // allLanguages from the same parsed list.
        viewModel?.run {
            val versionTag = AppConfigSp.INSTANCE.getString("key_app_current_version_tag", "-1")
            if (TextUtils.equals("100117_1.1.7", versionTag ?: "")) {
                val langListStr = AllLanguageSp.INSTANCE.getString("all_language_list", "") ?: ""
                if (!TextUtils.isEmpty(langListStr)) {
                    try {
                        val langList = GsonUtil.fromJson(langListStr, object : TypeToken<List<Language>>() {})
                        if (langList != null) {
                            val map = LanguageManager.languageMap
                            map.clear()
                            langList.forEach {
                                map[it.language] = it
                            }
                            val allLanguages = LanguageManager.allLanguages
                            allLanguages.clear()
                            allLanguages.addAll(langList)
                        }
                    } catch (e: JSONException) {
                        e.message
                    }
                }
            }
            // If no languages are known yet, the supported list is requested using the system
            // language.
            if (LanguageManager.allLanguages.isEmpty()) {
                val systemLanguage = LanguageUtils.getSystemLanguage()
                activity.lifecycleScope.launch { getSupportLang(systemLanguage) }
            }
        }
        refreshContent()
        binding?.ivBack?.setSingleClickListener { activity.finish() }
        // Page changes redraw only for indexes inside the list.
        binding?.indicatorView?.setmListener { page, _ ->
            if (page < TranslateActivity.pendingLanguages.size) {
                refreshContent()
            }
        }
        // Swapping clears all cached translations and shows the loader before the languages
        // change, then records both languages in history and translates the current page's
        // original, or an empty string when the index is out of range.
        binding?.ivSwitch?.setSingleClickListener {
            clearTranslation(this)
            loadingDialogLazy.value.show()
            viewModel?.let { vm ->
                val list = TranslateActivity.pendingLanguages
                val pageNumber = binding?.indicatorView?.current ?: posLazy.value
                val originInfo = if (pageNumber >= 0 && pageNumber < list.size) list[pageNumber].originInfo else ""
                // Swap source and target languages, then translate the current page again
                val source = LanguageManager.defaultSourceLanguage
                LanguageManager.defaultSourceLanguage = LanguageManager.defaultTargetLanguage
                LanguageManager.defaultTargetLanguage = source
                vm.sourceLanguage.value = LanguageManager.defaultSourceLanguage
                vm.targetLanguage.value = LanguageManager.defaultTargetLanguage
                LanguageManager.addSourceRecentHistory(LanguageManager.defaultSourceLanguage)
                LanguageManager.addTargetRecentHistory(LanguageManager.defaultTargetLanguage)
                activity.lifecycleScope.launch { vm.translate(originInfo) }
            }
        }
        // Tapping the source or target label opens the matching picker, and each copy button
        // copies its own panel's text.
        binding?.tvSrcLanguage?.setSingleClickListener { showLanguageSelectDialog(false) }
        binding?.tvDstLanguage?.setSingleClickListener { showLanguageSelectDialog(true) }
        binding?.tvSrcInfoCopy?.setSingleClickListener { copyText(false) }
        binding?.tvDstInfoCopy?.setSingleClickListener { copyText(true) }
    }

}
