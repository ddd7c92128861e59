// Stand-in for the Baidu OCR SDK (com.baidu.ocr, not served here), called members only.
// recognizeGeneralBasic hands the picture to the local `tesseract` command (Debian tesseract-ocr),
// so the words come from the picture; results arrive on a worker thread, as with the SDK.
package com.baidu.ocr.sdk;

import android.content.Context;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.WordSimple;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class OCR {
    private static volatile OCR instance;
    private final Context context;
    private volatile AccessToken accessToken;

    private OCR(Context context) {
        this.context = context;
    }

    public static OCR getInstance(Context context) {
        if (instance == null) {
            synchronized (OCR.class) {
                if (instance == null) {
                    instance = new OCR(context == null ? null : context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /** The local recogniser needs no licence server: the token names this app and the time it was made. */
    public void initAccessToken(final OnResultListener<AccessToken> listener, final Context context) {
        // The Baidu OCR SDK gets the token from Baidu's server and can call onError, but this stub
        // makes a local token at once and only ever calls onResult.
        new Thread(() -> {
            String pkg = context != null ? context.getPackageName() : "app";
            accessToken = new AccessToken("local." + pkg + "." + System.currentTimeMillis());
            listener.onResult(accessToken);
        }, "ocr-token").start();
    }

    public void recognizeGeneralBasic(final GeneralBasicParams params, final OnResultListener<GeneralResult> listener) {
        // The Baidu SDK uploads the picture to its cloud service, but this stub runs the local
        // tesseract command, ignores setDetectDirection, and makes each non-empty output line one
        // WordSimple.
        new Thread(() -> {
            File image = params.getImageFile();
            if (image == null || !image.isFile()) {
                listener.onError(new OCRError(216201, "image file not found"));
                return;
            }
            try {
                String text = runTesseract(image);
                List<WordSimple> words = new ArrayList<>();
                JSONArray jsonWords = new JSONArray();
                for (String line : text.split("\n")) {
                    String trimmed = line.trim();
                    if (!trimmed.isEmpty()) {
                        words.add(new WordSimple(trimmed));
                        jsonWords.put(new JSONObject().put("words", trimmed));
                    }
                }
                JSONObject json = new JSONObject();
                json.put("log_id", System.currentTimeMillis());
                json.put("words_result_num", words.size());
                json.put("words_result", jsonWords);
                listener.onResult(new GeneralResult(words, json.toString()));
            } catch (Exception e) {
                listener.onError(new OCRError(282000, "recognition failed: " + e.getMessage(), e));
            }
        }, "ocr-general-basic").start();
    }

    private static String runTesseract(File image) throws Exception {
        Process process = new ProcessBuilder("tesseract", image.getAbsolutePath(), "stdout")
                .redirectErrorStream(false)
                .start();
        byte[] out = readAll(process.getInputStream());
        readAll(process.getErrorStream());
        int code = process.waitFor();
        if (code != 0) {
            throw new IllegalStateException("tesseract exit " + code);
        }
        return new String(out, StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            bos.write(buf, 0, n);
        }
        in.close();
        return bos.toByteArray();
    }
}
