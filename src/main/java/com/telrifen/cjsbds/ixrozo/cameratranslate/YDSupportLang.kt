/*
 * Holds the fixed set of translation languages in a lazily filled, process-wide list, plus a
 * lookup map keyed by each entry's language. The first call to getLanguageList builds 17 entries
 * with display names from string resources and sorts them by fullPinYin. Every call then refreshes
 * languageMap from the list. createSimplifiedChinese builds the simplified-Chinese entry, both for
 * the list and for any caller that needs one on its own.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate

import com.talmevan.kitcommon.utils.getAppContext
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.bean.Language

/**
 * Has no members besides the companion, and everything is reached through it.
 */
abstract class YDSupportLang {
    companion object{
        /**
         * Shared, mutable and filled once. Callers of getLanguageList get this same instance, so
         * changes they make show up in later calls.
         */
        val languages = ArrayList<Language>()
        /**
         * Empty until getLanguageList first runs. The key type is nullable, so a null language
         * would still get a slot.
         */
        val languageMap = HashMap<String?, Language>()
        fun getLanguageList(): ArrayList<Language> {

            // The list is filled only when empty, so names are read from resources once. A later
            // change of app locale does not refresh them while the list stays filled.
            if (languages.isEmpty()) {
                languages.add(
                    Language(
                        "ar",
                        getAppContext().getString(R.string.language_arabic),
                        "A","", "alaboyu",
                        "https://flags.example/translate/national_flag/v1/ar.jpg"

                    )
                )
                languages.add(
                    Language(
                        "de",
                        getAppContext().getString(R.string.language_german),
                        "D","", "deyu",
                        "https://flags.example/translate/national_flag/v1/de.jpg"
                    )
                )
                languages.add(
                    Language(
                        "en",
                        getAppContext().getString(R.string.language_english),
                        "Y","", "yingyu",
                        "https://flags.example/translate/national_flag/v1/en.jpg"
                    )
                )
                languages.add(
                    Language(
                        "es",
                        getAppContext().getString(R.string.language_spain),
                        "X","", "xibanya",
                        "https://flags.example/translate/national_flag/v1/es.jpg"
                    )
                )
                languages.add(
                    Language(
                        "fr",
                        getAppContext().getString(R.string.language_french),
                        "F","", "fayu",
                        "https://flags.example/translate/national_flag/v1/fr.jpg"
                    )
                )
                // This entry passes an empty string where the others pass an image URL.
                languages.add(
                    Language(
                        "hi",
                        getAppContext().getString(R.string.language_hink),
                        "Y", "","yindiyu-yindu",""
                    )
                )
                languages.add(
                    Language(
                        "id",
                        getAppContext().getString(R.string.language_indonesian),
                        "Y", "","yinniyu",
                        "https://flags.example/translate/national_flag/v1/id.jpg"
                    )
                )
                languages.add(
                    Language(
                        "it",
                        getAppContext().getString(R.string.language_italy),
                        "Y","", "yidali",
                        "https://flags.example/translate/national_flag/v1/it.jpg"
                    )
                )
                languages.add(
                    Language(
                        "ja",
                        getAppContext().getString(R.string.language_japanese),
                        "R","", "riyu",
                        "https://flags.example/translate/national_flag/v1/ja.jpg"
                    )
                )
                languages.add(
                    Language(
                        "ko",
                        getAppContext().getString(R.string.language_korean),
                        "H","", "hanguo",
                        "https://flags.example/translate/national_flag/v1/ko.jpg"
                    )
                )
                languages.add(
                    Language(
                        "nl",
                        getAppContext().getString(R.string.language_dutch),
                        "H","", "helan",
                        "https://flags.example/translate/national_flag/v1/nl.jpg"
                    )
                )
                languages.add(
                    Language(
                        "pt",
                        getAppContext().getString(R.string.language_portugal),
                        "P","", "putaoya",
                        "https://flags.example/translate/national_flag/v1/pt.jpg"
                    )
                )
                languages.add(
                    Language(
                        "ru",
                        getAppContext().getString(R.string.language_russia),
                        "E","", "eyu",
                        "https://flags.example/translate/national_flag/v1/ru.jpg"
                    )
                )
                languages.add(
                    Language(
                        "vi",
                        getAppContext().getString(R.string.language_vietnam),
                        "Y","", "yuenan",
                        "https://flags.example/translate/national_flag/v1/vi.jpg"
                    )
                )
                languages.add(
                    Language(
                        "th",
                        getAppContext().getString(R.string.language_thailand),
                        "T","", "taiyu",
                        "https://flags.example/translate/national_flag/v1/th.jpg"
                    )
                )
                // Built by the shared helper, so this entry carries the same field values as the
                // entries createSimplifiedChinese returns elsewhere.
                languages.add(
                    createSimplifiedChinese()
                )
                // Shares its image URL with the simplified-Chinese entry.
                languages.add(
                    Language(
                        "zh-CHT",
                        getAppContext().getString(R.string.language_trad_chinese),
                        "Z","", "zhongwen-fanti",
                        "https://flags.example/translate/national_flag/v1/zh.jpg"
                    )
                )
                // 按拼音全拼 A-Z 排序
                languages.sortBy {
                    // sortBy sorts in place and is stable, and it only runs inside the fill
                    // branch, so the order is settled on the first call.
                    it.fullPinYin
                }
            }
            // Runs on every call. Reinserting the same entries just overwrites each key. If two
            // entries had the same language, the later one in sorted order would stay in the map.
            languages.forEach {
                languageMap[it.language] = it
            }
            // Returns the live shared list, not a copy.
            return languages
        }

        /**
         * Makes a new object on each call, separate from the one stored in languages.
         */
        fun createSimplifiedChinese(): Language {
            return Language(
                "zh-CHS",
                getAppContext().getString(R.string.language_sim_chinese),
                "Z","", "zhongwen-jianti",
                "https://flags.example/translate/national_flag/v1/zh.jpg"
            )
        }
    }
}
