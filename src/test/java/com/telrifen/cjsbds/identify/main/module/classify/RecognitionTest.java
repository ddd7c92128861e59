package com.telrifen.cjsbds.identify.main.module.classify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.fragment.app.Fragment;

import com.norronia.report.sdk.XHReportConfig;
import com.norronia.report.sdk.XHReportSdk;
import com.telrifen.cjsbds.identify.base.config.AIIdentifyConfig;
import com.telrifen.cjsbds.ixrozo.utils.cp.OkContext;
import com.ixrozo.pay.manager.FreeUseManager;
import com.telrifen.cjsbds.R;
import com.telrifen.cjsbds.ixrozo.scranner.RecognizeObjActivity;
import com.telrifen.cjsbds.testsupport.PayStateReset;
import com.telrifen.cjsbds.testsupport.StandInServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Recognition from the crop screen: a supplied picture is scanned, the stand-in names it, and the
 * result list shows the names; past the free use the scan goes to the paywall instead.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecognitionTest {
    @Rule
    public final StandInServerRule server = new StandInServerRule();

    @Before
    public void setUp() throws Exception {
        // A fresh process for the app's singletons, and a user who agreed at the start (the report SDK runs).
        Application app = RuntimeEnvironment.getApplication();
        OkContext.getInstance().context = app;
        Field config = AIIdentifyConfig.class.getDeclaredField("instance");
        config.setAccessible(true);
        config.set(null, null);
        XHReportConfig report = new XHReportConfig();
        report.channelName = "test";
        XHReportSdk.init(app, report);
        ResultFragment.cachedLabels = null;
        ResultFragment.cachedResults = null;
        PayStateReset.freshPayState(app, false);
        newUser();
    }

    @Test
    public void eachKindNamesTheGreenSubject() throws Exception {
        // A green subject on a pale table, and the stand-in's name for it by kind: object, fruit,
        // animal, plant, dish (with its calories).
        Object[][] kinds = {{6, "Green block"}, {8, "Lime"}, {9, "Tree Frog"}, {10, "Fern"}, {11, "Stir-fried Greens(45cal/100g)"}};
        for (Object[] kind : kinds) {
            newUser();
            RecognizeObjActivity activity = start(picture(Color.rgb(50, 140, 60)), (int) kind[0]);
            CropFragment crop = (CropFragment) current(activity);
            waitFor(() -> crop.getBinding().tvScan.isEnabled());
            crop.getBinding().tvScan.performClick();

            waitFor(() -> current(activity) instanceof ResultFragment
                    && ((ResultFragment) current(activity)).getBinding().aiResult.getAdapter() != null);
            ResultFragment.ResultAdapter list =
                    (ResultFragment.ResultAdapter) ((ResultFragment) current(activity)).getBinding().aiResult.getAdapter();
            // the list shows the names the stand-in derived from the picture, best first
            assertTrue(list.getItemCount() > 0);
            assertEquals("kind " + kind[0], kind[1], list.getItems().get(0).getKeyword());
            assertTrue(list.getItems().get(0).getConfidence() > 0);
        }
    }

    @Test
    public void pastTheFreeUseTheScanOpensThePaywall() throws Exception {
        RecognizeObjActivity activity = start(picture(Color.rgb(220, 200, 40)), 8);
        FreeUseManager.INSTANCE.countFreeUse();
        CropFragment crop = (CropFragment) current(activity);
        waitFor(() -> crop.getBinding().tvScan.isEnabled());
        crop.getBinding().tvScan.performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        Intent paywall = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.ixrozo.pay.ui.SubMultiProductsActivity", paywall.getComponent().getClassName());
        assertTrue(current(activity) instanceof CropFragment);
        assertNull(ResultFragment.cachedLabels);
    }

    /** A new user: no free use spent, no results. */
    private static void newUser() throws Exception {
        sp.FreeUseCountSp.Companion.getInstance().preferences().edit().clear().commit();
        ResultFragment.cachedLabels = null;
        ResultFragment.cachedResults = null;
    }

    private static RecognizeObjActivity start(File picture, int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecognizeObjActivity.class)
                .putExtra("key_img_path", picture.getAbsolutePath())
                .putExtra("key_from", "photo")
                .putExtra("key_type", type);
        return Robolectric.buildActivity(RecognizeObjActivity.class, intent).setup().get();
    }

    private static Fragment current(RecognizeObjActivity activity) {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.recognizeNavHost);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** A 240x240 picture: a subject of the given colour in the middle of a pale background. */
    private static File picture(int colour) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(236, 232, 222));
        for (int x = 60; x < 180; x++) {
            for (int y = 60; y < 180; y++) {
                bitmap.setPixel(x, y, colour);
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot-" + colour + ".jpg");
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
