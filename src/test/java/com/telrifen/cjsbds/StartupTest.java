/*
 * Drives the app's start path under Robolectric with the manifest's application. Each test builds
 * StartupActivity, takes the consent dialog it shows, and taps one of the dialog's buttons through
 * StartTestSupport.click, which fails unless the view is shown and has area on screen. Static
 * state outlives each test's application, so the process-wide singletons are pointed back at the
 * new application before every test. Agreeing must store the privacy flag and, after 3 s of looper
 * time, hand over to onboarding, whose pages lead to Home and then to the paywall. Declining must
 * finish the activity with nothing started.
 */
package com.telrifen.cjsbds;

import static com.telrifen.cjsbds.StartTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.telrifen.cjsbds.identify.base.config.AIIdentifyConfig;
import com.telrifen.cjsbds.identify.main.HomeActivity;
import com.telrifen.cjsbds.identify.onboarding.OnboardingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The start path from the launcher, with the manifest's application (MyApp and its Hilt graph). */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    @Before
    public void freshProcess() throws Exception {
        StartTestSupport.freshProcess();
    }

    @Test
    public void agreeingStoresConsentAndOpensOnboardingThenHome() {
        // setup() runs create, start and resume, so the consent dialog is already showing when
        // this returns.
        StartupActivity startup = Robolectric.buildActivity(StartupActivity.class).setup().get();
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApp);
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());

        click(consent.findViewById(R.id.btn_confirm));
        assertFalse(consent.isShowing());
        // The key is read with false as its default, so a flag that was never written fails this
        // check.
        assertTrue(AIIdentifyConfig.Companion.getConfig(startup).getBoolean(AppSDKInitializer.PRIVACY_KEY, false));

        // Idling 3 s of looper time runs whatever the activity posted for later;
        // getNextStartedActivity then returns the intent it passed to startActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(startup).getNextStartedActivity();
        assertEquals(OnboardingActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(startup.isFinishing());

        // the onboarding pages lead to Home; a non-VIP user is then sent to the paywall by Home
        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class, next).setup().get();
        View nextButton = onboarding.findViewById(R.id.btn_next);
        // Four taps on the same next button move through the pages, and the idle after each lets
        // the page change finish before the next tap; the last tap starts Home.
        for (int page = 0; page < 4; page++) {
            click(nextButton);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent home = shadowOf(onboarding).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        HomeActivity homeActivity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        assertNotNull(homeActivity.findViewById(R.id.ht_tab1));
        // Home starts the paywall for this non-VIP user while it is being set up, so it is already
        // Home's next started activity.
        Intent paywall = shadowOf(homeActivity).getNextStartedActivity();
        assertEquals("com.ixrozo.pay.ui.SubMultiProductsActivity", paywall.getComponent().getClassName());
    }

    @Test
    public void decliningClosesTheApp() {
        StartupActivity startup = Robolectric.buildActivity(StartupActivity.class).setup().get();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel));
        assertTrue(startup.isFinishing());
        assertFalse(AIIdentifyConfig.Companion.getConfig(startup).getBoolean(AppSDKInitializer.PRIVACY_KEY, false));
        // Even after the same 3 s that released the hand-over on agreeing, nothing has been
        // started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(null, shadowOf(startup).getNextStartedActivity());
    }
}
