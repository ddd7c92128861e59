/*
 * Replaces CameraX's lifecycle binding under Robolectric so that binding an ImageAnalysis use case
 * captures its analyzer and starts a runnable on the main looper that reposts itself. Each run
 * asks the static Frames source for a bitmap at the current elapsed-realtime nanoseconds. It wraps
 * any bitmap it gets in an upright ImageProxy, hands it to the analyzer, and then reposts after
 * 1000 / fps milliseconds. All state is static and shared across tests, so a test sets frames and
 * fps before binding and calls reset afterwards. unbindAll stops the pump and drops the analyzer.
 */
package com.telrifen.cjsbds.bingronpulse.measure;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.Image;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.UseCase;
import androidx.camera.core.impl.TagBundle;
import androidx.camera.core.impl.utils.ExifData;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.lifecycle.LifecycleOwner;


import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;

/**
 * The front camera is a device: under Robolectric this stand-in takes CameraX's place
 * (ProcessCameraProvider) and hands the bound ImageAnalysis analyzer the frames the run supplies,
 * one per frame interval on the main looper, with the Robolectric clock as their timestamps.
 * Use with {@code @Config(shadows = {SuppliedFrontCamera.Provider.class, CameraProviderCompanion.class},
 * instrumentedPackages = "androidx.camera.lifecycle")}.
 */
public final class SuppliedFrontCamera {
    /** The frame at a time (ns), or null for none. */
    public interface Frames {
        /**
         * Called on the main looper once per pump tick with the current time in nanoseconds.
         * Returning null skips delivery for that tick without stopping the pump.
         */
        Bitmap frameAt(long timestampNs);
    }

    /**
     * Read once per tick. If it is null when the pump runs, the pump returns before reposting, so
     * setting it later does not restart delivery until the next bind.
     */
    public static volatile Frames frames;
    /**
     * Used only for the repost delay, by long division: 30 gives 33 ms, about 30.3 ticks per
     * simulated second. A value of 0 makes the division throw ArithmeticException inside the pump.
     */
    public static int fps = 30;
    /**
     * Counts only ticks that produced a bitmap. Only reset sets it back to zero.
     */
    public static int framesDelivered;
    /**
     * Set by bindToLifecycle when an ImageAnalysis is among the use cases; a binding without one
     * keeps the previous analyzer. Cleared by unbindAll and reset.
     */
    private static ImageAnalysis.Analyzer analyzer;
    /**
     * Because ticks are posted here, frames arrive only as the test idles or advances the main
     * looper.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static final Runnable PUMP = new Runnable() {
        @Override
        public void run() {
            // Both statics are copied to locals so that a reset between the null check and their
            // use cannot null them mid-tick.
            ImageAnalysis.Analyzer a = analyzer;
            Frames f = frames;
            if (a == null || f == null) return;
            // Robolectric's clock, so timestamps follow looper time: a tick after a 33 ms delay is
            // stamped 33,000,000 ns later than the one before.
            long ts = SystemClock.elapsedRealtimeNanos();
            Bitmap bitmap = f.frameAt(ts);
            if (bitmap != null) {
                framesDelivered++;
                a.analyze(new Frame(bitmap, ts));
            }
            // Reposting from inside the run is what keeps delivery going, and it happens whether
            // or not a frame was produced.
            MAIN.postDelayed(this, 1000L / fps);
        }
    };

    /**
     * Clears the pending tick and all shared state except fps, which keeps whatever a test set.
     */
    public static void reset() {
        MAIN.removeCallbacks(PUMP);
        analyzer = null;
        frames = null;
        framesDelivered = 0;
    }

    @Implements(value = ProcessCameraProvider.class, isInAndroidSdk = false)
    public static class Provider {
        @Implementation
        protected Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
            for (UseCase u : useCases) {
                if (u instanceof ImageAnalysis) {
                    // Reads the analyzer from a private field by reflection. If several
                    // ImageAnalysis cases are bound together, the last one wins.
                    analyzer = ReflectionHelpers.getField(u, "mSubscribedAnalyzer");
                }
            }
            // Removing before posting keeps a second bind from running two pumps at once, which
            // would double the delivery rate.
            MAIN.removeCallbacks(PUMP);
            MAIN.post(PUMP);
            return camera();
        }

        @Implementation
        protected void unbindAll() {
            MAIN.removeCallbacks(PUMP);
            analyzer = null;
        }
    }

    /**
     * Builds dynamic proxies. getCameraControl returns a control whose every method answers an
     * already completed future of null, and every other Camera method returns null.
     */
    private static Camera camera() {
        CameraControl control = (CameraControl) Proxy.newProxyInstance(CameraControl.class.getClassLoader(),
                new Class<?>[] {CameraControl.class}, (p, m, args) -> Futures.immediateFuture(null));
        return (Camera) Proxy.newProxyInstance(Camera.class.getClassLoader(), new Class<?>[] {Camera.class},
                (p, m, args) -> "getCameraControl".equals(m.getName()) ? control : null);
    }

    /** One supplied frame, upright (rotation 0). */
    private static final class Frame implements ImageProxy {
        private final Bitmap bitmap;
        private final long timestampNs;
        /**
         * Starts as the whole bitmap. setCropRect(null) resets it to the whole bitmap again.
         */
        private Rect crop;

        Frame(Bitmap bitmap, long timestampNs) {
            this.bitmap = bitmap;
            this.timestampNs = timestampNs;
            this.crop = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }

        /**
         * Closing does nothing, so the bitmap stays usable after the analyzer closes the proxy.
         */
        @Override public void close() { }
        @Override public Rect getCropRect() { return crop; }
        @Override public void setCropRect(Rect rect) { crop = rect == null ? new Rect(0, 0, getWidth(), getHeight()) : rect; }
        /**
         * Reports RGBA_8888 but exposes no planes and no Image, so pixels are reachable only
         * through toBitmap.
         */
        @Override public int getFormat() { return android.graphics.PixelFormat.RGBA_8888; }
        @Override public int getHeight() { return bitmap.getHeight(); }
        @Override public int getWidth() { return bitmap.getWidth(); }
        @Override public PlaneProxy[] getPlanes() { return new PlaneProxy[0]; }
        @Override public Image getImage() { return null; }
        @Override public Bitmap toBitmap() { return bitmap; }

        @Override
        public ImageInfo getImageInfo() {
            return new ImageInfo() {
                @Override public TagBundle getTagBundle() { return TagBundle.emptyBundle(); }
                @Override public long getTimestamp() { return timestampNs; }
                @Override public int getRotationDegrees() { return 0; }
                // An identity matrix: buffer coordinates equal sensor coordinates, consistent with
                // rotation 0.
                @Override public Matrix getSensorToBufferTransformMatrix() { return new Matrix(); }
                @Override public void populateExifData(ExifData.Builder builder) { }
            };
        }
    }
}
