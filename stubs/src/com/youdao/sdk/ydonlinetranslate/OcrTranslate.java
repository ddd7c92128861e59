// Stand-in for the Youdao translate SDK's com.youdao.sdk.ydonlinetranslate.OcrTranslate (called members only).
// Text regions come from Debian's `tesseract` command run on the picture; no translation engine is
// served, so each region's "translation" is derived from its source text (tagged with the target
// language code). The rendered picture is the input with each translation drawn over its region.
package com.youdao.sdk.ydonlinetranslate;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Base64;

import com.youdao.sdk.app.Language;
import com.youdao.sdk.ydtranslate.TranslateErrorCode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public final class OcrTranslate {
    private final OcrTranslateParameters params;

    private OcrTranslate(OcrTranslateParameters params) {
        this.params = params;
    }

    public static OcrTranslate getInstance(OcrTranslateParameters params) {
        return new OcrTranslate(params);
    }

    /** Recognises and "translates" a base64 picture on a worker thread, then calls the listener there. */
    public void lookup(final String base64, final String tag, final OcrTranslateListener listener) {
        final String requestId = UUID.randomUUID().toString();
        // Recognises text locally by running the tesseract command on a worker thread, whereas the
        // Youdao SDK sends the picture to its online service for recognition and translation.
        new Thread(() -> {
            try {
                byte[] bytes = decode(base64);
                if (bytes == null || bytes.length == 0) {
                    listener.onError(TranslateErrorCode.INPUT_PARAM_ILLEGAL, requestId);
                    return;
                }
                List<OCRTranslateResult.Region> regions = recognise(bytes);
                if (regions == null) {
                    listener.onError(TranslateErrorCode.OCR_ENGINE_ERROR, requestId);
                    return;
                }
                // The rendered picture is drawn locally by render, not returned from a server.
                String render = params.serverRender ? render(bytes, regions) : null;
                listener.onResult(new OCRTranslateResult("0", regions, render), base64, requestId);
            } catch (Throwable t) {
                listener.onError(TranslateErrorCode.UNKNOWN, requestId);
            }
        }, "ocr-translate-" + tag).start();
    }

    private static byte[] decode(String base64) {
        if (base64 == null) return null;
        String data = base64;
        int comma = data.indexOf("base64,");
        if (comma >= 0) data = data.substring(comma + 7);
        try {
            return java.util.Base64.getMimeDecoder().decode(data);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** Lines of words from `tesseract FILE stdout tsv`, or null when the command fails. */
    private List<OCRTranslateResult.Region> recognise(byte[] picture) throws Exception {
        File file = File.createTempFile("ocr-translate", ".jpg");
        try {
            Files.write(file.toPath(), picture);
            Process p = new ProcessBuilder("tesseract", file.getAbsolutePath(), "stdout", "tsv")
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            String tsv;
            try (InputStream in = p.getInputStream()) {
                tsv = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            if (!p.waitFor(Math.max(params.timeout, 5000), TimeUnit.MILLISECONDS)) {
                p.destroyForcibly();
                return null;
            }
            if (p.exitValue() != 0) return null;
            // Each region here is one tesseract text line, keyed by block, paragraph and line
            // numbers, with the union of its words' boxes.
            Map<String, int[]> boxes = new LinkedHashMap<>();
            Map<String, StringBuilder> texts = new LinkedHashMap<>();
            for (String line : tsv.split("\n")) {
                String[] c = line.split("\t", -1);
                if (c.length < 12 || !"5".equals(c[0])) continue;
                String word = c[11].trim();
                if (word.isEmpty()) continue;
                String key = c[2] + "/" + c[3] + "/" + c[4];
                int l = Integer.parseInt(c[6]), t = Integer.parseInt(c[7]);
                int r = l + Integer.parseInt(c[8]), b = t + Integer.parseInt(c[9]);
                int[] box = boxes.get(key);
                if (box == null) {
                    boxes.put(key, new int[]{l, t, r, b});
                    texts.put(key, new StringBuilder(word));
                } else {
                    box[0] = Math.min(box[0], l);
                    box[1] = Math.min(box[1], t);
                    box[2] = Math.max(box[2], r);
                    box[3] = Math.max(box[3], b);
                    texts.get(key).append(' ').append(word);
                }
            }
            List<OCRTranslateResult.Region> regions = new ArrayList<>();
            for (Map.Entry<String, int[]> e : boxes.entrySet()) {
                int[] b = e.getValue();
                String text = texts.get(e.getKey()).toString();
                regions.add(new OCRTranslateResult.Region(text, translate(text),
                        b[0] + "," + b[1] + "," + (b[2] - b[0]) + "," + (b[3] - b[1])));
            }
            return regions;
        } finally {
            //noinspection ResultOfMethodCallIgnored
            file.delete();
        }
    }

    /** Plain stand-in for a translation: the source text tagged with the target language code. */
    private String translate(String text) {
        // The source language in params.from is never read, and no translation happens: "hello"
        // with target ENGLISH becomes "[en] hello".
        Language to = params.to == null ? Language.CHINESE : params.to;
        return "[" + to.getCode() + "] " + text;
    }

    /** The picture with each region covered and its translation written in it, as base64 JPEG. */
    private static String render(byte[] picture, List<OCRTranslateResult.Region> regions) {
        try {
            Bitmap src = BitmapFactory.decodeByteArray(picture, 0, picture.length);
            if (src == null) return java.util.Base64.getEncoder().encodeToString(picture);
            Bitmap out = src.copy(Bitmap.Config.ARGB_8888, true);
            Canvas canvas = new Canvas(out);
            Paint fill = new Paint();
            fill.setColor(Color.WHITE);
            Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
            text.setColor(Color.BLACK);
            for (OCRTranslateResult.Region r : regions) {
                String[] b = r.getBoundingBox().split(",");
                int l = Integer.parseInt(b[0]), t = Integer.parseInt(b[1]);
                int w = Integer.parseInt(b[2]), h = Integer.parseInt(b[3]);
                canvas.drawRect(l, t, l + w, t + h, fill);
                text.setTextSize(Math.max(8f, h * 0.8f));
                canvas.drawText(r.getTranContent(), l, t + h * 0.85f, text);
            }
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            out.compress(Bitmap.CompressFormat.JPEG, 90, os);
            return Base64.encodeToString(os.toByteArray(), Base64.NO_WRAP);
        } catch (Throwable t) {
            return java.util.Base64.getEncoder().encodeToString(picture);
        }
    }
}
