// Stand-in for the Baidu OCR SDK (com.baidu.ocr, not served here), called members only: general text recognition request.
package com.baidu.ocr.sdk.model;

import java.io.File;

public class GeneralBasicParams {
    private boolean detectDirection;
    private File imageFile;

    public boolean isDetectDirection() {
        return detectDirection;
    }

    public void setDetectDirection(boolean detectDirection) {
        this.detectDirection = detectDirection;
    }

    public File getImageFile() {
        return imageFile;
    }

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }
}
