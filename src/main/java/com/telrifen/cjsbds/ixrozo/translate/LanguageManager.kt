/*
 * Process-wide store for translation languages: the supported list plus a code-to-language lookup,
 * filled by cacheLanguages and persisted by saveAllLanguages. It also keeps two most-recent-first
 * histories of picked source and target languages, capped at five entries each. Every history
 * change is written back to TextTranslatorLanguageSp as JSON straight away. The defaults are built
 * on first access of the object and read string resources, so the app context must already be
 * available then.
 */
package com.telrifen.cjsbds.ixrozo.translate

import com.ixrozo.pay.utils.GsonUtil
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.bean.Language
import com.telrifen.cjsbds.identify.base.config.AllLanguageSp
import com.telrifen.cjsbds.identify.base.config.AppConfigSp
import com.telrifen.cjsbds.identify.base.config.TextTranslatorLanguageSp
import com.talmevan.kitcommon.utils.getAppContext

object LanguageManager {

    val allLanguages: ArrayList<Language> = arrayListOf()
    /**
     * Keyed by language code; with duplicate codes the last entry in the list wins, while
     * allLanguages keeps both.
     */
    val languageMap: HashMap<String?, Language> = hashMapOf()
    val sourceRecentHistory: ArrayList<Language> = arrayListOf()
    val targetRecentHistory: ArrayList<Language> = arrayListOf()
    var defaultSourceLanguage = createChineseLanguage()
    var defaultTargetLanguage = createEnglishLanguage()


    /**
     * An empty list writes nothing and keeps what was stored before; otherwise a version tag is
     * written to AppConfigSp alongside the JSON list.
     */
    fun saveAllLanguages(list:List<Language>){
        if (list.isNotEmpty()){
            AppConfigSp.INSTANCE.putString("key_app_current_version_tag", "100117_1.1.7")
            AllLanguageSp.INSTANCE.putString("all_language_list", GsonUtil.bean2Json(list))
        }
    }

    /**
     * 缓存支持的语言信息
     */
    fun cacheLanguages(data: List<Language>?) {
        // A null list leaves both collections untouched; the map and list are cleared and refilled
        // together so they stay in step.
        data?.let { it ->
            languageMap.clear()
            data.forEach { language ->
                languageMap[language.language] = language
            }
            allLanguages.clear()
            allLanguages.addAll(it)
        }
    }

    /**
     * 创建中文语言对象
     */
    fun createChineseLanguage(): Language {
        return Language(
            language = "zh",
            name = getAppContext().getString(R.string.language_pinyin_zh),
            firstPinYin = "Z",
            fullPinYin = "zhongwen-jianti",
            icon = "https://cdn.example/translate/national_flag/v1/zh.jpg"
        )
    }

    /**
     * 创建英文语言对象
     */
    fun createEnglishLanguage(): Language {
        return Language(
            language = "en",
            name = getAppContext().getString(R.string.language_pinyin_en),
            firstPinYin = "Y",
            fullPinYin = "yingyu",
            icon = "https://cdn.example/translate/national_flag/v1/en.jpg"
        )
    }

    /**
     * 添加语言到源语言历史记录中
     */
    fun addSourceRecentHistory(language: Language) {
        // Membership uses Language.equals; a known language is only moved to the front, which also
        // persists, so it is never duplicated.
        if (sourceRecentHistory.contains(language)) {
            moveSourceHistoryToTop(language)
            return
        }
        sourceRecentHistory.add(0, language)
        // Example: with five entries, inserting a sixth makes the size 6 and the oldest one, at
        // the end, is dropped.
        if (sourceRecentHistory.size > 5) {
            sourceRecentHistory.removeLast()
        }
        TextTranslatorLanguageSp.getInstance.putString("text_source_recent_history_list", GsonUtil.bean2Json(sourceRecentHistory))
    }

    /**
     * 添加语言到目标语言历史记录中
     */
    fun addTargetRecentHistory(language: Language) {
        if (targetRecentHistory.contains(language)) {
            moveTargetHistoryToTop(language)
            return
        }
        targetRecentHistory.add(0, language)
        if (targetRecentHistory.size > 5) {
            targetRecentHistory.removeLast()
        }
        TextTranslatorLanguageSp.getInstance.putString("TEXT_TARGET_RECENT_HISTORY_LIST", GsonUtil.bean2Json(targetRecentHistory))

    }

    /**
     * 将源语言历史记录移至顶部
     */
    fun moveSourceHistoryToTop(language: Language) {
        // Nothing is written when the language was not in the history.
        if (sourceRecentHistory.remove(language)) {
            sourceRecentHistory.add(0, language)
            TextTranslatorLanguageSp.getInstance.putString("text_source_recent_history_list", GsonUtil.bean2Json(sourceRecentHistory))

        }
    }

    /**
     * 将目标语言历史记录移至顶部
     */
    fun moveTargetHistoryToTop(language: Language) {
        if (targetRecentHistory.remove(language)) {
            targetRecentHistory.add(0, language)
            TextTranslatorLanguageSp.getInstance.putString("TEXT_TARGET_RECENT_HISTORY_LIST", GsonUtil.bean2Json(targetRecentHistory))

        }
    }

}
