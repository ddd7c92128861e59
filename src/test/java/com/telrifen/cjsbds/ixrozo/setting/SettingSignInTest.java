/*
 * Runs an SMS sign-in against a local server rule, from a fresh consented, online process. Home is
 * started, the pager is turned to the settings page, and the guest VIP card is checked. Tapping
 * the user row queues the phone login activity, which the test builds from that intent. The test
 * types the phone number, ticks the agreement, requests a code, reads the code back from the
 * handlers' static SMS_CODES map and submits it. The same page view must then show the masked
 * name, and the VIP info screen opened from the more icon must show it too.
 */
package com.telrifen.cjsbds.ixrozo.setting;

import static com.telrifen.cjsbds.StartTestSupport.click;
import static com.telrifen.cjsbds.StartTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.callaren.phonelogin.page.PlNoteLoginActivity;
import com.ixrozo.pay.ui.PayVipUserInfoActivity;
import com.telrifen.cjsbds.MyApp;
import com.telrifen.cjsbds.R;
import com.telrifen.cjsbds.StartTestSupport;
import com.telrifen.cjsbds.identify.main.HomeActivity;
import com.telrifen.cjsbds.testsupport.StandInServerRule;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.PayHandlers;

/**
 * Home's settings page (pager page 2, IxrozoSettingFragment): its user row signs a guest in by SMS;
 * the page then shows the user, and so does VIP info when it first opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class SettingSignInTest {
    /**
     * The masked name keeps the first three and the last four digits: "13800138000" gives "138" +
     * "****" + "8000", which is 138****8000.
     */
    private static final String PHONE = "13800138000";
    @Rule
    public final StandInServerRule server = new StandInServerRule();

    /**
     * Each test starts from a new process state with consent given and the network online.
     */
    @Before
    public void setUp() throws Exception {
        StartTestSupport.freshProcessAfterConsent();
        StartTestSupport.online();
    }

    @After
    public void tearDown() {
        // the stand-in's maps are static: later tests start with no user or session
        PayHandlers.SMS_CODES.clear();
        PayHandlers.SESSIONS.clear();
        PayHandlers.USERS.clear();
    }

    @Test
    public void smsSignInFromTheUserRowShowsTheUser() throws Exception {
        HomeActivity home = StartTestSupport.startToHome();
        shadowOf(home).getNextStartedActivity(); // the paywall Home opens for a guest
        // no tab of the program selects page 2 (the third tab opens the camera): the pager is turned to it
        home.getBinding().vp.setCurrentItem(2, false);
        // Runs pending main-thread work so that the page fragment for item 2 is created and has a
        // view.
        ShadowLooper.idleMainLooper();
        // Assumes ViewPager2's FragmentStateAdapter, which tags each fragment "f" plus its item id
        // (the position by default), so page 2 is "f2".
        View page = home.getSupportFragmentManager().findFragmentByTag("f2").requireView();
        // a guest's VIP card
        assertEquals("Unlock VIP", ((TextView) page.findViewById(R.id.vip_title)).getText().toString());
        assertEquals("Unlock now", ((TextView) page.findViewById(R.id.vip_button_text)).getText().toString());
        // Tapping the user row is the guest's way into sign-in.
        click(page.findViewById(R.id.user_layout));

        // The paywall intent was already taken from the queue above, so the next one must be the
        // login screen.
        Intent signIn = shadowOf(home).getNextStartedActivity();
        assertEquals(PlNoteLoginActivity.class.getName(), signIn.getComponent().getClassName());
        PlNoteLoginActivity login = Robolectric.buildActivity(PlNoteLoginActivity.class, signIn).setup().get();
        ((EditText) login.findViewById(com.callaren.phonelogin.R.id.etInputPhone)).setText(PHONE);
        click(login.findViewById(com.callaren.phonelogin.R.id.multipleIvAgree));
        click(login.findViewById(com.callaren.phonelogin.R.id.btnGetPhone));
        // Waits until the code field exists, since the screen may show it only after a code has
        // been requested.
        waitFor(() -> login.findViewById(com.callaren.phonelogin.R.id.etInputVerify) != null);
        ((EditText) login.findViewById(com.callaren.phonelogin.R.id.etInputVerify)).setText(PayHandlers.SMS_CODES.get(PHONE));
        click(login.findViewById(com.callaren.phonelogin.R.id.btnGetSubmit));

        // This is the page view captured before sign-in, so the check shows that the already-shown
        // page itself updates.
        TextView name = page.findViewById(R.id.user_name);
        waitFor(() -> "138****8000".contentEquals(name.getText()));
        assertTrue(name.isShown());
        click(page.findViewById(R.id.more_icon));
        // Builds the VIP info screen from the intent the more icon queued, so it opens for the
        // first time after sign-in.
        PayVipUserInfoActivity info = Robolectric.buildActivity(PayVipUserInfoActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("138****8000", ((TextView) info.findViewById(com.ixrozo.pay.R.id.vipInfoName)).getText().toString());
    }
}
