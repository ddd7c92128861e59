/*
 * Returns a language tag from a fixed table of display name, language and region entries. The only
 * input is whether OkHttpClientHelper has a message callback registered, and the fallback is en.
 */
package app.locale;

import android.app.Application;
import android.text.TextUtils;

import com.jy.nethelper.OkHttpClientHelper;

public abstract class LanguageUtils2 {

    public static String getCurrentLanguageTag() {
        Application app = OkHttpClientHelper.application;
        // The tag being matched is "zhcn" when a message callback is registered and empty otherwise.
        String currLang = "";
        if (OkHttpClientHelper.msgCallback != null) {
            currLang = "zhcn";
        }

        // Language and region are joined with no separator for matching, so zh plus cn gives zhcn
        // and returns zh-cn. With no callback, nothing matches the empty tag because every
        // language code is non-empty, and the loop ends in the en fallback.
        for (String[] language : LANGUAGES) {
            String lang = language[1] + language[2];
            if (TextUtils.equals(lang, currLang)) {
                String langTag;
                // A region, when present, is appended after a hyphen; entries without one yield
                // the bare code.
                if (TextUtils.isEmpty(language[2])) {
                    langTag = language[1];
                } else {
                    langTag = language[1] + "-" + language[2];
                }
                return langTag;
            }
        }
        return "en";
    }

    // Display name, language code, region code
    public static final String[][] LANGUAGES = {
            {"Azərbaycan", "az", ""},
            {"Bahasa Indonesia", "in", ""},
            {"Bahasa Melayu", "ms", ""},
            {"čeština", "cs", ""},
            {"Deutsch", "de", ""},
            {"English", "en", ""},
            {"Español", "es", ""},
            {"Filipino", "fil", ""},
            {"Français", "fr", ""},
            {"Italiano", "it", ""},
            {"Magyar", "hu", ""},
            {"Nederlands", "nl", ""},
            {"Polski", "pl", ""},
            {"Português", "pt", ""},
            {"Română", "ro", ""},
            {"Tiếng Việt", "vi", ""},
            {"Türkçe", "tr", ""},
            {"Ελληνικά", "el", ""},
            {"ру́сский", "ru", ""},
            {"українська", "uk", ""},
            {"فارسی", "fa", ""},
            {"हिन्दी", "hi", ""},
            {"ภาษาไทย", "th", ""},
            {"বাংলা", "bn", ""},
            {"العربية", "ar", ""},
            {"한국어", "ko", ""},
            {"日本語", "ja", ""},
            {"简体中文", "zh", "cn"},
            {"繁體中文", "zh", "tw"}
    };
}
