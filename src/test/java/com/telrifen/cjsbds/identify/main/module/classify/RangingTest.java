/*
 * Runs the ranging flow under Robolectric with the CameraX provider and ImageCapture shadowed.
 * Binding returns no camera, and each takePicture writes a 64 x 48 grey JPEG to the requested
 * file, then reports it saved on the given executor. The test sets the user height to 160 cm and
 * feeds an orientation event with a pitch before each of two capture taps. It then waits until the
 * navigation host shows the result fragment and checks the distance and object height. setUp
 * starts from a fresh process after consent and grants the camera permission up front.
 */
package com.telrifen.cjsbds.identify.main.module.classify;

import static com.telrifen.cjsbds.StartTestSupport.click;
import static com.telrifen.cjsbds.StartTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.net.Uri;
import android.widget.TextView;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.UseCaseGroup;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.telrifen.cjsbds.MyApp;
import com.telrifen.cjsbds.R;
import com.telrifen.cjsbds.testsupport.CameraProviderCompanion;
import com.telrifen.cjsbds.StartTestSupport;
import com.telrifen.cjsbds.identify.main.RangeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;

import java.io.FileOutputStream;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/**
 * Ranging: the user sets a height, aims at the object's foot and top (the phone's pitch), and the
 * result page shows distance and height computed from them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class,
        shadows = {RangingTest.Provider.class, CameraProviderCompanion.class, RangingTest.Capture.class},
        instrumentedPackages = {"androidx.camera.lifecycle", "androidx.camera.core"})
public class RangingTest {

    @Before
    public void setUp() throws Exception {
        StartTestSupport.freshProcessAfterConsent();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @Test
    public void heightAndTwoShotsGiveDistanceAndHeight() throws Exception {
        RangeActivity activity = Robolectric.buildActivity(RangeActivity.class).setup().get();
        // One simulated second lets the navigation host attach its start fragment before current
        // reads it.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        PictureRangingFragment ranging = (PictureRangingFragment) current(activity);

        // height 160 cm in the height dialog
        click(activity.findViewById(R.id.ll_user_height));
        ShadowLooper.idleMainLooper();
        HeightSetDialog dialog = (HeightSetDialog) ShadowDialog.getLatestDialog();
        // The wheel index is the height minus 80, so index 80 selects 160 cm, which the label
        // check below confirms.
        dialog.getItemBinding().wheelView.setCurrentItem(160 - 80);
        click(dialog.getItemBinding().confirmButton);
        assertTrue(((TextView) activity.findViewById(R.id.tv_user_height)).getText().toString().contains("160"));

        // object standing on the ground: the foot at 60 degrees, the top at 80 degrees
        shoot(activity, ranging, -60f);
        shoot(activity, ranging, -80f);
        // Polls until the navigation host's primary fragment is the result page.
        waitFor(() -> current(activity) instanceof RangingResultFragment);
        ShadowLooper.idleMainLooper();

        // eye distance 0.75 x 160 = 120 cm: 120 tan 60 = 2.08 m away, 120 - tan 10 x 207.85 = 0.83 m high
        assertEquals("2.08", ((TextView) activity.findViewById(R.id.ranging_value)).getText().toString());
        // 120 tan 60 = 207.85 cm gives 2.08 m above. Here tan 10 x 207.85 = 36.65 cm, and 120 -
        // 36.65 = 83.35 cm is shown in metres to two places as 0.83.
        assertEquals("0.83", ((TextView) activity.findViewById(R.id.object_height_value)).getText().toString());
    }

    /** The phone held at this pitch, then the capture button. */
    private static void shoot(RangeActivity activity, PictureRangingFragment ranging, float pitch) throws Exception {
        // TYPE_ORIENTATION values are azimuth, pitch and roll, so only the second slot carries the
        // aim.
        SensorEvent event = SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION))
                .setValues(new float[] {0f, pitch, 0f})
                .build();
        // Calls the fragment's listener directly rather than through the sensor manager, so the
        // pitch is in place before the tap.
        ranging.onSensorChanged(event);
        // Reading the count first lets waitFor detect this shot's callback rather than an earlier
        // one.
        int before = Capture.taken;
        Thread.sleep(600); // the capture button ignores taps within 500 ms of the last one
        click(activity.findViewById(R.id.iv_capture));
        waitFor(() -> Capture.taken > before);
        // Lets the screen handle the saved picture before the next shot or the result check.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private static Fragment current(RangeActivity activity) {
        // The navigation host's child manager tracks the shown destination as its primary
        // navigation fragment.
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_range);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The camera is a device: CameraX's provider binds nothing under Robolectric. */
    @Implements(value = ProcessCameraProvider.class, isInAndroidSdk = false)
    public static class Provider {
        @Implementation
        protected Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCaseGroup group) {
            // Nothing is bound and no Camera is returned, so pictures reach the screen only
            // through the Capture shadow.
            return null;
        }

        @Implementation
        protected void unbindAll() {
        }
    }

    /** A capture saves the picture the run supplies (a grey frame) and reports it saved. */
    @Implements(value = ImageCapture.class, isInAndroidSdk = false)
    public static class Capture {
        /**
         * Incremented on the executor's thread and read on the test thread by waitFor; volatile
         * makes the new count visible there.
         */
        static volatile int taken;

        @Implementation
        protected void takePicture(ImageCapture.OutputFileOptions options, Executor executor,
                                   ImageCapture.OnImageSavedCallback callback) {
            // Every shot saves the same grey 64 x 48 frame; the asserted results come from the
            // pitches and height.
            Bitmap frame = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.GRAY);
            // The file is written completely, on the calling thread, before any callback, so the
            // saved URI points to a finished JPEG.
            try (FileOutputStream out = new FileOutputStream(options.getFile())) {
                frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (Exception e) {
                // A write failure is thrown from takePicture itself instead of reaching the
                // callback's error path.
                throw new RuntimeException(e);
            }
            // The callback runs on the caller's executor, and taken rises only after onImageSaved
            // returns, so the wait in shoot ends after the screen has handled the save.
            executor.execute(() -> {
                callback.onImageSaved(new ImageCapture.OutputFileResults(Uri.fromFile(options.getFile())));
                taken++;
            });
        }
    }
}
