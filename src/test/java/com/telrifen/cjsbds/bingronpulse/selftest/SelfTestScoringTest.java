/*
 * Walks the heart self-test under Robolectric. It opens the test past its intro, then for each of
 * its 15 questions waits for the answer list to lay out, taps the second answer and presses next.
 * One test checks the resulting level and score, and that the measure button leads to the
 * front-camera measure screen. A second checks that no answer starts selected, and a third that
 * progress survives recreation. Before each test, setUp points the shared context and pay objects
 * at the application, clears the pay flag and calls onlineWithPulseQuota, while StandInServerRule
 * wraps the whole test.
 */
package com.telrifen.cjsbds.bingronpulse.selftest;

import static com.telrifen.cjsbds.StartTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.telrifen.cjsbds.MyApp;
import com.telrifen.cjsbds.R;
import com.telrifen.cjsbds.StartTestSupport;
import com.telrifen.cjsbds.bingronpulse.measure.front.real.ui.activity.FrontCameraMeasureActivity;
import com.telrifen.cjsbds.bingronpulse.selftest.ui.activity.SelfTestActivity;
import com.telrifen.cjsbds.ixrozo.utils.cp.OkContext;
import com.telrifen.cjsbds.testsupport.StandInServerRule;
import com.tools.pay.PaySdk;
import com.tools.pay.PaySettings;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The heart self-test: the second answer to each of the 15 questions scores 16 of 38, the medium
 * level; the result's measure button opens the measurement through its gate.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class SelfTestScoringTest {
    @Rule
    public final StandInServerRule server = new StandInServerRule();

    @Before
    public void setUp() {
        OkContext.getInstance().context = RuntimeEnvironment.getApplication();
        PaySdk.INSTANCE.setContext(RuntimeEnvironment.getApplication());
        PaySettings.INSTANCE.setVip(false);
        StartTestSupport.onlineWithPulseQuota();
    }

    /** The heart self-test, past its intro: question 1 shows. */
    private static ActivityController<SelfTestActivity> startedHeartTest() {
        // HEART selects the question set; the 15 questions counted below assume this type.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelfTestActivity.class).putExtra("self_test_type", "HEART");
        ActivityController<SelfTestActivity> controller = Robolectric.buildActivity(SelfTestActivity.class, intent).setup();
        // Idling after setup and again after the tap lets posted work run, so question 1 is
        // showing when the controller is returned.
        ShadowLooper.idleMainLooper();
        click(controller.get().findViewById(R.id.intro_start_btn));
        ShadowLooper.idleMainLooper();
        return controller;
    }

    /** The second answer of question q, once its page has laid out. */
    private static View secondOption(SelfTestActivity screen, int q) throws InterruptedException {
        // Polls up to 200 times, each round advancing 20 ms of looper time and sleeping 10 ms. A
        // page therefore gets up to 4 s of looper time before the test fails.
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            // ViewPager2's first child is its internal RecyclerView with one holder per page; a
            // page that is not yet bound gives null.
            RecyclerView pages = (RecyclerView) ((ViewPager2) screen.findViewById(R.id.pager)).getChildAt(0);
            RecyclerView.ViewHolder page = pages.findViewHolderForAdapterPosition(q);
            RecyclerView options = page == null ? null : page.itemView.findViewById(R.id.rv_options);
            // More than one child is required because the second answer is index 1.
            if (options != null && options.getChildCount() > 1) return options.getChildAt(1);
            Thread.sleep(10);
        }
        // q is zero-based, so the message reports the question number counting from 1.
        throw new AssertionError("question " + (q + 1) + " shows no answers");
    }

    @Test
    public void answersAreScoredAndTheResultLeadsToMeasuring() throws Exception {
        SelfTestActivity screen = startedHeartTest().get();
        for (int q = 0; q < 15; q++) {
            // The counter shows the question counting from 1 and the total, e.g. 1/15 when q is 0.
            assertEquals((q + 1) + "/15", ((TextView) screen.findViewById(R.id.status_text)).getText().toString());
            click(secondOption(screen, q));
            ShadowLooper.idleMainLooper();
            click(screen.findViewById(R.id.next));
            ShadowLooper.idleMainLooper();
        }
        // Fifteen second answers total 16 of a possible 38. The score line below is 100 x 22 / 38
        // = 57.9, displayed rounded as 58.
        assertEquals(screen.getString(R.string.self_test_heart_level_medium),
                ((TextView) screen.findViewById(R.id.report_risk_level)).getText().toString());
        // the screen shows the risk: 100 x (1 - 16 / 38)
        assertEquals("58", ((TextView) screen.findViewById(R.id.report_score)).getText().toString());

        click(screen.findViewById(R.id.go_to_measure));
        Intent next = null;
        // The gate may take real time, so the loop idles the looper every 20 ms of wall time for
        // up to 20 s, stopping once an activity start is recorded.
        for (long end = System.currentTimeMillis() + 20_000; next == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
            next = shadowOf(screen).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(FrontCameraMeasureActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void anUnansweredQuestionShowsNoChosenAnswer() throws Exception {
        SelfTestActivity screen = startedHeartTest().get();
        for (int q = 0; q < 15; q++) {
            View second = secondOption(screen, q);
            // The answer's parent is its options list, so every answer on the page is checked, not
            // only the second.
            RecyclerView options = (RecyclerView) second.getParent();
            for (int i = 0; i < options.getChildCount(); i++) {
                // Checked before the click, so this shows each question opens with nothing chosen
                // even after earlier questions were answered.
                assertFalse("question " + (q + 1) + ", answer " + (i + 1), options.getChildAt(i).isSelected());
            }
            click(second);
            ShadowLooper.idleMainLooper();
            click(screen.findViewById(R.id.next));
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void theAnswersSurviveARecreation() throws Exception {
        // The controller is kept so that this same activity can be recreated.
        ActivityController<SelfTestActivity> controller = startedHeartTest();
        SelfTestActivity screen = controller.get();
        click(secondOption(screen, 0));
        ShadowLooper.idleMainLooper();
        click(screen.findViewById(R.id.next));
        ShadowLooper.idleMainLooper();
        // e.g. the device turns
        screen = controller.recreate().get();
        ShadowLooper.idleMainLooper();
        TextView status = screen.findViewById(R.id.status_text);
        // A missing counter would mean the new instance reopened at the intro, which has no status
        // text.
        assertNotNull("back at the intro", status);
        // 2/15 shows that both the first answer's progress and the current page were restored.
        assertEquals("2/15", status.getText().toString());
    }
}
