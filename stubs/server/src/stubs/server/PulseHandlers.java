// Stand-in for the pulse backend (api.example /api/fit/...): not the real service. Answers from
// the request and what it keeps per device (header tk): measure counts, provider quota, uploaded
// videos. It grants nothing the paid service would: /heart/user/grant/vip is refused and the
// heart user is no member. The video analysis reads the frames it can find in the uploaded file
// (JPEG frames, e.g. MJPEG) and takes the pulse from the green channel's strongest rhythm; a video
// it can't read answers status 0.
package stubs.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PulseHandlers {
    private PulseHandlers() {
    }

    /** The measuring provider the quota answers: 1 SDK, 2 server video analysis, 3 local rPPG. */
    public static volatile int PROVIDER = 3;
    /** Provider measurements a device may use. */
    public static volatile int PROVIDER_QUOTA = 2;
    /** Frame rate assumed for uploaded videos. */
    public static volatile double VIDEO_FPS = 30;
    /** Provider measurements used, per device. */
    public static final Map<String, Integer> USAGE = new ConcurrentHashMap<>();
    /** Measure counts per "tk bizType". */
    public static final Map<String, Integer> COUNTS = new ConcurrentHashMap<>();
    /** Uploaded files by object key. */
    public static final Map<String, byte[]> FILES = new ConcurrentHashMap<>();

    public static void register(StandInServer s) {
        s.route("/api/fit/dfx/config/provider/quota", ex -> StandInServer.ok(ex, ReportHandlers.ret(200, "result", quota(tk(ex)))));
        s.route("/api/fit/dfx/measurement/provider/usage", PulseHandlers::usage);
        s.route("/api/fit/dfx/token", PulseHandlers::token);
        s.route("/api/fit/dfx/study/id", PulseHandlers::studyId);
        s.route("/api/fit/rate/limit", PulseHandlers::rateLimit);
        s.route("/api/fit/file/presign", PulseHandlers::presign);
        s.prefix("/api/fit/file/object/", PulseHandlers::file);
        s.route("/api/fit/ai/heartrate/video/ocr", PulseHandlers::videoOcr);
        s.route("/api/fit/ai/positive/ocr", PulseHandlers::positiveOcr);
        s.route("/api/fit/heart/user/grant/vip", ex -> StandInServer.ok(ex, ReportHandlers.ret(403, "result", null)));
        s.route("/api/fit/heart/user/info", PulseHandlers::heartUser);
    }

    static String tk(HttpExchange ex) {
        return PayHandlers.tk(ex);
    }

    static JsonObject quota(String tk) {
        JsonObject o = new JsonObject();
        o.addProperty("provider", PROVIDER);
        o.addProperty("remainCount", Math.max(0, PROVIDER_QUOTA - USAGE.getOrDefault(tk, 0)));
        return o;
    }

    static void usage(HttpExchange ex) throws IOException {
        StandInServer.json(ex);
        USAGE.merge(tk(ex), 1, Integer::sum);
        StandInServer.ok(ex, ReportHandlers.ret(200, "result", quota(tk(ex))));
    }

    static void token(HttpExchange ex) throws IOException {
        Map<String, String> q = StandInServer.query(ex);
        String name = q.getOrDefault("name", "");
        if (name.isEmpty()) {
            StandInServer.ok(ex, ReportHandlers.ret(400, "result", null));
            return;
        }
        String token = "dfx." + PayHandlers.digest(tk(ex) + name + q.getOrDefault("version", "") + System.nanoTime());
        JsonObject o = ReportHandlers.ret(200, "result", null);
        o.addProperty("result", token);
        StandInServer.ok(ex, o);
    }

    static void studyId(HttpExchange ex) throws IOException {
        JsonObject r = new JsonObject();
        r.addProperty("key", "study-" + PayHandlers.digest("study" + StandInServer.query(ex).getOrDefault("pkg",
                String.valueOf(ex.getRequestHeaders().getFirst("pkg")))).substring(0, 12));
        StandInServer.ok(ex, ReportHandlers.ret(200, "result", r));
    }

    /** curNum of the device and bizType, raised by num. */
    static void rateLimit(HttpExchange ex) throws IOException {
        Map<String, String> q = StandInServer.query(ex);
        int num;
        try {
            num = Integer.parseInt(q.getOrDefault("num", "0"));
        } catch (NumberFormatException e) {
            num = 0;
        }
        int cur = COUNTS.merge(tk(ex) + " " + q.getOrDefault("bizType", ""), Math.max(0, num), Integer::sum);
        JsonObject r = new JsonObject();
        r.addProperty("curNum", cur);
        r.addProperty("bizType", q.getOrDefault("bizType", ""));
        StandInServer.ok(ex, ReportHandlers.ret(200, "result", r));
    }

    static void presign(HttpExchange ex) throws IOException {
        JsonObject body = StandInServer.json(ex);
        String filename = body.has("filename") ? body.get("filename").getAsString().replaceAll("[^A-Za-z0-9._-]", "_") : "";
        if (filename.isEmpty()) {
            StandInServer.ok(ex, ReportHandlers.ret(400, "result", null));
            return;
        }
        String dir = body.has("subDir") ? body.get("subDir").getAsString().replaceAll("[^A-Za-z0-9_-]", "_") : "misc";
        String key = dir + "/" + PayHandlers.digest(filename + System.nanoTime()) + "-" + filename;
        JsonObject r = new JsonObject();
        r.addProperty("presignedUrl", "https://api.example/api/fit/file/object/" + key + "?X-Signature=" + PayHandlers.digest(key));
        r.addProperty("rawUrl", "https://api.example/api/fit/file/object/" + key);
        r.addProperty("objectKey", key);
        r.addProperty("contentType", body.has("contentType") ? body.get("contentType").getAsString() : "application/octet-stream");
        StandInServer.ok(ex, ReportHandlers.ret(200, "result", r));
    }

    /** PUT stores the upload under its object key; GET hands it back. */
    static void file(HttpExchange ex) throws IOException {
        String key = ex.getRequestURI().getPath().substring("/api/fit/file/object/".length());
        if ("PUT".equals(ex.getRequestMethod())) {
            FILES.put(key, StandInServer.body(ex));
            StandInServer.send(ex, 200, "text/plain", new byte[0]);
        } else if (FILES.containsKey(key)) {
            StandInServer.send(ex, 200, "application/octet-stream", FILES.get(key));
        } else {
            StandInServer.send(ex, 404, "{}");
        }
    }

    /** The JPEG frames in data (each from its SOI marker to its EOI marker) that decode. */
    static List<BufferedImage> frames(byte[] data) {
        List<BufferedImage> frames = new ArrayList<>();
        int i = 0;
        while (i + 3 < data.length) {
            if ((data[i] & 255) == 0xff && (data[i + 1] & 255) == 0xd8 && (data[i + 2] & 255) == 0xff) {
                int j = i + 2;
                while (j + 1 < data.length && !((data[j] & 255) == 0xff && (data[j + 1] & 255) == 0xd9)) {
                    j++;
                }
                BufferedImage img = Images.fromBytes(Arrays.copyOfRange(data, i, Math.min(data.length, j + 2)));
                if (img != null) {
                    frames.add(img);
                }
                i = j + 2;
            } else {
                i++;
            }
        }
        return frames;
    }

    /** Mean green of the middle third of each frame. */
    static double[] greenSignal(List<BufferedImage> frames) {
        double[] s = new double[frames.size()];
        for (int f = 0; f < s.length; f++) {
            BufferedImage img = frames.get(f);
            long sum = 0;
            int n = 0;
            for (int y = img.getHeight() / 3; y < 2 * img.getHeight() / 3; y += 2) {
                for (int x = img.getWidth() / 3; x < 2 * img.getWidth() / 3; x += 2) {
                    sum += (img.getRGB(x, y) >> 8) & 255;
                    n++;
                }
            }
            s[f] = n == 0 ? 0 : sum / (double) n;
        }
        return s;
    }

    /** {frequency per minute, share of the band's power} of the strongest rhythm between lo and hi per minute. */
    static double[] strongest(double[] signal, double fps, double lo, double hi) {
        double mean = Arrays.stream(signal).average().orElse(0);
        double best = 0, bestPower = 0, total = 0;
        for (double bpm = lo; bpm <= hi; bpm += 0.5) {
            double f = bpm / 60.0;
            double re = 0, im = 0;
            for (int t = 0; t < signal.length; t++) {
                double a = 2 * Math.PI * f * t / fps;
                re += (signal[t] - mean) * Math.cos(a);
                im += (signal[t] - mean) * Math.sin(a);
            }
            double p = re * re + im * im;
            total += p;
            if (p > bestPower) {
                bestPower = p;
                best = bpm;
            }
        }
        return new double[] {best, total == 0 ? 0 : bestPower / total};
    }

    static void videoOcr(HttpExchange ex) throws IOException {
        JsonObject body = StandInServer.json(ex);
        String key = body.has("objectKey") && !body.get("objectKey").isJsonNull() ? body.get("objectKey").getAsString() : "";
        byte[] data = FILES.get(key);
        if (data == null && body.has("videoUrl") && !body.get("videoUrl").isJsonNull()) {
            try {
                String path = URI.create(body.get("videoUrl").getAsString()).getPath();
                data = FILES.get(path.substring(path.indexOf("/object/") + 8));
            } catch (RuntimeException e) {
                data = null;
            }
        }
        if (data == null) {
            StandInServer.ok(ex, ReportHandlers.ret(404, "result", null));
            return;
        }
        List<BufferedImage> frames = frames(data);
        JsonObject r = new JsonObject();
        r.addProperty("measurementId", "m-" + PayHandlers.digest(key + data.length));
        double fps = VIDEO_FPS;
        if (frames.size() < fps * 5) {
            // fewer than 5 s of readable frames: nothing to measure
            r.addProperty("status", 0);
            StandInServer.ok(ex, ReportHandlers.ret(200, "result", r));
            return;
        }
        double[] signal = greenSignal(frames);
        double[] pulse = strongest(signal, fps, 42, 180);
        double[] breath = strongest(signal, fps, 6, 30);
        r.addProperty("status", 1);
        r.addProperty("pulse", pulse[0]);
        r.addProperty("hrBpm", pulse[0]);
        r.addProperty("breath", breath[0]);
        r.addProperty("brBpm", breath[0]);
        r.addProperty("snr", Math.round(pulse[1] * 1000) / 1000.0);
        r.addProperty("duration", Math.round(frames.size() / fps * 10) / 10.0);
        StandInServer.ok(ex, ReportHandlers.ret(200, "result", r));
    }

    /** A review screenshot: positive when tesseract reads a word of praise in it. */
    static void positiveOcr(HttpExchange ex) throws IOException {
        JsonObject body = StandInServer.json(ex);
        String images = body.has("images") ? body.get("images").getAsString() : "";
        BufferedImage img = Images.fromBase64(images);
        if (img == null) {
            StandInServer.ok(ex, ReportHandlers.ret(400, "result", null));
            return;
        }
        StringBuilder text = new StringBuilder();
        for (Images.Word w : Images.words(img, "eng", 3)) {
            text.append(w.text).append(' ');
        }
        String t = text.toString().toLowerCase();
        String praise = null;
        for (String word : new String[] {"excellent", "great", "good", "love", "awesome", "perfect", "useful", "5 stars", "five stars"}) {
            if (t.contains(word)) {
                praise = word;
                break;
            }
        }
        String market = "";
        for (String m : new String[] {"huawei", "honor", "xiaomi", "oppo", "vivo", "appgallery"}) {
            if (t.contains(m)) {
                market = m;
                break;
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("imageUrl", "");
        r.addProperty("is_positive", praise != null ? 1 : 0);
        r.addProperty("market_type", market);
        r.addProperty("reason_zh", praise != null ? "识别到好评: " + praise : (t.isBlank() ? "未识别到文字" : "未识别到好评"));
        StandInServer.ok(ex, ReportHandlers.ret(200, "result", r));
    }

    /** The device's heart user: no membership (nothing is paid here). */
    static void heartUser(HttpExchange ex) throws IOException {
        JsonObject r = new JsonObject();
        r.addProperty("userId", Math.abs((long) tk(ex).hashCode()));
        r.addProperty("membershipStatus", "NONE");
        r.addProperty("membershipType", -1);
        r.addProperty("membershipExpiresAt", 0);
        StandInServer.ok(ex, ReportHandlers.ret(200, "result", r));
    }
}
