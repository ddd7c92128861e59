package com.ixrozo.pay;

import static com.telrifen.cjsbds.StartTestSupport.click;
import static com.telrifen.cjsbds.StartTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.callaren.phonelogin.OneKeyLoginHelper;
import com.callaren.phonelogin.page.PlNoteLoginActivity;
import com.ixrozo.pay.login.LoginManager;
import com.ixrozo.pay.login.SimpleLoginCallback;
import com.telrifen.cjsbds.MyApp;
import com.telrifen.cjsbds.testsupport.PayStateReset;
import com.telrifen.cjsbds.testsupport.StandInServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import stubs.server.PayHandlers;

/**
 * Sign-in asks the carrier's one-key sign-in first; where it is not available the SMS page opens. SMS sign-in
 * against the pay backend stand-in: a wrong code is refused (the issued one: PaywallTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class PaySignInTest {
    /**
     * The phone used for every code request; SMS_CODES is keyed by it, so PaywallTest looks up the
     * issued code through this constant.
     */
    static final String PHONE = "13800138000";
    @Rule
    public final StandInServerRule server = new StandInServerRule();

    @Before
    public void setUp() throws Exception {
        // SMS_CODES is static; clearing it means that the code read below can only be the one this
        // test issued.
        PayHandlers.SMS_CODES.clear();
        PayStateReset.freshPayState(RuntimeEnvironment.getApplication(), false);
    }

    @Test
    public void withoutOneKeySignInTheSmsPageOpensAndRefusesAWrongCode() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Index 0 holds the failure code and index 1 the reason; the callback may fill them after
        // submit returns, so the test polls failure[1].
        String[] failure = new String[2];
        List<String> opened = new ArrayList<>();
        LoginManager.INSTANCE.startLogin(host, new SimpleLoginCallback() {
            @Override
            public void onLoginPageOpen(String type) {
                opened.add(type);
            }

            @Override
            public void onLoginFailed(String type, String code, String reason, String msg) {
                failure[0] = code;
                failure[1] = reason;
            }
        });

        PlNoteLoginActivity login = openCodePage(host);
        // the SMS page reports it was opened straight, not from the one-key page, which never opened
        assertEquals(List.of("dire_open"), opened);
        // Confirms that the one-key helper stayed uninitialised while the SMS page opened
        // directly.
        assertFalse(OneKeyLoginHelper.INSTANCE.getInitialized());
        String wrong = "000000".equals(PayHandlers.SMS_CODES.get(PHONE)) ? "111111" : "000000";
        submit(login, wrong);
        waitFor(() -> failure[1] != null);

        assertEquals("H4002", failure[1]);
        assertFalse(LoginManager.INSTANCE.isLogin());
    }

    /** Opens the sign-in page started from {@code from}, asks for a code for PHONE and waits for the code page. */
    static PlNoteLoginActivity openCodePage(Activity from) throws Exception {
        // Consumes the next start recorded on from and fails unless that start targets
        // PlNoteLoginActivity.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(PlNoteLoginActivity.class.getName(), intent.getComponent().getClassName());
        PlNoteLoginActivity login = Robolectric.buildActivity(PlNoteLoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.etInputPhone)).setText(PHONE);
        // Ticks the agreement and then asks for a code; the verify field is polled because it is
        // only found after the request.
        click(login.findViewById(R.id.multipleIvAgree));
        click(login.findViewById(R.id.btnGetPhone));
        waitFor(() -> login.findViewById(R.id.etInputVerify) != null);
        return login;
    }

    /**
     * Types code into the verify field and presses submit; the outcome reaches the caller only
     * through the login callback.
     */
    static void submit(PlNoteLoginActivity login, String code) {
        ((EditText) login.findViewById(R.id.etInputVerify)).setText(code);
        click(login.findViewById(R.id.btnGetSubmit));
    }
}
