// Stand-in for the Youdao translate SDK's com.youdao.sdk.app.Language (called members only).
package com.youdao.sdk.app;

/** Languages of the OCR-translate stand-in, each with its Youdao code. */
public enum Language {
    AUTO("auto"), CHINESE("zh-CHS"), CHINESE_TRADITIONAL("zh-CHT"), ENGLISH("en"), JAPANESE("ja"), KOREAN("ko"),
    FRENCH("fr"), GERMAN("de"), SPANISH("es"), RUSSIAN("ru"), PORTUGUESE("pt"), ITALIAN("it"), ARABIC("ar"), THAI("th"),
    VIETNAMESE("vi"), INDONESIAN("id");

    private final String code;

    Language(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
