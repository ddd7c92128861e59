/*
 * Holds the state behind the language picker dialog and publishes it as a single StateFlow of view
 * events. InitDataAction fills the master language list from LanguageManager's cache when it has
 * any, and otherwise from the translator languages endpoint. It then marks the selected code,
 * builds a first-letter index and republishes the caller's own list with its missing details
 * filled. SearchAction filters the master list by name or full pinyin, or restores the full
 * indexed list for empty text. Each action cancels the previous job of its kind, so only the
 * latest init and the latest search run.
 */
package com.telrifen.cjsbds.ixrozo.translate.dialog

import android.text.TextUtils
import android.util.SparseArray
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telrifen.cjsbds.ixrozo.R
import com.telrifen.cjsbds.ixrozo.bean.Language
import com.telrifen.cjsbds.ixrozo.bean.LanguagesBean
import com.telrifen.cjsbds.ixrozo.translate.LanguageManager
import com.telrifen.cjsbds.ixrozo.translate.TranslateNetManager
import com.telrifen.cjsbds.ixrozo.utils.LanguageUtils
import com.telrifen.cjsbds.identify.main.api.response.TranslatorWrapper
import com.talmevan.kitcommon.utils.showToast
import com.talmevan.kitcommon.utils.UiRunner
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class LanguageDialogVM : ViewModel() {

    private var initJob: Job? = null

    private var searchJob: Job? = null

    /**
     * Starts with an empty list and no index, so a collector sees a valid list event before any
     * data loads.
     */
    private val viewEventState = MutableStateFlow<LanguageDialogViewEvent>(
        LanguageDialogViewEvent.ShowSupportListEvent(arrayListOf(), null)
    )

    val viewEvents = viewEventState.asStateFlow()

    /**
     * This master list is shared by init and search. It is cleared synchronously on each init, so
     * a search made before loading finishes filters an empty list and shows the empty layout.
     */
    private val languages = arrayListOf<Language>()

    fun dispatch(viewAction: LanguageDialogViewAction) {

        when (viewAction) {
            is LanguageDialogViewAction.InitDataAction -> {
                val initAction = viewAction

                initJob?.cancel()
                languages.clear()

                val selectedLanguageCode = initAction.selectedLanguageCode
                val list = initAction.list

                initJob = viewModelScope.launch {

                     val allLanguages = LanguageManager.allLanguages

                    if (allLanguages.isNotEmpty()) {
                        languages.addAll(allLanguages)

                        updateSelectionAndIndex(selectedLanguageCode)

                        prepareLanguages(selectedLanguageCode, list)

                        return@launch
                    }

                    val systemLanguage =
                        LanguageUtils.getSystemLanguage()
                        .lowercase()

                    // Any exception but a cancellation is handled like an unsuccessful response:
                    // a toast plus ShowNetErrorEvent, and languages stays empty.
                    val languagesBeanWrapper: TranslatorWrapper<LanguagesBean>? =
                        try {
                            TranslateNetManager.networkApi.getTranslatorLanguages(systemLanguage)
                        } catch (e: Exception) {
                            // Cancellation is rethrown so a newer InitDataAction or onCleared
                            // stops this job instead of reporting a network error.
                            if (e is CancellationException) throw e
                            null
                        }
                    if (languagesBeanWrapper == null || !languagesBeanWrapper.isSuccessful) {

                        showToast(R.string.str_neterror)
                        viewEventState.value = LanguageDialogViewEvent.ShowNetErrorEvent()
                        return@launch
                    }

                    val data = languagesBeanWrapper.result
                    data as LanguagesBean

                    val listLanguages = data.languages
                    // The sorted list is cached, persisted and used as the master list, so the
                    // letter index is built over pinyin order.
                    val sortedBy: List<Language> =
                        listLanguages.sortedBy { language: Language ->
                            language.fullPinYin
                        }

                    LanguageManager.cacheLanguages(sortedBy)

                    LanguageManager.saveAllLanguages(sortedBy)

                    languages.addAll(sortedBy)

                    updateSelectionAndIndex(selectedLanguageCode)

                    prepareLanguages(selectedLanguageCode, list)
                }
            }

            is LanguageDialogViewAction.SearchAction -> {
                val searchAction = viewAction
                searchJob?.cancel()

                val content = searchAction.content

                // Empty text restores the full list with its letter index and shows the header. A
                // StateFlow keeps only its latest value, so the 10L delays give a collector the
                // chance to observe each event before the next replaces it.
                if (TextUtils.isEmpty(content)) {
                    searchJob = viewModelScope.launch {
                        viewEventState.value = LanguageDialogViewEvent.ShowEmptyLayoutEvent(false)
                        delay(10L)
                        viewEventState.value = LanguageDialogViewEvent.UpdateHeaderViewEvent(true)
                        delay(10L)
                        viewEventState.value = LanguageDialogViewEvent.ShowSupportListEvent(
                            languages, letterIndex
                        )
                    }
                    return
                }

                searchJob = viewModelScope.launch {

                    // String.contains is case-sensitive here, so the search text must match the
                    // case of name or fullPinYin.
                    val searchLanguages = languages.filter {
                        it.name.contains(content) || it.fullPinYin.contains(
                            content
                        )
                    }

                    // When nothing matches, only the empty layout is shown; the header and the
                    // previous list stay as they were.
                    if (searchLanguages.isEmpty()) {
                        viewEventState.value = LanguageDialogViewEvent.ShowEmptyLayoutEvent(true)
                        return@launch
                    }
                    viewEventState.value = LanguageDialogViewEvent.UpdateHeaderViewEvent(false)

                    delay(10L)
                    viewEventState.value = LanguageDialogViewEvent.ShowSupportListEvent(searchLanguages, null)

                    delay(10L)
                    viewEventState.value = LanguageDialogViewEvent.ShowEmptyLayoutEvent(false)
                }
            }
        }
    }

    private val letterIndex = SparseArray<String>()


    private val letterPositions = HashMap<Int, String>()

    /**
     * Marks each language selected (1) or not (0) against the code. It also maps the list position
     * of each first-pinyin letter's first occurrence, offset by one for the "#" entry at 0: for
     * letters A, A, B the map becomes 0:#, 1:A, 3:B.
     */
    private fun updateSelectionAndIndex(selectedLanguageCode: String) {
        letterIndex.clear()
        letterPositions[0] = "#"

        languages.forEachIndexed { index, language ->
            language.selected = if (TextUtils.equals(
                    selectedLanguageCode,
                    language.language
                )
            ) 1
            else 0

            language.language

            language.firstPinYin

            // 更新索引位置
            if (!letterPositions.containsValue(language.firstPinYin)) {
                // A letter equal to "#" is never added, since "#" already holds position 0.
                letterPositions[index + 1] = language.firstPinYin
            }
        }


        // letterIndex is the same object handed out in events and reused by empty searches, so it
        // is refilled in place; letterPositions is only scratch space and is cleared afterwards.
        letterPositions.forEach {
            letterIndex.put(it.key, it.value)
        }

        viewEventState.value =
            LanguageDialogViewEvent.ShowSupportListEvent(languages, letterIndex)

        letterPositions.clear()
    }

    /**
     * Marks the selection in the caller's list and fills icon, first and full pinyin for entries
     * missing an icon or first pinyin. It then publishes that list without an index, replacing the
     * full-list event emitted just before.
     */
    private fun prepareLanguages(
        selectedLanguageCode: String,
        list: ArrayList<Language>,
    ) {

        for (language in list) {

            // 设置FirstPinYin、FullPinYin、Icon等信息
            language.selected = if (TextUtils.equals(selectedLanguageCode, language.language)) {
                1
            } else {
                0
            }

            // firstPinYin fullPinYin icon
            if (TextUtils.isEmpty(language.icon) || TextUtils.isEmpty(language.firstPinYin)) {

                // 查找并应用属性，找不到时使用默认值
                val languageCode = language.language

                val matchedLanguage =
                    if (languageCode.isNotBlank()) {
                        // Lookup order is languageMap, then a linear scan of allLanguages, then
                        // the default from createChineseLanguage; a blank code goes straight to
                        // that default.
                        LanguageManager.languageMap[languageCode]
                            ?: LanguageManager.allLanguages.firstOrNull {
                                // 兜底
                                TextUtils.equals(
                                    languageCode,
                                    it.language
                                )
                            } ?: LanguageManager.createChineseLanguage()
                    } else {
                        LanguageManager.createChineseLanguage()
                    }

                language.firstPinYin = matchedLanguage.firstPinYin
                language.fullPinYin = matchedLanguage.fullPinYin
                language.icon = matchedLanguage.icon
            }

        }

        // Posted through UiRunner with a 10L delay so the full-list event from
        // updateSelectionAndIndex can be observed before this one replaces it.
        UiRunner.postDelayed(10L) {
            viewEventState.value = LanguageDialogViewEvent.ShowSupportListEvent(list, null)
        }

    }

    override fun onCleared() {
        super.onCleared()
        initJob?.cancel()
        searchJob?.cancel()
    }


}
