// Stand-in for the Youdao translate SDK's com.youdao.sdk.ydonlinetranslate.OCRTranslateResult (called members only).
package com.youdao.sdk.ydonlinetranslate;

import java.util.ArrayList;
import java.util.List;

/** Result of one OCR-translate call: text regions found on the picture and the rendered picture. */
public class OCRTranslateResult {
    private final String errorCode;
    private final List<Region> regions;
    private final String renderImage;

    public OCRTranslateResult(String errorCode, List<Region> regions, String renderImage) {
        this.errorCode = errorCode;
        this.regions = regions == null ? new ArrayList<>() : regions;
        this.renderImage = renderImage;
    }

    public boolean success() {
        return "0".equals(errorCode);
    }

    public String getErrorCode() {
        return errorCode;
    }

    public List<Region> getRegions() {
        return regions;
    }

    /** Base64 JPEG of the picture with the translations drawn over their regions. */
    public String getRenderImage() {
        return renderImage;
    }

    /** One line of text: source text, its translation and its box "left,top,width,height". */
    public static class Region {
        private final String context;
        private final String tranContent;
        private final String boundingBox;

        public Region(String context, String tranContent, String boundingBox) {
            this.context = context;
            this.tranContent = tranContent;
            this.boundingBox = boundingBox;
        }

        public String getContext() {
            return context;
        }

        public String getTranContent() {
            return tranContent;
        }

        public String getBoundingBox() {
            return boundingBox;
        }
    }
}
