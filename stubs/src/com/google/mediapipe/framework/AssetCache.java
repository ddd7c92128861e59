/* Stand-in for MediaPipe's AssetCache (not served): called members only. Copies an asset into the
 * app's cache folder once and hands back the file's path. */
package com.google.mediapipe.framework;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public final class AssetCache {
    private final Context context;

    private AssetCache(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Each call builds a new instance in this stub, whereas MediaPipe's create keeps and returns
     * one shared instance.
     */
    public static synchronized AssetCache create(Context context) {
        return new AssetCache(context);
    }

    public synchronized String getAbsolutePathFromAsset(String assetPath) {
        File out = new File(new File(context.getCacheDir(), "mediapipe_asset_cache"), assetPath);
        if (out.exists()) return out.getAbsolutePath();
        File parent = out.getParentFile();
        if (parent != null) parent.mkdirs();
        try (InputStream in = context.getAssets().open(assetPath); OutputStream os = new FileOutputStream(out)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) os.write(buf, 0, n);
            return out.getAbsolutePath();
        } catch (Exception e) {
            out.delete();
            return null;
        }
    }
}
