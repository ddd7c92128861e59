// Stand-in for the document backends (doc-api page detection, Baidu OCR REST on aip.baidubce.com:
// table, general text, token): not the real services. The page is found in the picture (its
// largest bright region's extreme points); text comes from Debian's tesseract command run on the
// picture received; table cells are tesseract's words grouped by their positions.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public final class DocumentHandlers {
    private DocumentHandlers() {
    }

    public static void register(StandInServer s) {
        s.route("/api/camexam/doc/doc_detection", DocumentHandlers::detect);
        s.route("/rest/2.0/ocr/v1/table", DocumentHandlers::table);
        s.route("/rest/2.0/ocr/v1/general_basic", ex -> general(ex, false));
        s.route("/rest/2.0/ocr/v1/accurate_basic", ex -> general(ex, false));
        s.route("/rest/2.0/ocr/v1/general", ex -> general(ex, true));
        s.route("/rest/2.0/ocr/v1/accurate", ex -> general(ex, true));
        s.route("/oauth/2.0/token", DocumentHandlers::oauthToken);
    }

    /** {"ret":200,"result":{"dealStatus":1,"points":[[x,y] top-left, top-right, bottom-right, bottom-left]}}. */
    static void detect(HttpExchange ex) throws IOException {
        JsonObject body = StandInServer.json(ex);
        String b64 = body.has("imageBase64") && !body.get("imageBase64").isJsonNull() ? body.get("imageBase64").getAsString() : "";
        BufferedImage img = Images.fromBase64(b64);
        JsonObject result = new JsonObject();
        int[][] corners = img == null ? null : Images.pageCorners(img);
        result.addProperty("dealStatus", corners == null ? 0 : 1);
        if (corners != null) {
            JsonArray points = new JsonArray();
            for (int[] c : corners) {
                JsonArray p = new JsonArray();
                p.add(c[0]);
                p.add(c[1]);
                points.add(p);
            }
            result.add("points", points);
        }
        StandInServer.ok(ex, ReportHandlers.ret(img == null ? 400 : 200, "result", result));
    }

    /** Baidu's access-token answer (client_credentials), for the OCR SDK stand-in if it asks. */
    static void oauthToken(HttpExchange ex) throws IOException {
        Map<String, String> q = StandInServer.query(ex);
        q.putAll(StandInServer.params(StandInServer.text(ex)));
        String id = q.getOrDefault("client_id", "");
        if (id.isEmpty()) {
            JsonObject err = new JsonObject();
            err.addProperty("error", "invalid_client");
            err.addProperty("error_description", "unknown client id");
            StandInServer.send(ex, 401, StandInServer.GSON.toJson(err));
            return;
        }
        String token = "24." + PayHandlers.digest(id + System.nanoTime()) + ".2592000";
        IdentifyHandlers.TOKENS.put(token, System.currentTimeMillis());
        JsonObject o = new JsonObject();
        o.addProperty("access_token", token);
        o.addProperty("expires_in", 2592000);
        o.addProperty("scope", "brain_all_scope");
        StandInServer.ok(ex, o);
    }

    static JsonArray quad(int left, int top, int right, int bottom) {
        JsonArray a = new JsonArray();
        int[][] pts = {{left, top}, {right, top}, {right, bottom}, {left, bottom}};
        for (int[] p : pts) {
            JsonObject o = new JsonObject();
            o.addProperty("x", p[0]);
            o.addProperty("y", p[1]);
            a.add(o);
        }
        return a;
    }

    /** Baidu general OCR: words_result, one entry a line (with its location when asked). */
    static void general(HttpExchange ex, boolean withLocation) throws IOException {
        BufferedImage img = IdentifyHandlers.baiduImage(ex);
        if (img == null) {
            return;
        }
        JsonArray lines = new JsonArray();
        // Words are always read as English (tesseract "eng"), whatever language_type the request
        // names, unlike Baidu's general OCR, which reads Chinese and English together by default.
        for (List<Images.Word> line : Images.lines(Images.words(img, "eng", 3))) {
            StringBuilder text = new StringBuilder();
            int l = Integer.MAX_VALUE, t = Integer.MAX_VALUE, r = 0, b = 0;
            for (Images.Word w : line) {
                text.append(text.length() > 0 ? " " : "").append(w.text);
                l = Math.min(l, w.left);
                t = Math.min(t, w.top);
                r = Math.max(r, w.left + w.width);
                b = Math.max(b, w.top + w.height);
            }
            JsonObject o = new JsonObject();
            o.addProperty("words", text.toString());
            if (withLocation) {
                JsonObject loc = new JsonObject();
                loc.addProperty("left", l);
                loc.addProperty("top", t);
                loc.addProperty("width", r - l);
                loc.addProperty("height", b - t);
                o.add("location", loc);
            }
            lines.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("log_id", System.nanoTime());
        o.addProperty("words_result_num", lines.size());
        o.add("words_result", lines);
        StandInServer.ok(ex, o);
    }

    /** A cell: words next to each other in one row. */
    static final class Cell {
        final List<Images.Word> words = new ArrayList<>();
        int left = Integer.MAX_VALUE, top = Integer.MAX_VALUE, right, bottom;
        int row;
        int col;

        void add(Images.Word w) {
            words.add(w);
            left = Math.min(left, w.left);
            top = Math.min(top, w.top);
            right = Math.max(right, w.left + w.width);
            bottom = Math.max(bottom, w.top + w.height);
        }

        String text() {
            StringBuilder sb = new StringBuilder();
            for (Images.Word w : words) {
                sb.append(sb.length() > 0 ? " " : "").append(w.text);
            }
            return sb.toString();
        }
    }

    /**
     * Baidu table OCR: rows are words whose vertical centres fall in one band; in a row a gap wider
     * than 1.5 word heights starts a new cell; columns are the merged horizontal spans of all cells.
     */
    /** A copy of img whose long dark horizontal and vertical runs (a quarter of the size and more) are white. */
    static BufferedImage withoutRules(BufferedImage img) {
        int w = img.getWidth(), h = img.getHeight();
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        out.getGraphics().drawImage(img, 0, 0, null);
        boolean[][] dark = new boolean[h][w];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int rgb = img.getRGB(x, y);
                dark[y][x] = ((rgb >> 16 & 255) + (rgb >> 8 & 255) + (rgb & 255)) < 3 * 110;
            }
        }
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; ) {
                int end = x;
                while (end < w && dark[y][end]) end++;
                if (end - x >= w / 4) {
                    for (int i = x; i < end; i++) out.setRGB(i, y, 0xFFFFFF);
                }
                x = Math.max(end, x + 1);
            }
        }
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; ) {
                int end = y;
                while (end < h && dark[end][x]) end++;
                if (end - y >= h / 4) {
                    for (int i = y; i < end; i++) out.setRGB(x, i, 0xFFFFFF);
                }
                y = Math.max(end, y + 1);
            }
        }
        return out;
    }

    static void table(HttpExchange ex) throws IOException {
        BufferedImage img = IdentifyHandlers.baiduImage(ex);
        if (img == null) {
            return;
        }
        // tesseract reads nothing inside ruled cells: the table's lines are whitened first
        List<Images.Word> words = new ArrayList<>(Images.words(withoutRules(img), "eng", 6));
        words.removeIf(w -> w.text.matches("[|_\\-—=]+"));
        words.sort((a, b) -> Integer.compare(a.top + a.height / 2, b.top + b.height / 2));
        List<List<Images.Word>> rows = new ArrayList<>();
        int rowBottom = -1;
        for (Images.Word w : words) {
            int cy = w.top + w.height / 2;
            if (rows.isEmpty() || cy > rowBottom) {
                rows.add(new ArrayList<>());
                rowBottom = w.top + w.height;
            }
            rows.get(rows.size() - 1).add(w);
        }
        List<Cell> cells = new ArrayList<>();
        for (int r = 0; r < rows.size(); r++) {
            List<Images.Word> row = rows.get(r);
            row.sort((a, b) -> Integer.compare(a.left, b.left));
            Cell cell = null;
            for (Images.Word w : row) {
                if (cell == null || w.left - cell.right > 1.5 * Math.max(8, w.height)) {
                    cell = new Cell();
                    cell.row = r;
                    cells.add(cell);
                }
                cell.add(w);
            }
        }
        // columns: merge the cells' horizontal spans
        List<int[]> spans = new ArrayList<>();
        for (Cell c : cells) {
            spans.add(new int[] {c.left, c.right});
        }
        spans.sort((a, b) -> Integer.compare(a[0], b[0]));
        List<int[]> cols = new ArrayList<>();
        for (int[] s : spans) {
            if (!cols.isEmpty() && s[0] <= cols.get(cols.size() - 1)[1]) {
                cols.get(cols.size() - 1)[1] = Math.max(cols.get(cols.size() - 1)[1], s[1]);
            } else {
                cols.add(Arrays.copyOf(s, 2));
            }
        }
        JsonArray body = new JsonArray();
        int right = 0, bottom = 0, left = Integer.MAX_VALUE, top = Integer.MAX_VALUE;
        for (Cell c : cells) {
            int centre = (c.left + c.right) / 2;
            for (int i = 0; i < cols.size(); i++) {
                if (centre >= cols.get(i)[0] && centre <= cols.get(i)[1]) {
                    c.col = i;
                }
            }
            left = Math.min(left, c.left);
            top = Math.min(top, c.top);
            right = Math.max(right, c.right);
            bottom = Math.max(bottom, c.bottom);
            JsonObject o = new JsonObject();
            o.addProperty("row_start", c.row);
            // Every cell here spans exactly one row and one column, unlike Baidu's table OCR,
            // which reports merged cells with wider row and column ranges.
            o.addProperty("row_end", c.row + 1);
            o.addProperty("col_start", c.col);
            o.addProperty("col_end", c.col + 1);
            o.addProperty("words", c.text());
            o.add("cell_location", quad(c.left, c.top, c.right, c.bottom));
            JsonArray contents = new JsonArray();
            for (Images.Word w : c.words) {
                JsonObject word = new JsonObject();
                word.addProperty("word", w.text);
                word.add("poly_location", quad(w.left, w.top, w.left + w.width, w.top + w.height));
                contents.add(word);
            }
            o.add("contents", contents);
            body.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("log_id", System.nanoTime());
        JsonArray tables = new JsonArray();
        if (!cells.isEmpty()) {
            JsonObject t = new JsonObject();
            t.add("table_location", quad(left, top, right, bottom));
            // The header and footer are always empty here, unlike Baidu's table OCR, which fills
            // them with the text it finds above and below the table.
            t.add("header", new JsonArray());
            t.add("body", body);
            t.add("footer", new JsonArray());
            tables.add(t);
        }
        o.addProperty("table_num", tables.size());
        o.add("tables_result", tables);
        StandInServer.ok(ex, o);
    }
}
