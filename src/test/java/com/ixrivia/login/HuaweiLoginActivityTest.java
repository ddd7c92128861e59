/*
 * Drives the Huawei sign-in activity under Robolectric, with pay state reset before each test.
 * Ticking the agreement text and then pressing the login button must only raise the l_f toast,
 * leaving the page open and PaySdk signed out. The second test recreates the activity, as a
 * configuration change would, and checks that exactly one HwLoginFrag is present before it repeats
 * the same two taps.
 */
package com.ixrivia.login;

import static com.telrifen.cjsbds.StartTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.callaren.phonelogin.login.HwLoginFrag;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The Huawei sign-in page: with the agreement ticked its button asks Huawei's sign-in, which is not available here. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class HuaweiLoginActivityTest {
    @Before
    public void setUp() {
        // Resets pay state on the Robolectric application, so a sign-in left by an earlier test
        // cannot make isLogin true here.
        PayStateReset.freshPayState(RuntimeEnvironment.getApplication(), false);
    }

    @Test
    public void huaweiSignInIsNotAvailable() {
        HuaweiLoginActivity page = Robolectric.buildActivity(HuaweiLoginActivity.class).setup().get();
        View agreement = page.findViewById(R.id.deal_text);
        // The agreement tap comes before the login tap, which is the order the class comment
        // describes for the button to ask Huawei's sign-in.
        click(agreement);
        View login = page.findViewById(R.id.login_button);
        click(login);

        assertEquals(page.getString(R.string.l_f), ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
        assertFalse(PaySdk.INSTANCE.isLogin());
    }

    @Test
    public void aRecreatedPageHoldsOneSignInThatStillAsksHuawei() {
        ActivityController<HuaweiLoginActivity> controller = Robolectric.buildActivity(HuaweiLoginActivity.class).setup();
        HuaweiLoginActivity page = controller.recreate().get();
        // Counts the HwLoginFrag instances after recreate(); a count of 2 would mean a restored
        // fragment and a newly added one both sit in the manager.
        long pages = page.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HwLoginFrag).count();
        assertEquals(1, pages);

        click(page.findViewById(R.id.deal_text));
        click(page.findViewById(R.id.login_button));
        assertEquals(page.getString(R.string.l_f), ShadowToast.getTextOfLatestToast());
    }
}
