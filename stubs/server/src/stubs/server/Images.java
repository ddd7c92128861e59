// Stand-in server helper (not a real backend): plain image work shared by the handlers - decoding
// the pictures the app sends, their dominant colours, regions that stand out from the background,
// the bright page in a picture, and text through Debian's tesseract command.
package stubs.server;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

public final class Images {
    private Images() {
    }

    /** Decodes base64 (optionally a data: URL; spaces from form decoding read as '+'); null if no image. */
    public static BufferedImage fromBase64(String base64) {
        if (base64 == null || base64.isBlank()) {
            return null;
        }
        String s = base64.trim();
        int comma = s.indexOf("base64,");
        if (s.startsWith("data:") && comma > 0) {
            s = s.substring(comma + 7);
        }
        s = s.replace(' ', '+').replaceAll("\\s", "");
        try {
            return fromBytes(Base64.getMimeDecoder().decode(s));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static BufferedImage fromBytes(byte[] data) {
        try {
            return data == null ? null : ImageIO.read(new ByteArrayInputStream(data));
        } catch (IOException e) {
            return null;
        }
    }

    public static byte[] encode(BufferedImage img, String format) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        BufferedImage rgb = new BufferedImage(img.getWidth(), img.getHeight(), BufferedImage.TYPE_INT_RGB);
        rgb.getGraphics().drawImage(img, 0, 0, null);
        ImageIO.write(rgb, format, out);
        return out.toByteArray();
    }

    /** A copy at most maxSide pixels on its longer side (the same image when already small). */
    public static BufferedImage shrink(BufferedImage img, int maxSide) {
        int w = img.getWidth();
        int h = img.getHeight();
        double f = Math.min(1.0, maxSide / (double) Math.max(w, h));
        if (f >= 1.0) {
            return img;
        }
        int nw = Math.max(1, (int) Math.round(w * f));
        int nh = Math.max(1, (int) Math.round(h * f));
        BufferedImage small = new BufferedImage(nw, nh, BufferedImage.TYPE_INT_RGB);
        small.createGraphics().drawImage(img.getScaledInstance(nw, nh, java.awt.Image.SCALE_AREA_AVERAGING), 0, 0, null);
        return small;
    }

    // ---- colours ----

    /** Colour names by hue band, used for the buckets of dominantColours. */
    public static String colourName(int rgb) {
        float[] hsb = java.awt.Color.RGBtoHSB((rgb >> 16) & 255, (rgb >> 8) & 255, rgb & 255, null);
        if (hsb[2] < 0.2f) {
            return "black";
        }
        if (hsb[1] < 0.18f) {
            return hsb[2] > 0.8f ? "white" : "grey";
        }
        float hue = hsb[0] * 360f;
        if (hue < 15 || hue >= 340) {
            return hsb[2] < 0.55f ? "brown" : "red";
        }
        if (hue < 40) {
            return hsb[2] < 0.6f ? "brown" : "orange";
        }
        if (hue < 70) {
            return "yellow";
        }
        if (hue < 165) {
            return "green";
        }
        if (hue < 200) {
            return "cyan";
        }
        if (hue < 255) {
            return "blue";
        }
        if (hue < 300) {
            return "purple";
        }
        return "pink";
    }

    /**
     * Colour names of the picture with their share (0..1), largest first; counted over the pixels
     * that stand out from the background when they are at least a twentieth of the picture.
     */
    public static List<Map.Entry<String, Double>> dominantColours(BufferedImage img) {
        BufferedImage small = shrink(img, 128);
        int bg = background(small);
        int fgCount = 0;
        for (int y = 0; y < small.getHeight(); y++) {
            for (int x = 0; x < small.getWidth(); x++) {
                fgCount += dist(small.getRGB(x, y), bg) > 90 ? 1 : 0;
            }
        }
        boolean onlyFg = fgCount >= small.getWidth() * small.getHeight() / 20;
        Map<String, Integer> counts = new TreeMap<>();
        int n = 0;
        for (int y = 0; y < small.getHeight(); y++) {
            for (int x = 0; x < small.getWidth(); x++) {
                int c = small.getRGB(x, y);
                if (!onlyFg || dist(c, bg) > 90) {
                    counts.merge(colourName(c), 1, Integer::sum);
                    n++;
                }
            }
        }
        List<Map.Entry<String, Double>> list = new ArrayList<>();
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            list.add(Map.entry(e.getKey(), e.getValue() / (double) n));
        }
        list.sort((a, b) -> Double.compare(b.getValue(), a.getValue()));
        return list;
    }

    // ---- regions ----

    /** A box in the picture's pixels, with its colour (average) and area in pixels. */
    public static final class Box {
        public int left;
        public int top;
        public int width;
        public int height;
        public int rgb;
        public long area;
    }

    private static int dist(int a, int b) {
        int dr = ((a >> 16) & 255) - ((b >> 16) & 255);
        int dg = ((a >> 8) & 255) - ((b >> 8) & 255);
        int db = (a & 255) - (b & 255);
        return Math.abs(dr) + Math.abs(dg) + Math.abs(db);
    }

    /** The commonest colour of the border pixels (quantised), taken as the background. */
    static int background(BufferedImage img) {
        Map<Integer, Integer> counts = new TreeMap<>();
        int w = img.getWidth();
        int h = img.getHeight();
        for (int x = 0; x < w; x++) {
            counts.merge(img.getRGB(x, 0) & 0xe0e0e0, 1, Integer::sum);
            counts.merge(img.getRGB(x, h - 1) & 0xe0e0e0, 1, Integer::sum);
        }
        for (int y = 0; y < h; y++) {
            counts.merge(img.getRGB(0, y) & 0xe0e0e0, 1, Integer::sum);
            counts.merge(img.getRGB(w - 1, y) & 0xe0e0e0, 1, Integer::sum);
        }
        int best = 0;
        int bestCount = -1;
        for (Map.Entry<Integer, Integer> e : counts.entrySet()) {
            if (e.getValue() > bestCount) {
                best = e.getKey();
                bestCount = e.getValue();
            }
        }
        return best | 0x101010;
    }

    /**
     * Connected regions whose colour differs from the background (4-connected, on a copy at most
     * 320 px wide), in the original picture's pixels; regions under minShare of the picture are dropped.
     */
    public static List<Box> regions(BufferedImage img, double minShare) {
        BufferedImage small = shrink(img, 320);
        int w = small.getWidth();
        int h = small.getHeight();
        int bg = background(small);
        boolean[] fg = new boolean[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                fg[y * w + x] = dist(small.getRGB(x, y), bg) > 90;
            }
        }
        double sx = img.getWidth() / (double) w;
        double sy = img.getHeight() / (double) h;
        List<Box> boxes = new ArrayList<>();
        boolean[] seen = new boolean[w * h];
        int[] stack = new int[w * h];
        for (int start = 0; start < w * h; start++) {
            if (!fg[start] || seen[start]) {
                continue;
            }
            int sp = 0;
            stack[sp++] = start;
            seen[start] = true;
            int minX = w, minY = h, maxX = -1, maxY = -1;
            long count = 0, r = 0, g = 0, b = 0;
            while (sp > 0) {
                int p = stack[--sp];
                int x = p % w;
                int y = p / w;
                count++;
                int c = small.getRGB(x, y);
                r += (c >> 16) & 255;
                g += (c >> 8) & 255;
                b += c & 255;
                minX = Math.min(minX, x);
                maxX = Math.max(maxX, x);
                minY = Math.min(minY, y);
                maxY = Math.max(maxY, y);
                int[] next = {x > 0 ? p - 1 : -1, x < w - 1 ? p + 1 : -1, y > 0 ? p - w : -1, y < h - 1 ? p + w : -1};
                for (int q : next) {
                    if (q >= 0 && fg[q] && !seen[q]) {
                        seen[q] = true;
                        stack[sp++] = q;
                    }
                }
            }
            if (count < minShare * w * h) {
                continue;
            }
            Box box = new Box();
            box.left = (int) Math.floor(minX * sx);
            box.top = (int) Math.floor(minY * sy);
            box.width = (int) Math.ceil((maxX - minX + 1) * sx);
            box.height = (int) Math.ceil((maxY - minY + 1) * sy);
            box.rgb = (int) (r / count) << 16 | (int) (g / count) << 8 | (int) (b / count);
            box.area = Math.round(count * sx * sy);
            boxes.add(box);
        }
        boxes.sort((a, c) -> Long.compare(c.area, a.area));
        return boxes;
    }

    /**
     * The page: the largest bright region (luminance above the picture's Otsu threshold), as its
     * four extreme points top-left, top-right, bottom-right, bottom-left in the picture's pixels;
     * null when no bright region covers a tenth of the picture.
     */
    public static int[][] pageCorners(BufferedImage img) {
        BufferedImage small = shrink(img, 400);
        int w = small.getWidth();
        int h = small.getHeight();
        int[] lum = new int[w * h];
        int[] hist = new int[256];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = small.getRGB(x, y);
                int l = (((c >> 16) & 255) * 299 + ((c >> 8) & 255) * 587 + (c & 255) * 114) / 1000;
                lum[y * w + x] = l;
                hist[l]++;
            }
        }
        int threshold = otsu(hist, w * h);
        boolean[] seen = new boolean[w * h];
        int[] stack = new int[w * h];
        List<Integer> best = null;
        for (int start = 0; start < w * h; start++) {
            if (lum[start] <= threshold || seen[start]) {
                continue;
            }
            List<Integer> pixels = new ArrayList<>();
            int sp = 0;
            stack[sp++] = start;
            seen[start] = true;
            while (sp > 0) {
                int p = stack[--sp];
                pixels.add(p);
                int x = p % w;
                int y = p / w;
                int[] next = {x > 0 ? p - 1 : -1, x < w - 1 ? p + 1 : -1, y > 0 ? p - w : -1, y < h - 1 ? p + w : -1};
                for (int q : next) {
                    if (q >= 0 && lum[q] > threshold && !seen[q]) {
                        seen[q] = true;
                        stack[sp++] = q;
                    }
                }
            }
            if (best == null || pixels.size() > best.size()) {
                best = pixels;
            }
        }
        if (best == null || best.size() < 0.1 * w * h) {
            return null;
        }
        int[] tl = null, tr = null, br = null, bl = null;
        for (int p : best) {
            int x = p % w;
            int y = p / w;
            if (tl == null || x + y < tl[0] + tl[1]) tl = new int[] {x, y};
            if (br == null || x + y > br[0] + br[1]) br = new int[] {x, y};
            if (tr == null || x - y > tr[0] - tr[1]) tr = new int[] {x, y};
            if (bl == null || x - y < bl[0] - bl[1]) bl = new int[] {x, y};
        }
        double sx = img.getWidth() / (double) w;
        double sy = img.getHeight() / (double) h;
        int[][] corners = {tl, tr, br, bl};
        for (int[] c : corners) {
            c[0] = (int) Math.min(img.getWidth() - 1, Math.round((c[0] + 0.5) * sx));
            c[1] = (int) Math.min(img.getHeight() - 1, Math.round((c[1] + 0.5) * sy));
        }
        return corners;
    }

    static int otsu(int[] hist, int total) {
        double sum = 0;
        for (int i = 0; i < 256; i++) sum += i * (double) hist[i];
        double sumB = 0, best = -1;
        int wB = 0, threshold = 127;
        for (int t = 0; t < 256; t++) {
            wB += hist[t];
            if (wB == 0) continue;
            int wF = total - wB;
            if (wF == 0) break;
            sumB += t * (double) hist[t];
            double mB = sumB / wB;
            double mF = (sum - sumB) / wF;
            double between = (double) wB * wF * (mB - mF) * (mB - mF);
            if (between > best) {
                best = between;
                threshold = t;
            }
        }
        return threshold;
    }

    // ---- text ----

    /** One word tesseract read, with its box and its line (block, paragraph, line numbers). */
    public static final class Word {
        public String text;
        public int left;
        public int top;
        public int width;
        public int height;
        public String line;
        public double conf;
    }

    /**
     * The words of the picture, read by `tesseract in.png stdout -l LANG --psm PSM tsv` (lang eng
     * unless given; page segmentation 3 = automatic, 6 = one uniform block, which keeps table rows).
     */
    public static List<Word> words(BufferedImage img, String lang, int psm) throws IOException {
        File in = File.createTempFile("standin-ocr", ".png");
        try {
            Files.write(in.toPath(), encode(img, "png"));
            Process p = new ProcessBuilder("tesseract", in.getPath(), "stdout", "-l",
                    lang == null ? "eng" : lang, "--psm", String.valueOf(psm), "tsv").redirectError(ProcessBuilder.Redirect.DISCARD).start();
            String tsv = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            p.waitFor(120, TimeUnit.SECONDS);
            List<Word> words = new ArrayList<>();
            for (String row : tsv.split("\n")) {
                String[] f = row.split("\t", -1);
                if (f.length < 12 || !"5".equals(f[0]) || f[11].isBlank()) {
                    continue;
                }
                Word word = new Word();
                word.line = f[2] + "." + f[3] + "." + f[4];
                word.left = Integer.parseInt(f[6]);
                word.top = Integer.parseInt(f[7]);
                word.width = Integer.parseInt(f[8]);
                word.height = Integer.parseInt(f[9]);
                word.conf = Double.parseDouble(f[10]);
                word.text = f[11].trim();
                words.add(word);
            }
            return words;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException(e);
        } finally {
            in.delete();
        }
    }

    /** The words grouped into tesseract's lines, in reading order. */
    public static List<List<Word>> lines(List<Word> words) {
        Map<String, List<Word>> byLine = new java.util.LinkedHashMap<>();
        for (Word w : words) {
            byLine.computeIfAbsent(w.line, k -> new ArrayList<>()).add(w);
        }
        return new ArrayList<>(byLine.values());
    }
}
