/*
 * Drives the pulse report screen under Robolectric with a fixed PulseFace. It checks the abnormal,
 * risk and normal counts, the score gauge's word, the two tabs, and the ten primary-index cards.
 * The first test builds the report twice from one intent: first with the pay flag off, where the
 * cards are masked and the get-report button shows, then with it on, where the values, range and
 * summary show and the button is gone. The second test stores the face in the database and opens
 * the report without it. It then follows the history entry and checks that the history screen
 * shows its privilege notice instead of the list. setUp and tearDown both clear the pay flag so a
 * paying state set in one test does not carry into the next.
 */
package com.telrifen.cjsbds.bingronpulse.measure.report;

import static com.telrifen.cjsbds.StartTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import com.telrifen.cjsbds.MyApp;
import com.telrifen.cjsbds.R;
import com.telrifen.cjsbds.bingronpulse.measure.history.ui.activity.PulseNewHistoryActivity;
import com.telrifen.cjsbds.bingronpulse.measure.report.ui.activity.PulseResultReportActivityNew;
import com.telrifen.cjsbds.bingronpulse.measure.report.ui.fragment.PulsePrimaryIndexListFragment;
import com.telrifen.cjsbds.bingronpulse.measure.report.ui.view.HealthAnalysisScoreView;
import com.telrifen.cjsbds.ixrozo.utils.cp.OkContext;
import com.telrifen.cjsbds.repository.db.DbManager;
import com.telrifen.cjsbds.repository.db.entity.PulseFace;
import com.tools.pay.PaySdk;
import com.tools.pay.PaySettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The pulse report: the index counts follow the report's thresholds, the index cards are masked for
 * a user who has not paid and open for a paying one (set in the test alone), showing a normal range
 * with its bounds and a title read from the summary, and the report's
 * history entry opens the history, which a user who has not paid sees behind its privilege notice.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class PulseReportTest {
    private Application app;

    @Before
    public void setUp() {
        // OkContext and PaySdk hold static state, so each test points them at this run's
        // Application before any activity is built.
        app = RuntimeEnvironment.getApplication();
        OkContext.getInstance().context = app;
        PaySdk.INSTANCE.setContext(app);
        // Every test starts as a user who has not paid; the paid half of the first test turns the
        // flag on itself.
        PaySettings.INSTANCE.setVip(false);
    }

    @After
    public void tearDown() {
        PaySettings.INSTANCE.setVip(false);
    }

    /** Pulse 72 (normal), breathing 30 (risk), systolic 150 (abnormal), hypertension risk 0.6 (abnormal), diabetes risk 0.5 (risk); the rest normal. */
    private static PulseFace face() {
        // Changing any value here shifts the counts asserted below, which expect 2 abnormal, 2
        // risk and 17 normal, 21 indices in all.
        return new PulseFace(0, 80f, 72f, 30f, 150f, 75f, 40f, 3.5f, 2f, 22f, 0.5f, 7.0f,
                0f, 0f, 0f, 0.6f, 0.5f, 0f, 0f, 0f, 0f, 0f, 0f,
                System.currentTimeMillis(), true, false, "server", 0f, 0f, false, false, "", "", 0, false,
                0f, 0f, "", "", "", false, "", false, false, "");
    }

    @Test
    public void countsFollowTheThresholdsAndCardsAreMaskedWithoutPaying() {
        // The face travels as an extra under history_face_key. The second test instead omits the
        // extra and inserts the face into the database.
        Intent intent = new Intent(app, PulseResultReportActivityNew.class).putExtra("history_face_key", face());
        PulseResultReportActivityNew report = Robolectric.buildActivity(PulseResultReportActivityNew.class, intent).setup().get();
        // Runs posted work for one simulated second so the fragments and their card lists are laid
        // out before any view is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("2", ((TextView) report.findViewById(R.id.abnormal_count_tv)).getText().toString());
        assertEquals("2", ((TextView) report.findViewById(R.id.risk_count_tv)).getText().toString());
        assertEquals("17", ((TextView) report.findViewById(R.id.normal_count_tv)).getText().toString());
        // the score gauge's status reads as a word
        assertEquals("Good", ((HealthAnalysisScoreView) report.findViewById(R.id.score_view)).getHealthStatus());

        TabLayout tabs = report.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals(report.getString(R.string.measure_report_tab_primary_index), tabs.getTabAt(0).getText().toString());
        assertEquals(report.getString(R.string.measure_report_tab_illness_risk), tabs.getTabAt(1).getText().toString());

        // Only the first tab is inspected; its ten cards are the direct children of that
        // fragment's root view.
        ViewGroup cards = firstPageCards(report);
        assertEquals(10, cards.getChildCount());
        for (int i = 0; i < cards.getChildCount(); i++) {
            View card = cards.getChildAt(i);
            assertEquals(View.VISIBLE, card.findViewById(R.id.mask).getVisibility());
            assertEquals(View.GONE, card.findViewById(R.id.content_container).getVisibility());
            // Confirms that tv_index sits inside the hidden container, so the value is hidden
            // together with it.
            assertEquals(card.findViewById(R.id.content_container), card.findViewById(R.id.tv_index).getParent());
        }
        assertEquals("Pulse rate", ((TextView) cards.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        // the pulse card (first) reads normal, the breathing card high
        assertEquals(report.getString(R.string.measure_report_pulse_index_type_normal),
                ((TextView) cards.getChildAt(0).findViewById(R.id.tv_status)).getText().toString());
        assertEquals(report.getString(R.string.measure_report_pulse_index_type_high),
                ((TextView) cards.getChildAt(1).findViewById(R.id.tv_status)).getText().toString());
        // The get-report button shows only to the unpaid user; the paid build below expects it
        // gone.
        assertEquals(View.VISIBLE, report.findViewById(R.id.get_pulse_report).getVisibility());

        // a paying user sees the values
        PaySettings.INSTANCE.setVip(true);
        // The flag is flipped before a fresh activity is built from the same intent; the first
        // activity's cards are not examined again.
        PulseResultReportActivityNew paid = Robolectric.buildActivity(PulseResultReportActivityNew.class, intent).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ViewGroup open = firstPageCards(paid);
        assertEquals(View.GONE, open.getChildAt(0).findViewById(R.id.mask).getVisibility());
        assertEquals(View.VISIBLE, open.getChildAt(0).findViewById(R.id.content_container).getVisibility());
        // The pulse value 72 from the face is shown without decimals.
        assertEquals("72", ((TextView) open.getChildAt(0).findViewById(R.id.tv_index)).getText().toString());
        // the pulse card shows its normal range with both bounds, and its title reads the summary
        TextView range = open.getChildAt(0).findViewById(R.id.tv_range_desc);
        assertTrue(range.isShown());
        // 72 lies between the bounds 60 and 100, matching the normal status asserted on the unpaid
        // card.
        assertEquals("Normal range: 60-100", range.getText().toString());
        assertEquals(paid.getString(R.string.measure_report_pulse_index_pulse_rate_summary),
                ((TextView) open.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals(View.GONE, paid.findViewById(R.id.get_pulse_report).getVisibility());
    }

    @Test
    public void theHistoryEntryOpensTheHistory() throws Exception {
        // The intent below carries no face, so the abnormal count of 2 asserted afterwards shows
        // that the stored record was loaded.
        DbManager.INSTANCE.insertPulseFace(face());
        PulseResultReportActivityNew report = Robolectric.buildActivity(PulseResultReportActivityNew.class,
                new Intent(app, PulseResultReportActivityNew.class)).setup().get();
        // Real sleeps between looper idles give background work time to finish and post back.
        // Forty rounds give 2 s of looper time and at least 0.4 s of wall time.
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertEquals("2", ((TextView) report.findViewById(R.id.abnormal_count_tv)).getText().toString());
        View entry = report.findViewById(R.id.history_enter);
        assertEquals(View.VISIBLE, entry.getVisibility());
        click(entry);
        // The click must have started an activity. getNextStartedActivity also removes that intent
        // from the shadow's queue.
        Intent next = shadowOf(report).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(PulseNewHistoryActivity.class.getName(), next.getComponent().getClassName());

        // Robolectric records the started intent but does not launch it, so the history screen is
        // built from it here.
        PulseNewHistoryActivity history = Robolectric.buildActivity(PulseNewHistoryActivity.class, next).setup().get();
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        // Without paying, the privilege notice takes the list's place.
        assertEquals(View.VISIBLE, history.findViewById(R.id.privilege_container).getVisibility());
        assertEquals(View.GONE, history.findViewById(R.id.recycler_view).getVisibility());
        assertTrue(history.findViewById(R.id.privilege_button).isShown());
        // The empty-list text must also stay hidden, so the notice is not shown together with an
        // empty state.
        assertTrue(!history.findViewById(R.id.empty_text).isShown());
    }

    /** The cards of the report's first tab (primary indices). */
    private static ViewGroup firstPageCards(PulseResultReportActivityNew activity) {
        // Fragment 0 is taken to be the report hosting the tabs. f0 is the tag ViewPager2's
        // FragmentStateAdapter gives the page for item 0.
        Fragment report = activity.getSupportFragmentManager().getFragments().get(0);
        Fragment primary = report.getChildFragmentManager().findFragmentByTag("f0");
        assertTrue(primary instanceof PulsePrimaryIndexListFragment);
        // The page fragment's root view is taken to be the card list itself.
        return (ViewGroup) primary.getView();
    }
}
