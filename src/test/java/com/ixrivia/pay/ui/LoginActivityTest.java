/*
 * Opens LoginActivity with from_page 1 after a pay-state reset, ticks the agreement and presses
 * login. It then expects the l_f toast, a page that is not finishing and PaySdk still signed out.
 */
package com.ixrivia.pay.ui;

import static com.telrifen.cjsbds.StartTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;

import com.ixrivia.pay.R;
import com.telrifen.cjsbds.MyApp;
import com.telrifen.cjsbds.testsupport.PayStateReset;
import com.tools.pay.PaySdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The sign-in page opened for Honor (from_page 1): its button asks Honor's sign-in, which is not available here. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class LoginActivityTest {
    @Before
    public void setUp() {
        PayStateReset.freshPayState(RuntimeEnvironment.getApplication(), false);
    }

    @Test
    public void honorSignInIsNotAvailable() {
        // The from_page extra picks which sign-in the page's button asks; 1 is the Honor case that
        // this test expects to be unavailable.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("from_page", 1);
        LoginActivity page = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        View agreement = page.findViewById(R.id.deal_text);
        click(agreement);
        View login = page.findViewById(R.id.login_button);
        click(login);

        assertEquals(page.getString(R.string.l_f), ShadowToast.getTextOfLatestToast());
        // A sign-in that is not available must neither close the page nor leave a signed-in user
        // in PaySdk.
        assertFalse(page.isFinishing());
        assertFalse(PaySdk.INSTANCE.isLogin());
    }
}
