// Stand-in for the recognition backends (api.service-one /baidubce/token, Baidu AIP image-classify
// REST on aip.baidubce.com, content-api articles, upload-api presign/upload/distinguish): not the
// real services. No served package recognises objects, so names and scores are derived from the
// picture received: its dominant colours (a name per colour and kind) and the share of the picture
// each covers; multi-object detection and counting answer the regions that stand out from the
// background. Articles are generated from a small table of plants.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URI;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class IdentifyHandlers {
    private IdentifyHandlers() {
    }

    /** Tokens handed out by /baidubce/token. */
    public static final Map<String, Long> TOKENS = new ConcurrentHashMap<>();
    /** Files PUT to presigned upload URLs, by URL path. */
    public static final Map<String, byte[]> UPLOADS = new ConcurrentHashMap<>();

    /** A name for each colour, per kind of recognition. */
    static final Map<String, Map<String, String>> NAMES = Map.of(
        "plant", Map.ofEntries(Map.entry("green", "Fern"), Map.entry("yellow", "Sunflower"), Map.entry("red", "Rose"),
            Map.entry("pink", "Peony"), Map.entry("purple", "Lavender"), Map.entry("blue", "Hydrangea"),
            Map.entry("white", "Lily"), Map.entry("orange", "Marigold"), Map.entry("brown", "Oak"),
            Map.entry("black", "Black Mondo Grass"), Map.entry("grey", "Lamb's Ear"), Map.entry("cyan", "Eucalyptus")),
        "animal", Map.ofEntries(Map.entry("green", "Tree Frog"), Map.entry("yellow", "Lion"), Map.entry("red", "Red Fox"),
            Map.entry("pink", "Flamingo"), Map.entry("purple", "Purple Emperor"), Map.entry("blue", "Blue Jay"),
            Map.entry("white", "Polar Bear"), Map.entry("orange", "Tiger"), Map.entry("brown", "Brown Bear"),
            Map.entry("black", "Black Cat"), Map.entry("grey", "Elephant"), Map.entry("cyan", "Kingfisher")),
        "ingredient", Map.ofEntries(Map.entry("green", "Lime"), Map.entry("yellow", "Banana"), Map.entry("red", "Apple"),
            Map.entry("pink", "Peach"), Map.entry("purple", "Grape"), Map.entry("blue", "Blueberry"),
            Map.entry("white", "Lychee"), Map.entry("orange", "Orange"), Map.entry("brown", "Kiwi"),
            Map.entry("black", "Blackberry"), Map.entry("grey", "Mushroom"), Map.entry("cyan", "Honeydew Melon")),
        "dish", Map.ofEntries(Map.entry("green", "Stir-fried Greens"), Map.entry("yellow", "Egg Fried Rice"),
            Map.entry("red", "Mapo Tofu"), Map.entry("pink", "Salmon Sashimi"), Map.entry("purple", "Purple Yam Cake"),
            Map.entry("blue", "Blueberry Pie"), Map.entry("white", "Steamed Rice"), Map.entry("orange", "Sweet and Sour Pork"),
            Map.entry("brown", "Braised Pork"), Map.entry("black", "Black Bean Noodles"), Map.entry("grey", "Mushroom Soup"),
            Map.entry("cyan", "Mint Jelly")));

    /** kcal per 100 g of each dish colour. */
    static final Map<String, Integer> CALORIES = Map.ofEntries(Map.entry("green", 45), Map.entry("yellow", 180),
        Map.entry("red", 130), Map.entry("pink", 140), Map.entry("purple", 210), Map.entry("blue", 240),
        Map.entry("white", 116), Map.entry("orange", 230), Map.entry("brown", 350), Map.entry("black", 200),
        Map.entry("grey", 40), Map.entry("cyan", 90));

    public static void register(StandInServer s) {
        s.route("/baidubce/token", IdentifyHandlers::token);
        s.route("/baidubce/getToken", IdentifyHandlers::token);
        s.route("/rest/2.0/image-classify/v1/animal", ex -> classify(ex, "animal"));
        s.route("/rest/2.0/image-classify/v1/plant", ex -> classify(ex, "plant"));
        s.route("/rest/2.0/image-classify/v1/classify/ingredient", ex -> classify(ex, "ingredient"));
        s.route("/rest/2.0/image-classify/v2/dish", ex -> classify(ex, "dish"));
        s.route("/rest/2.0/image-classify/v2/advanced_general", ex -> classify(ex, "general"));
        s.route("/rest/2.0/image-classify/v1/multi_object_detect", IdentifyHandlers::multiObject);
        s.route("/api/allthings/article", IdentifyHandlers::articles);
        s.route("/api/allthings/article/detail", IdentifyHandlers::article);
        s.prefix("/api/allthings/cover/", IdentifyHandlers::cover);
        s.route("/api/v1/file/upload/presign", IdentifyHandlers::presign);
        s.prefix("/upload/", IdentifyHandlers::upload);
        s.route("/api/v1/ai/image/distinguish", IdentifyHandlers::distinguish);
    }

    static void token(HttpExchange ex) throws IOException {
        String pkg = StandInServer.query(ex).getOrDefault("pkg", "");
        String token = "24." + PayHandlers.digest(pkg + System.nanoTime()) + ".2592000." + pkg.hashCode();
        TOKENS.put(token, System.currentTimeMillis());
        JsonObject result = new JsonObject();
        result.addProperty("access_token", token);
        result.addProperty("expires_in", 2592000);
        StandInServer.ok(ex, ReportHandlers.ret(200, "result", result));
    }

    // ---- Baidu AIP ----

    static JsonObject baiduError(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("error_code", code);
        o.addProperty("error_msg", msg);
        o.addProperty("log_id", System.nanoTime());
        return o;
    }

    /**
     * The picture of a Baidu REST call (form field image, base64), or null after answering the
     * Baidu error: 110 for a missing token, 216200 for no image, 216201 for an unreadable one.
     * Any non-empty token is taken (the OCR SDK stand-in may hold its own).
     */
    static BufferedImage baiduImage(HttpExchange ex) throws IOException {
        Map<String, String> form = StandInServer.params(StandInServer.text(ex));
        String token = StandInServer.query(ex).getOrDefault("access_token", form.getOrDefault("access_token", ""));
        if (token.isBlank()) {
            StandInServer.ok(ex, baiduError(110, "Access token invalid or no longer valid"));
            return null;
        }
        // Only the form field image is read, so a request that sends its picture in the url field
        // gets error 216200 here, whereas the Baidu image-classify service also accepts a picture
        // given by url.
        String image = form.get("image");
        if (image == null || image.isBlank()) {
            StandInServer.ok(ex, baiduError(216200, "empty image"));
            return null;
        }
        BufferedImage img = Images.fromBase64(image);
        if (img == null) {
            StandInServer.ok(ex, baiduError(216201, "image format error"));
        }
        return img;
    }

    static double round(double v) {
        return Math.round(v * 10000) / 10000.0;
    }

    static String capital(String s) {
        return Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }

    /** The shape word of the largest region: round, tall, wide or square-ish. */
    static String shape(BufferedImage img) {
        List<Images.Box> boxes = Images.regions(img, 0.01);
        if (boxes.isEmpty()) {
            return "scene";
        }
        Images.Box b = boxes.get(0);
        double ratio = b.width / (double) b.height;
        double fill = b.area / (double) ((long) b.width * b.height);
        if (ratio > 1.6) return "wide object";
        if (ratio < 0.6) return "tall object";
        return fill < 0.85 ? "round object" : "block";
    }

    static void classify(HttpExchange ex, String kind) throws IOException {
        BufferedImage img = baiduImage(ex);
        if (img == null) {
            return;
        }
        JsonArray result = new JsonArray();
        String shape = kind.equals("general") ? shape(img) : null;
        for (Map.Entry<String, Double> e : Images.dominantColours(img)) {
            if (result.size() >= 5 || (e.getValue() < 0.02 && result.size() > 0)) {
                break;
            }
            String colour = e.getKey();
            double score = round(e.getValue());
            JsonObject item = new JsonObject();
            switch (kind) {
                case "general":
                    item.addProperty("keyword", capital(colour) + " " + shape);
                    item.addProperty("root", "Object-" + colour);
                    item.addProperty("score", score);
                    break;
                case "dish":
                    item.addProperty("name", NAMES.get(kind).get(colour));
                    item.addProperty("probability", score);
                    item.addProperty("has_calorie", true);
                    item.addProperty("calorie", String.valueOf(CALORIES.get(colour)));
                    break;
                default:
                    item.addProperty("name", NAMES.get(kind).get(colour));
                    item.addProperty("score", score);
            }
            result.add(item);
        }
        JsonObject o = new JsonObject();
        o.addProperty("log_id", System.nanoTime());
        o.addProperty("result_num", result.size());
        o.add("result", result);
        StandInServer.ok(ex, o);
    }

    static JsonObject boxJson(Images.Box b, BufferedImage img) {
        JsonObject item = new JsonObject();
        item.addProperty("name", capital(Images.colourName(b.rgb)) + " object");
        item.addProperty("score", round(Math.min(1.0, b.area / (double) ((long) b.width * b.height))));
        JsonObject loc = new JsonObject();
        loc.addProperty("left", b.left);
        loc.addProperty("top", b.top);
        loc.addProperty("width", Math.min(b.width, img.getWidth() - b.left));
        loc.addProperty("height", Math.min(b.height, img.getHeight() - b.top));
        item.add("location", loc);
        return item;
    }

    static void multiObject(HttpExchange ex) throws IOException {
        BufferedImage img = baiduImage(ex);
        if (img == null) {
            return;
        }
        JsonArray result = new JsonArray();
        for (Images.Box b : Images.regions(img, 0.005)) {
            if (result.size() < 10) {
                result.add(boxJson(b, img));
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("log_id", System.nanoTime());
        o.addProperty("result_num", result.size());
        o.add("result", result);
        StandInServer.ok(ex, o);
    }

    // ---- plant help articles ----

    /** name, colour, light, water days, lowest temperature. */
    static final String[][] PLANTS = {
        {"Fern", "#3f8f3a", "indirect light", "3", "10"},
        {"Sunflower", "#e8c020", "full sun", "2", "8"},
        {"Rose", "#c0304a", "six hours of sun", "3", "-5"},
        {"Lavender", "#8a6cc0", "full sun", "10", "-10"},
        {"Monstera", "#2f7a4a", "bright indirect light", "7", "15"},
        {"Aloe", "#6aa88a", "bright light", "14", "5"},
        {"Orchid", "#d070b0", "filtered light", "7", "15"},
        {"Cactus", "#5c8a3c", "full sun", "21", "5"},
    };

    static String coverUrl(int id) {
        return "https://content-api.example/api/allthings/cover/" + id + ".png";
    }

    static JsonObject text(int type, String content) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("content", content);
        return o;
    }

    static void articles(HttpExchange ex) throws IOException {
        JsonArray list = new JsonArray();
        for (int i = 0; i < PLANTS.length; i++) {
            String[] p = PLANTS[i];
            JsonObject a = new JsonObject();
            a.addProperty("id", i + 1);
            a.addProperty("title", "Caring for " + p[0]);
            a.addProperty("summary", p[0] + " likes " + p[2] + " and water every " + p[3] + " days.");
            a.addProperty("coverImageUrl", coverUrl(i + 1));
            list.add(a);
        }
        StandInServer.ok(ex, ReportHandlers.ret(200, "result", list));
    }

    static void article(HttpExchange ex) throws IOException {
        int id;
        try {
            id = Integer.parseInt(StandInServer.query(ex).getOrDefault("articleId", ""));
        } catch (NumberFormatException e) {
            id = 0;
        }
        if (id < 1 || id > PLANTS.length) {
            StandInServer.ok(ex, ReportHandlers.ret(404, "result", null));
            return;
        }
        String[] p = PLANTS[id - 1];
        JsonArray content = new JsonArray();
        content.add(text(2, coverUrl(id)));
        content.add(text(3, "Light"));
        content.add(text(1, p[0] + " grows best in " + p[2] + "."));
        content.add(text(3, "Water"));
        content.add(text(1, "Water " + p[0] + " about every " + p[3] + " days, when the top of the soil is dry."));
        content.add(text(3, "Temperature"));
        content.add(text(1, "Keep " + p[0] + " above " + p[4] + " °C."));
        JsonObject page = new JsonObject();
        page.addProperty("articleId", id);
        page.addProperty("title", "Caring for " + p[0]);
        page.add("contentList", content);
        StandInServer.ok(ex, ReportHandlers.ret(200, "result", page));
    }

    /** A cover picture: the plant's colour with a lighter disc. */
    static void cover(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().replaceAll(".*/", "").replace(".png", "");
        int id;
        try {
            id = Integer.parseInt(name);
        } catch (NumberFormatException e) {
            id = 0;
        }
        if (id < 1 || id > PLANTS.length) {
            StandInServer.send(ex, 404, "{}");
            return;
        }
        BufferedImage img = new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        Color c = Color.decode(PLANTS[id - 1][1]);
        g.setColor(c);
        g.fillRect(0, 0, 320, 200);
        g.setColor(c.brighter());
        g.fillOval(100, 40, 120, 120);
        g.dispose();
        StandInServer.send(ex, 200, "image/png", Images.encode(img, "png"));
    }

    // ---- upload and counting ----

    /** ApiResData form {"message":{"code","messageInfo","serverTime"},"result"}. */
    static JsonObject apiRes(int code, String info, com.google.gson.JsonElement result) {
        JsonObject o = new JsonObject();
        JsonObject m = new JsonObject();
        m.addProperty("code", code);
        m.addProperty("messageInfo", info);
        m.addProperty("serverTime", System.currentTimeMillis());
        o.add("message", m);
        if (result != null) {
            o.add("result", result);
        }
        return o;
    }

    static void presign(HttpExchange ex) throws IOException {
        JsonObject body = StandInServer.json(ex);
        String filename = body.has("filename") ? body.get("filename").getAsString().replaceAll("[^A-Za-z0-9._-]", "_") : "";
        if (filename.isEmpty()) {
            StandInServer.ok(ex, apiRes(400, "filename missing", null));
            return;
        }
        String key = PayHandlers.digest(filename + System.nanoTime());
        JsonObject result = new JsonObject();
        result.addProperty("presignedUrl", "https://upload-api.example/upload/" + key + "/" + filename
                + "?X-Expires=600&X-Signature=" + PayHandlers.digest(key));
        StandInServer.ok(ex, apiRes(200, "", result));
    }

    /** PUT stores the file under its path; GET hands it back. */
    static void upload(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if ("PUT".equals(ex.getRequestMethod())) {
            UPLOADS.put(path, StandInServer.body(ex));
            StandInServer.send(ex, 200, "text/plain", new byte[0]);
        } else if (UPLOADS.containsKey(path)) {
            StandInServer.send(ex, 200, "application/octet-stream", UPLOADS.get(path));
        } else {
            StandInServer.send(ex, 404, "{}");
        }
    }

    static void distinguish(HttpExchange ex) throws IOException {
        JsonObject body = StandInServer.json(ex);
        String url = body.has("imageUrl") && !body.get("imageUrl").isJsonNull() ? body.get("imageUrl").getAsString() : "";
        byte[] data;
        try {
            data = UPLOADS.get(URI.create(url).getPath());
        } catch (IllegalArgumentException e) {
            data = null;
        }
        BufferedImage img = Images.fromBytes(data);
        if (img == null) {
            StandInServer.ok(ex, apiRes(404, "image not found: " + url, null));
            return;
        }
        JsonArray result = new JsonArray();
        for (Images.Box b : Images.regions(img, 0.001)) {
            int x1 = b.left;
            int y1 = b.top;
            int x2 = Math.min(img.getWidth(), b.left + b.width);
            int y2 = Math.min(img.getHeight(), b.top + b.height);
            JsonObject r = new JsonObject();
            r.addProperty("x1", x1);
            r.addProperty("y1", y1);
            r.addProperty("x2", x2);
            r.addProperty("y2", y1);
            r.addProperty("x3", x2);
            r.addProperty("y3", y2);
            r.addProperty("x4", x1);
            r.addProperty("y4", y2);
            result.add(r);
        }
        StandInServer.ok(ex, apiRes(200, "", result));
    }
}
