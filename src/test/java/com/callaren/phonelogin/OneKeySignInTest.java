package com.callaren.phonelogin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.callaren.phonelogin.page.PlNoteLoginActivity;
import com.ixrozo.pay.login.LoginManager;
import com.ixrozo.pay.login.SimpleLoginCallback;
import com.telrifen.cjsbds.MyApp;
import com.telrifen.cjsbds.testsupport.PayStateReset;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Sign-in asks the carrier's one-key sign-in first; where it is not available the SMS page opens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class OneKeySignInTest {

    @Before
    public void setUp() {
        PayStateReset.freshPayState(RuntimeEnvironment.getApplication(), false);
    }

    @Test
    public void withoutOneKeySignInTheSmsPageOpens() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> events = new ArrayList<>();
        LoginManager.INSTANCE.startLogin(host, new SimpleLoginCallback() {
            @Override
            public void onLoginPageOpen(String type) {
                events.add("open:" + type);
            }
        });

        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(PlNoteLoginActivity.class.getName(), next.getComponent().getClassName());
        // the SMS page reports how it was opened: straight, not from the one-key page
        Robolectric.buildActivity(PlNoteLoginActivity.class, next).setup();
        assertEquals(List.of("open:dire_open"), events);
        // the one-key page never opened, so it reported nothing
        assertEquals(false, OneKeyLoginHelper.INSTANCE.getInitialized());
    }
}
