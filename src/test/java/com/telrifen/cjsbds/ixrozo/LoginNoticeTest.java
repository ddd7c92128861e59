/*
 * Checks the countdown notice on the phone sign-in page reached from the paywall. setUp resets pay
 * state, registers IxrozoLoginNoticeActivityLifecycleCallbacks on the application and turns the
 * login notice on; tearDown reverses both, because the flag and the callbacks outlive any one
 * activity. The test opens the paywall, triggers login, builds the sign-in activity from the
 * intent that was started, then advances the main looper and searches the view tree for the
 * countdown text.
 */
package com.telrifen.cjsbds.ixrozo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.subscribe.base.SubBaseMultiFragment;
import com.callaren.phonelogin.page.PlNoteLoginActivity;
import com.ixrozo.pay.R;
import com.ixrozo.pay.login.LoginManager;
import com.ixrozo.pay.ui.SubMultiProductsActivity;
import com.telrifen.cjsbds.MyApp;
import com.telrifen.cjsbds.testsupport.PayStateReset;
import com.telrifen.cjsbds.testsupport.StandInServerRule;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** With the login notice on, the sign-in page shows a five-second countdown and closes when it runs out. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class LoginNoticeTest {
    @Rule
    public final StandInServerRule server = new StandInServerRule();
    private Application app;
    /**
     * Kept in a field so tearDown can unregister the same instance it registered.
     */
    private IxrozoLoginNoticeActivityLifecycleCallbacks callbacks;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        PayStateReset.freshPayState(app, false);
        callbacks = new IxrozoLoginNoticeActivityLifecycleCallbacks();
        // Registered before any activity is built, so the callbacks see the sign-in activity from
        // its creation.
        app.registerActivityLifecycleCallbacks(callbacks);
        LoginManager.INSTANCE.setShowLoginNotice(true);
    }

    @After
    public void tearDown() {
        // Reset here because LoginManager is a single shared object that later tests would
        // otherwise find with the notice on.
        LoginManager.INSTANCE.setShowLoginNotice(false);
        app.unregisterActivityLifecycleCallbacks(callbacks);
    }

    @Test
    public void theSignInPageCountsDownAndCloses() {
        SubMultiProductsActivity paywall = Robolectric.buildActivity(SubMultiProductsActivity.class).setup().get();
        SubBaseMultiFragment page = (SubBaseMultiFragment) paywall.getSupportFragmentManager()
                .findFragmentById(R.id.subMultiProductsContainer);
        // Calls the page's login entry directly instead of tapping a view, then reads the intent
        // it started.
        page.onLogin();
        Intent intent = shadowOf(paywall).getNextStartedActivity();
        assertEquals(PlNoteLoginActivity.class.getName(), intent.getComponent().getClassName());

        PlNoteLoginActivity login = Robolectric.buildActivity(PlNoteLoginActivity.class, intent).setup().get();
        // One second of looper time lets the notice appear and the countdown begin.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TextView notice = findNotice(login.getWindow().getDecorView(), login);
        assertNotNull("no countdown notice on the sign-in page", notice);
        assertFalse(login.isFinishing());

        // Five more seconds, six in all, runs past the five-second countdown, so the page must be
        // finishing and its notice gone.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertTrue("the sign-in page stayed open", login.isFinishing());
        assertEquals(View.GONE, notice.getVisibility());
    }

    /** The TextView showing one of the countdown's texts (4 .. 0 seconds left). */
    private static TextView findNotice(View view, PlNoteLoginActivity login) {
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString();
            // Tries the formatted text for every count from 0 to 4, because which number is on
            // screen after the idled second is not pinned to one value.
            for (int left = 0; left <= 4; left++) {
                if (text.equals(login.getString(com.telrifen.cjsbds.R.string.ixrozo_countdown_y_close, left))) {
                    return (TextView) view;
                }
            }
        }
        // Searches children depth first and returns the first match; null comes back when nothing
        // in the tree matches.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findNotice(group.getChildAt(i), login);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
