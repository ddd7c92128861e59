/*
 * Stand-in for MediaPipe FaceMesh (native, not served): called members only. It finds the face as
 * the largest skin-coloured area of the frame (a plain RGB skin rule on a sampled grid) and gives
 * 468 landmarks laid out inside that area: the points the app reads (1 nose tip, 10 forehead top,
 * 33/263 outer eye corners, 61/291 mouth corners, 109/338 upper forehead sides, 152 chin) sit at
 * their usual places on a face, the others on the face oval. No skin area: no face.
 */
package com.google.mediapipe.solutions.facemesh;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.mediapipe.formats.proto.LandmarkProto.NormalizedLandmark;
import com.google.mediapipe.formats.proto.LandmarkProto.NormalizedLandmarkList;
import com.google.mediapipe.solutioncore.ErrorListener;
import com.google.mediapipe.solutioncore.ResultListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FaceMesh {
    public static final int NUM_LANDMARKS = 468;
    /** Share of sampled pixels a row/column needs to count as part of the face. */
    private static final float LINE_SHARE = 0.15f;
    /** Smallest face, as a share of the frame area. */
    private static final float MIN_AREA = 0.02f;

    private final FaceMeshOptions options;
    private ResultListener<FaceMeshResult> resultListener;
    private ErrorListener errorListener;
    private boolean closed;

    public FaceMesh(Context context, FaceMeshOptions options) {
        this.options = options;
    }

    public void setResultListener(ResultListener<FaceMeshResult> listener) { resultListener = listener; }

    public void setErrorListener(ErrorListener listener) { errorListener = listener; }

    public void send(Bitmap bitmap, long timestamp) {
        if (closed) return;
        try {
            List<NormalizedLandmarkList> faces = new ArrayList<>();
            float[] box = findSkinBox(bitmap);
            if (box != null && options.maxNumFaces > 0) faces.add(landmarksIn(box));
            ResultListener<FaceMeshResult> l = resultListener;
            if (l != null) l.run(new FaceMeshResult(faces, timestamp));
        } catch (RuntimeException e) {
            ErrorListener el = errorListener;
            if (el != null) el.onError(e.getMessage(), e);
        }
    }

    public void close() { closed = true; }

    static boolean isSkin(int c) {
        int r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
        int max = Math.max(r, Math.max(g, b)), min = Math.min(r, Math.min(g, b));
        return r > 95 && g > 40 && b > 20 && r > g && r > b && Math.abs(r - g) > 15 && max - min > 15;
    }

    /** Normalized [left, top, right, bottom] of the skin area, or null. */
    static float[] findSkinBox(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        if (w <= 0 || h <= 0) return null;
        int step = Math.max(1, Math.min(w, h) / 80);
        int cols = (w + step - 1) / step, rows = (h + step - 1) / step;
        int[] colCount = new int[cols], rowCount = new int[rows];
        int[] line = new int[w];
        int total = 0;
        for (int ry = 0; ry < rows; ry++) {
            bitmap.getPixels(line, 0, w, 0, ry * step, w, 1);
            for (int cx = 0; cx < cols; cx++) {
                if (isSkin(line[cx * step])) {
                    colCount[cx]++;
                    rowCount[ry]++;
                    total++;
                }
            }
        }
        if (total == 0) return null;
        int maxCol = 0, maxRow = 0;
        for (int v : colCount) maxCol = Math.max(maxCol, v);
        for (int v : rowCount) maxRow = Math.max(maxRow, v);
        int left = -1, right = -1, top = -1, bottom = -1;
        for (int i = 0; i < cols; i++) if (colCount[i] >= maxCol * LINE_SHARE) { if (left < 0) left = i; right = i; }
        for (int i = 0; i < rows; i++) if (rowCount[i] >= maxRow * LINE_SHARE) { if (top < 0) top = i; bottom = i; }
        if (left < 0 || top < 0) return null;
        float l = (float) left / cols, r = (float) (right + 1) / cols;
        float t = (float) top / rows, b = (float) (bottom + 1) / rows;
        if ((r - l) * (b - t) < MIN_AREA) return null;
        return new float[] {l, t, r, b};
    }

    static NormalizedLandmarkList landmarksIn(float[] box) {
        float l = box[0], t = box[1], w = box[2] - box[0], h = box[3] - box[1];
        float[][] rel = new float[NUM_LANDMARKS][];
        // Points the app reads, at their usual places on a face (x, y as shares of the face box).
        rel[1] = new float[] {0.50f, 0.58f};
        rel[10] = new float[] {0.50f, 0.10f};
        rel[33] = new float[] {0.22f, 0.40f};
        rel[263] = new float[] {0.78f, 0.40f};
        rel[61] = new float[] {0.36f, 0.78f};
        rel[291] = new float[] {0.64f, 0.78f};
        rel[109] = new float[] {0.36f, 0.12f};
        rel[338] = new float[] {0.64f, 0.12f};
        rel[152] = new float[] {0.50f, 0.98f};
        List<NormalizedLandmark> out = new ArrayList<>(NUM_LANDMARKS);
        for (int i = 0; i < NUM_LANDMARKS; i++) {
            float[] p = rel[i];
            if (p == null) {
                // Remaining points on the face oval, inside the box.
                double a = 2 * Math.PI * i / NUM_LANDMARKS;
                p = new float[] {(float) (0.5 + 0.45 * Math.cos(a)), (float) (0.5 + 0.45 * Math.sin(a))};
            }
            out.add(new NormalizedLandmark(l + p[0] * w, t + p[1] * h, 0f));
        }
        return new NormalizedLandmarkList(out);
    }
}
