// Stand-in for the Youdao translate SDK's com.youdao.sdk.ydonlinetranslate.OcrTranslateListener (called members only).
package com.youdao.sdk.ydonlinetranslate;

import com.youdao.sdk.ydtranslate.TranslateErrorCode;

public interface OcrTranslateListener {
    void onError(TranslateErrorCode code, String requestId);

    void onResult(OCRTranslateResult result, String input, String requestId);
}
