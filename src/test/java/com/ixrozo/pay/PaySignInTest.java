package com.ixrozo.pay;

import static com.ixrozo.pay.PaywallTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.base.subscribe.base.SubBaseMultiFragment;
import com.callaren.phonelogin.PhoneLoginHelper;
import com.callaren.phonelogin.page.PlNoteLoginActivity;
import com.ixrozo.pay.base.PayLocalConfig;
import com.ixrozo.pay.login.LoginManager;
import com.ixrozo.pay.login.SimpleLoginCallback;
import com.ixrozo.pay.ui.PayVipUserInfoActivity;
import com.ixrozo.pay.ui.SubMultiProductsActivity;
import com.telrifen.cjsbds.MyApp;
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
import org.robolectric.annotation.Config;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import sp.BaseSharedPrefs;
import stubs.server.PayHandlers;

/** SMS sign-in against the pay backend stand-in, and logout. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class PaySignInTest {
    private static final String PHONE = "13800138000";
    @Rule
    public final StandInServerRule server = new StandInServerRule();

    @Before
    public void setUp() throws Exception {
        PayHandlers.SMS_CODES.clear();
        PayLocalConfig.INSTANCE.setPrefs(null);
        PayLocalConfig.INSTANCE.setApplication(RuntimeEnvironment.getApplication());
        BaseSharedPrefs.appContext = null;
        PhoneLoginHelper.application = null;
        PaySdk.INSTANCE.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void theIssuedCodeSignsInAndTheUserShowsInVipInfo() throws Exception {
        SubMultiProductsActivity paywall = Robolectric.buildActivity(SubMultiProductsActivity.class).setup().get();
        SubBaseMultiFragment page = (SubBaseMultiFragment) paywall.getSupportFragmentManager()
                .findFragmentById(R.id.subMultiProductsContainer);
        page.onLogin();

        PlNoteLoginActivity login = openCodePage(paywall);
        String code = PayHandlers.SMS_CODES.get(PHONE);
        assertNotNull(code);
        submit(login, code);
        waitFor(() -> PayLocalConfig.INSTANCE.loadUser() != null);

        assertTrue(LoginManager.INSTANCE.isLogin());
        PayVipUserInfoActivity info = Robolectric.buildActivity(PayVipUserInfoActivity.class).setup().get();
        TextView name = info.findViewById(R.id.vipInfoName);
        assertEquals("138****8000", name.getText().toString());
    }

    @Test
    public void aWrongCodeIsRefused() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        String[] failure = new String[2];
        LoginManager.INSTANCE.startLogin(host, new SimpleLoginCallback() {
            @Override
            public void onLoginFailed(String type, String code, String reason, String msg) {
                failure[0] = code;
                failure[1] = reason;
            }
        });

        PlNoteLoginActivity login = openCodePage(host);
        String wrong = "000000".equals(PayHandlers.SMS_CODES.get(PHONE)) ? "111111" : "000000";
        submit(login, wrong);
        waitFor(() -> failure[1] != null);

        assertEquals("H4002", failure[1]);
        assertFalse(LoginManager.INSTANCE.isLogin());
    }

    @Test
    public void logoutClearsTheUser() throws Exception {
        PayHandlers.User user = new PayHandlers.User();
        user.userId = "42";
        user.phone = PHONE;
        user.loginToken = "t42";
        PayHandlers.USERS.put(user.userId, user);
        PayHandlers.SESSIONS.put(PaySettings.INSTANCE.getDeviceToken(), user.userId);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> PayHelper.INSTANCE.queryUser(cont));
        assertTrue(LoginManager.INSTANCE.isLogin());

        Object ok = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> LoginManager.INSTANCE.logout(cont));

        assertEquals(Boolean.TRUE, ok);
        assertFalse(LoginManager.INSTANCE.isLogin());
        assertNull(PayLocalConfig.INSTANCE.loadUser());
        assertFalse(PayHandlers.SESSIONS.containsKey(PaySettings.INSTANCE.getDeviceToken()));
    }

    /** Opens the sign-in page started from {@code from}, asks for a code for PHONE and waits for the code page. */
    private static PlNoteLoginActivity openCodePage(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(PlNoteLoginActivity.class.getName(), intent.getComponent().getClassName());
        PlNoteLoginActivity login = Robolectric.buildActivity(PlNoteLoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.etInputPhone)).setText(PHONE);
        login.findViewById(R.id.multipleIvAgree).performClick();
        login.findViewById(R.id.btnGetPhone).performClick();
        waitFor(() -> login.findViewById(R.id.etInputVerify) != null);
        return login;
    }

    private static void submit(PlNoteLoginActivity login, String code) {
        ((EditText) login.findViewById(R.id.etInputVerify)).setText(code);
        login.findViewById(R.id.btnGetSubmit).performClick();
    }
}
