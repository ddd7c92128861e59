// Stand-in for the Youdao translate SDK's com.youdao.sdk.app.LanguageUtils (called members only).
package com.youdao.sdk.app;

public final class LanguageUtils {
    private LanguageUtils() {
    }

    /** The language with this Youdao code ("en", "zh-CHS", ...), or null for an unknown code. */
    public static Language getLangByCode(String code) {
        if (code == null) return null;
        for (Language l : Language.values()) {
            if (l.getCode().equalsIgnoreCase(code)) return l;
        }
        return null;
    }
}
