/*
 * Feeds a language picker dialog through one StateFlow of view events, driven by actions passed to
 * handleAction. An init action fills the language list, from YDSupportLang when the mode is 1900
 * or else from CameraLanguageManager's cached list. It marks the selected entry, builds letter
 * section headers, and posts the full list and then the recent list. A search action filters that
 * same list. A StateFlow keeps only its latest value, so the events are spaced by 10 ms delays.
 * Both jobs are cancelled on clear.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate.dialog

import android.app.Application
import android.text.TextUtils
import android.util.SparseArray
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.telrifen.cjsbds.ixrozo.bean.Language
import com.telrifen.cjsbds.ixrozo.cameratranslate.YDSupportLang
import com.telrifen.cjsbds.ixrozo.scranner.preview.CameraLanguageManager
import com.telrifen.cjsbds.ixrozo.translate.dialog.LanguageDialogViewAction
import com.telrifen.cjsbds.ixrozo.translate.dialog.LanguageDialogViewEvent
import com.talmevan.kitcommon.log.LogHelper
import com.talmevan.kitcommon.utils.UiRunner
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class CameraLanguageDialogVM(app: Application) : AndroidViewModel(app){

    /**
     * Starts with an empty support list and no headers, because a StateFlow needs an initial
     * value.
     */
    internal val viewEventState = MutableStateFlow<LanguageDialogViewEvent>(
        LanguageDialogViewEvent.ShowSupportListEvent(ArrayList(), null))
    val viewEvents: StateFlow<LanguageDialogViewEvent> = viewEventState.asStateFlow()

    private val languageList = ArrayList<Language>()
    private var languageType = -1

    /**
     * Headers are keyed by list position and kept after init, so an empty search can show the full
     * list with them again.
     */
    private val sectionHeaders = SparseArray<String>()
    /**
     * Scratch map used only while the headers are built and cleared after each init; the "#" at
     * key 0 is put back on every init.
     */
    private val sectionHeaderMap = HashMap<Int, String>()

    private var initJob : Job? = null
    private var searchJob : Job? = null

    fun handleAction(viewAction: LanguageDialogViewAction) {
        when(viewAction){

            is LanguageDialogViewAction.InitDataAction -> {
                languageType = viewAction.mode
                languageList.clear()
                val selectLanguage = viewAction.selectedLanguageCode
                initJob = viewModelScope.launch {
                    if(languageType == 1900){
                        languageList.addAll(YDSupportLang.getLanguageList())
                    }else{
                        // Otherwise the shared cached list is rebuilt, holding every supported
                        // language when the source is zh-CHS and only simplified Chinese when it
                        // is not, then copied in.
                        CameraLanguageManager.cachedList.apply {
                            clear()
                            if (TextUtils.equals(CameraLanguageManager.sourceLanguage.language, "zh-CHS")){
                                addAll(YDSupportLang.getLanguageList())
                            }else {
                                add(YDSupportLang.createSimplifiedChinese())
                            }
                        }
                        languageList.addAll(CameraLanguageManager.cachedList)
                    }
                    // 获取首字母分组列表与各字母对应的数据
                    sectionHeaders.clear()
                    sectionHeaderMap[0] = "#"
                    // index is incremented before use, so it equals position plus one and key 0
                    // stays free for "#"; for items A, A, B the keys come out as 0:"#", 1:A, 3:B.
                    var index = 0
                    languageList.forEachIndexed { _, bean ->
                        index ++
                        bean.selected = if(TextUtils.equals(selectLanguage,bean.language)) 1 else 0  // 设置 是否被选中
                        LogHelper.d("CameraLanguageDialogVM", "bean.language = ${bean.language} , bean.firstPinYin = ${bean.firstPinYin} ,  是否包含 = ${sectionHeaderMap.containsValue(bean.firstPinYin)}")
                        // containsValue scans all stored letters, so each letter is recorded only
                        // at its first item.
                        if(!sectionHeaderMap.containsValue(bean.firstPinYin)){
                            sectionHeaderMap[index] = bean.firstPinYin
                        }
                    }

                    // The SparseArray keeps its keys sorted whatever order the HashMap entries
                    // come in.
                    sectionHeaderMap.entries.forEach {
                        sectionHeaders.put(it.key, it.value)
                    }

                    viewEventState.value = LanguageDialogViewEvent.ShowSupportListEvent(languageList, sectionHeaders)
                    sectionHeaderMap.clear()

                    val list = viewAction.list
                    list.forEach {bean ->
                        // 设置 是否被选中
                        bean.selected = if(TextUtils.equals(selectLanguage,bean.language)) 1 else 0
                    }
                    // The recent list goes out on a 10 ms delayed post, so it does not replace the
                    // support-list event before collectors see it.
                    UiRunner.postDelayed(10) { viewEventState.value = LanguageDialogViewEvent.ShowRecentListEvent(list) }

                }

            }

            is LanguageDialogViewAction.SearchAction-> {
                // Cancelling the previous search leaves only the latest query able to emit.
                searchJob?.cancel()
                val content = viewAction.content
                // An empty query hides the empty layout, shows the header view, then restores the
                // full list with its headers.
                if(TextUtils.isEmpty(content)){
                    searchJob = viewModelScope.launch {
                        viewEventState.value = LanguageDialogViewEvent.ShowEmptyLayoutEvent(false)
                        delay(10)
                        viewEventState.value = LanguageDialogViewEvent.UpdateHeaderViewEvent(true)
                        delay(10)
                        viewEventState.value =LanguageDialogViewEvent.ShowSupportListEvent(languageList, sectionHeaders)
                    }
                }else {
                    searchJob = viewModelScope.launch {
                        val resultList = ArrayList<Language>()
                        languageList.forEach { bean ->
                            if(bean.name.contains(content) || bean.fullPinYin.contains(content)){
                                resultList.add(bean)
                            }
                        }
                        LogHelper.d("CameraLanguageDialogVM","输入的内容，查询结果 resultList => $resultList")
                        // No match shows the empty layout and leaves the last list event in place.
                        if(resultList.isEmpty()){
                            viewEventState.value = LanguageDialogViewEvent.ShowEmptyLayoutEvent(true)
                        }else {
                            // Results are shown with the header view off and null headers.
                            viewEventState.value = LanguageDialogViewEvent.UpdateHeaderViewEvent(false)
                            delay(10)
                            viewEventState.value =LanguageDialogViewEvent.ShowSupportListEvent(resultList,null)
                            delay(10)
                            viewEventState.value = LanguageDialogViewEvent.ShowEmptyLayoutEvent(false)
                        }

                    }
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        initJob?.cancel()
        searchJob?.cancel()
    }
}
