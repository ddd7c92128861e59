// Stand-in for the Youdao translate SDK's com.youdao.sdk.ydtranslate.TranslateErrorCode (called members only).
package com.youdao.sdk.ydtranslate;

/**
 * Only four codes here; the SDK's enum has many more.
 */
public enum TranslateErrorCode {
    INPUT_PARAM_ILLEGAL(101, "input param illegal"),
    OCR_NO_TEXT(110, "no text found on the picture"),
    OCR_ENGINE_ERROR(111, "text recognition failed"),
    UNKNOWN(-1, "unknown error");

    private final int code;
    private final String message;

    TranslateErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
