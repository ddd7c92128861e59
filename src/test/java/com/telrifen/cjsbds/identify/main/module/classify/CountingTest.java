package com.telrifen.cjsbds.identify.main.module.classify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.fragment.app.Fragment;

import com.norronia.report.sdk.XHReportConfig;
import com.norronia.report.sdk.XHReportSdk;
import com.telrifen.cjsbds.MyApp;
import com.telrifen.cjsbds.R;
import com.telrifen.cjsbds.identify.base.config.AIIdentifyConfig;
import com.telrifen.cjsbds.ixrozo.count.CameraCountResultActivity;
import com.telrifen.cjsbds.ixrozo.count.CameraCountResultDataManager;
import com.telrifen.cjsbds.ixrozo.dialog.modelselect.ModelConst;
import com.telrifen.cjsbds.ixrozo.scranner.RecognizeObjActivity;
import com.telrifen.cjsbds.ixrozo.utils.cp.OkContext;
import com.telrifen.cjsbds.testsupport.PayStateReset;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.telrifen.cjsbds.testsupport.StandInServerRule;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Photo counting (type 7): the picture the camera screen hands over with the chosen model is
 * uploaded (presign + PUT), counted by /api/v1/ai/image/distinguish, and the count result screen
 * opens with one box per object.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = MyApp.class)
public class CountingTest {
    @Rule
    public final StandInServerRule server = new StandInServerRule();

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        OkContext.getInstance().context = app;
        Field config = AIIdentifyConfig.class.getDeclaredField("instance");
        config.setAccessible(true);
        config.set(null, null);
        XHReportConfig report = new XHReportConfig();
        report.channelName = "test";
        XHReportSdk.init(app, report);
        PayStateReset.freshPayState(app, false);
        CameraCountResultDataManager.INSTANCE.setCountData(null);
    }

    @After
    public void tearDown() {
        CameraCountResultDataManager.INSTANCE.setCountData(null);
    }

    @Test
    public void threeObjectsAreCounted() throws Exception {
        // what the camera screen starts after a shot in counting mode with the second model chosen
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecognizeObjActivity.class)
                .putExtra("key_img_path", picture().getAbsolutePath())
                .putExtra("key_from", "photo")
                .putExtra("key_type", 7)
                .putExtra("key_photo_count_model_id", ModelConst.INSTANCE.getAllModels().get(1).getModelId());
        RecognizeObjActivity activity = Robolectric.buildActivity(RecognizeObjActivity.class, intent).setup().get();
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.recognizeNavHost);
        CropFragment crop = (CropFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        waitFor(() -> crop.getBinding().tvScan.isEnabled());
        crop.getBinding().tvScan.performClick();

        waitFor(() -> CameraCountResultDataManager.INSTANCE.getCountData() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(CameraCountResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, CameraCountResultDataManager.INSTANCE.getCountData().getCameraCountResponse().getResultList().size());
    }

    /** Three dark squares on a white table. */
    private static File picture() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        for (int n = 0; n < 3; n++) {
            for (int x = 30 + n * 90; x < 80 + n * 90; x++) {
                for (int y = 120; y < 170; y++) {
                    bitmap.setPixel(x, y, Color.rgb(60, 40, 30));
                }
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "count.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
