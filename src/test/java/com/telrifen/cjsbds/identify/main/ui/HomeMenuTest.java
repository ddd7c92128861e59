/*
 * Starts the app to HomeActivity and taps each home control in turn, checking which activity it
 * starts and, for camera buttons, the scan type ScannerPreviewPageManager holds afterwards. The
 * local click helper taps, idles the main looper and pops the next started intent, so each
 * assertion sees only what that one tap started.
 */
package com.telrifen.cjsbds.identify.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.telrifen.cjsbds.MyApp;
import com.telrifen.cjsbds.R;
import com.telrifen.cjsbds.StartTestSupport;
import com.telrifen.cjsbds.identify.main.HomeActivity;
import com.telrifen.cjsbds.identify.main.RangeActivity;
import com.telrifen.cjsbds.identify.main.module.plant.PlantActivity;
import com.telrifen.cjsbds.ixrozo.scranner.CameraPreviewActivity;
import com.telrifen.cjsbds.ixrozo.scranner.ScannerPreviewPageManager;
import com.telrifen.cjsbds.ixrozo.setting.SettingActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.telrifen.cjsbds.testsupport.StandInServerRule;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The home tab from the app's start: each recognition/scan button opens the camera in its mode,
 * plant help, ranging, the settings icon and the VIP icon open their screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class HomeMenuTest {
    @Rule
    public final StandInServerRule server = new StandInServerRule();

    @Before
    public void setUp() throws Exception {
        StartTestSupport.freshProcessAfterConsent();
    }

    @Test
    public void eachButtonOpensItsScreen() {
        HomeActivity home = StartTestSupport.startToHome();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Drains every intent already queued at start so the first click's check cannot read a
        // leftover one; the body is empty because getNextStartedActivity itself removes the intent
        // it returns.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // the paywall Home shows a non-VIP user at start
        }

        // Pairs of view id and expected scan type; for example ai_product_five must leave type 7
        // set and ai_eraser type 15.
        int[][] modes = {{R.id.ai_product_one, 6}, {R.id.home_product_two, 1}, {R.id.home_product_three, 3},
                {R.id.home_product_four, 4}, {R.id.home_product_ten, 2}, {R.id.ai_product_five, 7},
                {R.id.ai_product_six, 8}, {R.id.ai_product_seven, 9}, {R.id.ai_product_eight, 10},
                {R.id.ai_product_nine, 11}, {R.id.ai_multi_camera_translate, 12}, {R.id.ai_eraser, 15}};
        for (int[] mode : modes) {
            assertEquals(CameraPreviewActivity.class.getName(), click(home, mode[0]));
            // Read right after each click, so it checks the type the tapped button set.
            assertEquals(mode[1], ScannerPreviewPageManager.INSTANCE.getScanType());
        }
        assertEquals(PlantActivity.class.getName(), click(home, R.id.ai_plant_helper));
        assertEquals(RangeActivity.class.getName(), click(home, R.id.ai_entry_card));
        assertEquals(SettingActivity.class.getName(), click(home, R.id.home_iv_action));
        assertEquals("com.ixrozo.pay.ui.SubMultiProductsActivity", click(home, R.id.home_iv_vip));
    }

    /** Clicks the view and returns the class name of the screen it started. */
    private static String click(HomeActivity home, int id) {
        StartTestSupport.click(home.findViewById(id));
        // Idles the looper so a start posted by the click runs before the intent queue is read.
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(home).getNextStartedActivity();
        // The message uses the view's resource entry name, so a failure says which control started
        // nothing.
        assertNotNull("nothing started for " + home.getResources().getResourceEntryName(id), next);
        return next.getComponent().getClassName();
    }
}
