/*
 * Starts from a process where consent is already given and the pulse quota is online, reaches
 * Home, opens the feature sheet and taps its measure entry. It then polls the intents Home records
 * for up to 20 s until one names FrontCameraMeasureActivity, skipping intents for other screens.
 */
package com.telrifen.cjsbds;

import static com.telrifen.cjsbds.StartTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.telrifen.cjsbds.bingronpulse.measure.front.real.ui.activity.FrontCameraMeasureActivity;
import com.telrifen.cjsbds.identify.main.HomeActivity;
import com.telrifen.cjsbds.testsupport.StandInServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

/** Home's feature sheet leads to the pulse measurement: the entry syncs the quota and opens the camera screen. */
@RunWith(RobolectricTestRunner.class)
public class PulseEntryTest {
    @Rule
    public final StandInServerRule server = new StandInServerRule();

    @Before
    public void setUp() throws Exception {
        // Consent is set up first, then the online quota the measure entry syncs.
        StartTestSupport.freshProcessAfterConsent();
        StartTestSupport.onlineWithPulseQuota();
    }

    @Test
    public void theFeatureSheetOpensTheMeasurement() throws Exception {
        HomeActivity home = StartTestSupport.startToHome();
        ShadowLooper.idleMainLooper();
        click(home.findViewById(R.id.home_feature_more));
        ShadowLooper.idleMainLooper();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ArrayList<View> entries = new ArrayList<>();
        // Finds views whose text contains the localized measure label; it searches only the
        // sheet's window.
        sheet.getWindow().getDecorView().findViewsWithText(entries, home.getString(R.string.home_feature_measure), View.FIND_VIEWS_WITH_TEXT);
        // Clicks the label's parent, the row holding it, rather than the label itself. The get
        // fails if no view matched.
        click((View) entries.get(0).getParent());

        long end = System.currentTimeMillis() + 20_000;
        Intent next = null;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            // Each call pops one recorded intent, so intents for other screens are consumed and
            // passed over.
            next = shadowOf(home).getNextStartedActivity();
            if (next != null && FrontCameraMeasureActivity.class.getName().equals(next.getComponent().getClassName())) break;
            Thread.sleep(20);
        }
        // If the deadline passed, next holds the last intent popped or null, and the assertion
        // fails.
        assertEquals(FrontCameraMeasureActivity.class.getName(), next == null ? null : next.getComponent().getClassName());
    }
}
