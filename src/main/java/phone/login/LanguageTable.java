/*
 * Static table of selectable UI languages. Each row holds the language's own name, a language code
 * and a region code, which is "" when the row has none.
 */
package phone.login;

public abstract class LanguageTable {

    /**
     * There are 29 rows. The two Chinese rows share "zh" and are told apart only by region "cn" or
     * "tw", so the code alone does not pick a unique row. Indonesian uses "in", the older code
     * that Java's Locale has historically used in place of "id".
     */
    public static final String[][] languages = new String[][]{
            new String[]{"Azərbaycan", "az", ""},
            new String[]{"Bahasa Indonesia", "in", ""},
            new String[]{"Bahasa Melayu", "ms", ""},
            new String[]{"čeština", "cs", ""},
            new String[]{"Deutsch", "de", ""},
            new String[]{"English", "en", ""},
            new String[]{"Español", "es", ""},
            new String[]{"Filipino", "fil", ""},
            new String[]{"Français", "fr", ""},
            new String[]{"Italiano", "it", ""},
            new String[]{"Magyar", "hu", ""},
            new String[]{"Nederlands", "nl", ""},
            new String[]{"Polski", "pl", ""},
            new String[]{"Português", "pt", ""},
            new String[]{"Română", "ro", ""},
            new String[]{"Tiếng Việt", "vi", ""},
            new String[]{"Türkçe", "tr", ""},
            new String[]{"Ελληνικά", "el", ""},
            new String[]{"\u0440\u0443\u0301\u0441\u0441\u043a\u0438\u0439", "ru", ""},
            new String[]{"українська", "uk", ""},
            new String[]{"فارسی", "fa", ""},
            new String[]{"हिन्दी", "hi", ""},
            new String[]{"ภาษาไทย", "th", ""},
            new String[]{"বাংলা", "bn", ""},
            new String[]{"العربية", "ar", ""},
            new String[]{"한국어", "ko", ""},
            new String[]{"日本語", "ja", ""},
            new String[]{"简体中文", "zh", "cn"},
            new String[]{"繁體中文", "zh", "tw"}
    };
}
