// Stand-in for the Youdao translate SDK's com.youdao.sdk.ydonlinetranslate.OcrTranslateParameters (called members only).
package com.youdao.sdk.ydonlinetranslate;

import com.youdao.sdk.app.Language;

public final class OcrTranslateParameters {
    final int timeout;
    /**
     * OcrTranslate in this stub never reads from.
     */
    final Language from;
    final Language to;
    final boolean serverRender;

    private OcrTranslateParameters(Builder b) {
        timeout = b.timeout;
        from = b.from;
        to = b.to;
        serverRender = b.serverRender;
    }

    public Language getFrom() {
        return from;
    }

    public Language getTo() {
        return to;
    }

    public static final class Builder {
        private int timeout = 10000;
        private Language from = Language.AUTO;
        private Language to = Language.CHINESE;
        private boolean serverRender;

        public Builder timeout(int millis) {
            timeout = millis;
            return this;
        }

        public Builder from(Language language) {
            from = language;
            return this;
        }

        public Builder to(Language language) {
            to = language;
            return this;
        }

        public Builder serverRender(boolean render) {
            serverRender = render;
            return this;
        }

        public OcrTranslateParameters build() {
            return new OcrTranslateParameters(this);
        }
    }
}
