// Stand-in for the camera backends (translate-gateway /google/translate/*, content-api
// /api/airepair/image/mask): not the real services. No served package translates, so the
// "translation" is the source text marked with its language pair ("[en>zh] text"), derived from the
// request, never fixed. Erase fills the masked pixels from their unmasked neighbours, ring by ring
// inwards, and serves the result at the imageUrl it answers. Language icons are drawn from the code.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class CameraHandlers {
    private CameraHandlers() {
    }

    /** Erase results (JPEG) by id. */
    public static final Map<String, byte[]> ERASED = new ConcurrentHashMap<>();

    /** code, English name, Chinese name. */
    static final String[][] LANGUAGES = {
        {"zh", "Chinese", "中文"}, {"en", "English", "英语"}, {"ja", "Japanese", "日语"}, {"ko", "Korean", "韩语"},
        {"fr", "French", "法语"}, {"de", "German", "德语"}, {"es", "Spanish", "西班牙语"}, {"ru", "Russian", "俄语"},
        {"pt", "Portuguese", "葡萄牙语"}, {"it", "Italian", "意大利语"}, {"ar", "Arabic", "阿拉伯语"},
        {"th", "Thai", "泰语"}, {"vi", "Vietnamese", "越南语"}, {"id", "Indonesian", "印尼语"}, {"nl", "Dutch", "荷兰语"},
    };

    public static void register(StandInServer s) {
        s.route("/google/translate/languages", CameraHandlers::languages);
        s.route("/google/translate/v2", CameraHandlers::translate);
        s.route("/api/airepair/image/mask", CameraHandlers::mask);
        s.prefix("/api/airepair/result/", CameraHandlers::result);
        s.prefix("/translate/national_flag/", CameraHandlers::flag);
    }

    /** A language's icon (flags/cdn/assets .example): three bands in colours drawn from its code. */
    static void flag(HttpExchange ex) throws IOException {
        String code = ex.getRequestURI().getPath().replaceAll(".*/", "").replaceAll("\\..*", "");
        if (!known(code)) {
            StandInServer.send(ex, 404, "{}");
            return;
        }
        int h = code.hashCode();
        BufferedImage img = new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        for (int band = 0; band < 3; band++) {
            g.setColor(java.awt.Color.getHSBColor(((h >> (band * 5)) & 31) / 31f, 0.7f, 0.9f));
            g.fillRect(0, band * 40 / 3, 60, 14);
        }
        g.dispose();
        StandInServer.send(ex, 200, "image/jpeg", Images.encode(img, "jpg"));
    }

    /** {"code":200,"result":{...}} (TranslatorWrapper). */
    static JsonObject wrapper(int code, JsonObject result) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        if (result != null) {
            o.add("result", result);
        }
        return o;
    }

    /** The languages, named in the target language (Chinese names for zh*, else English). */
    static void languages(HttpExchange ex) throws IOException {
        boolean zh = StandInServer.query(ex).getOrDefault("target", "en").toLowerCase().startsWith("zh");
        JsonArray list = new JsonArray();
        for (String[] l : LANGUAGES) {
            JsonObject o = new JsonObject();
            o.addProperty("language", l[0]);
            o.addProperty("name", zh ? l[2] : l[1]);
            list.add(o);
        }
        JsonObject result = new JsonObject();
        result.add("languages", list);
        StandInServer.ok(ex, wrapper(200, result));
    }

    static boolean known(String code) {
        for (String[] l : LANGUAGES) {
            if (l[0].equalsIgnoreCase(code) || code.toLowerCase().startsWith(l[0] + "-")) {
                return true;
            }
        }
        return false;
    }

    /** The source language of text when not given: zh for Han characters, ja for kana, ko for Hangul, else en. */
    static String detect(String text) {
        for (int cp : text.codePoints().toArray()) {
            Character.UnicodeScript sc = Character.UnicodeScript.of(cp);
            if (sc == Character.UnicodeScript.HIRAGANA || sc == Character.UnicodeScript.KATAKANA) return "ja";
            if (sc == Character.UnicodeScript.HANGUL) return "ko";
            if (sc == Character.UnicodeScript.HAN) return "zh";
        }
        return "en";
    }

    static void translate(HttpExchange ex) throws IOException {
        JsonObject body = StandInServer.json(ex);
        String q = body.has("q") && !body.get("q").isJsonNull() ? body.get("q").getAsString() : "";
        String target = body.has("target") && !body.get("target").isJsonNull() ? body.get("target").getAsString() : "";
        String source = body.has("source") && !body.get("source").isJsonNull() ? body.get("source").getAsString() : "";
        if (q.isBlank() || !known(target)) {
            StandInServer.ok(ex, wrapper(400, null));
            return;
        }
        if (source.isBlank() || source.equalsIgnoreCase("auto")) {
            source = detect(q);
        }
        JsonObject t = new JsonObject();
        t.addProperty("translatedText", source.equalsIgnoreCase(target) ? q : "[" + source + ">" + target + "] " + q);
        t.addProperty("detectedSourceLanguage", source);
        JsonArray translations = new JsonArray();
        translations.add(t);
        JsonObject result = new JsonObject();
        result.add("translations", translations);
        StandInServer.ok(ex, wrapper(200, result));
    }

    /** {"ret":200,"result":{"dealStatus":1,"imageUrl",...}} (BaseResultResponse of ImageMaskResponse). */
    static void mask(HttpExchange ex) throws IOException {
        JsonObject body = StandInServer.json(ex);
        BufferedImage src = Images.fromBase64(body.has("srcImage") ? body.get("srcImage").getAsString() : null);
        BufferedImage mask = Images.fromBase64(body.has("maskImage") ? body.get("maskImage").getAsString() : null);
        JsonObject result = new JsonObject();
        if (src == null || mask == null) {
            result.addProperty("dealStatus", 0);
            result.addProperty("message", src == null ? "image unreadable" : "mask unreadable");
            StandInServer.ok(ex, ReportHandlers.ret(200, "result", result));
            return;
        }
        BufferedImage out = erase(src, mask);
        if (out == null) {
            result.addProperty("dealStatus", 0);
            result.addProperty("message", "mask is empty");
            StandInServer.ok(ex, ReportHandlers.ret(200, "result", result));
            return;
        }
        String id = PayHandlers.digest("erase" + System.nanoTime());
        ERASED.put(id, Images.encode(out, "jpg"));
        result.addProperty("dealStatus", 1);
        result.addProperty("imageUrl", "https://content-api.example/api/airepair/result/" + id + ".jpg");
        result.addProperty("message", "ok");
        StandInServer.ok(ex, ReportHandlers.ret(200, "result", result));
    }

    static void result(HttpExchange ex) throws IOException {
        String id = ex.getRequestURI().getPath().replaceAll(".*/", "").replace(".jpg", "");
        byte[] data = ERASED.get(id);
        if (data == null) {
            StandInServer.send(ex, 404, "{}");
        } else {
            StandInServer.send(ex, 200, "image/jpeg", data);
        }
    }

    /**
     * Pixels whose mask (scaled to the picture) is brighter than 40 are filled with the average of
     * their already known 8 neighbours, ring by ring from the edge of the region inwards; null when
     * the mask marks nothing.
     */
    static BufferedImage erase(BufferedImage src, BufferedImage maskImg) {
        int w = src.getWidth();
        int h = src.getHeight();
        boolean[] hole = new boolean[w * h];
        int holes = 0;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int m = maskImg.getRGB(x * maskImg.getWidth() / w, y * maskImg.getHeight() / h);
                int l = (((m >> 16) & 255) + ((m >> 8) & 255) + (m & 255)) / 3;
                if (l > 40) {
                    hole[y * w + x] = true;
                    holes++;
                }
            }
        }
        if (holes == 0 || holes == w * h) {
            return null;
        }
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        int[] px = src.getRGB(0, 0, w, h, null, 0, w);
        List<Integer> left = new ArrayList<>();
        for (int i = 0; i < w * h; i++) {
            if (hole[i]) {
                left.add(i);
            }
        }
        while (!left.isEmpty()) {
            List<int[]> fills = new ArrayList<>();
            List<Integer> still = new ArrayList<>();
            for (int p : left) {
                int x = p % w;
                int y = p / w;
                int n = 0, r = 0, g = 0, b = 0;
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dx = -1; dx <= 1; dx++) {
                        int nx = x + dx, ny = y + dy;
                        if (nx >= 0 && ny >= 0 && nx < w && ny < h && !hole[ny * w + nx]) {
                            int c = px[ny * w + nx];
                            r += (c >> 16) & 255;
                            g += (c >> 8) & 255;
                            b += c & 255;
                            n++;
                        }
                    }
                }
                if (n > 0) {
                    fills.add(new int[] {p, (r / n) << 16 | (g / n) << 8 | (b / n)});
                } else {
                    still.add(p);
                }
            }
            for (int[] f : fills) {
                px[f[0]] = f[1];
                hole[f[0]] = false;
            }
            left = still;
        }
        out.setRGB(0, 0, w, h, px, 0, w);
        return out;
    }
}
