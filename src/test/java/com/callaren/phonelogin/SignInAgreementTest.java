/*
 * Robolectric test of the SMS sign-in path. LoginManager.startLogin leads to PlNoteLoginActivity,
 * whose agreement text carries two links. Tapping the first starts PhoneLoginWebClientActivity
 * with the privacy-policy url. That page shows the privacy title, loads the url in a WebView
 * inside web_content, and finishes on back.
 */
package com.callaren.phonelogin;

import static com.telrifen.cjsbds.StartTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.callaren.phonelogin.page.PlNoteLoginActivity;
import com.callaren.phonelogin.web.PhoneLoginWebClientActivity;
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
import org.robolectric.shadows.ShadowLooper;

/** The SMS sign-in page's agreement links open the agreement page on the app's privacy policy. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class SignInAgreementTest {

    @Before
    public void setUp() {
        // Each test starts from a reset pay state, so state left by earlier tests doesn't carry
        // over.
        PayStateReset.freshPayState(RuntimeEnvironment.getApplication(), false);
    }

    @Test
    public void thePrivacyLinkOpensThePrivacyPage() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Robolectric records the started intent instead of launching it, so the test takes it
        // from the shadow and builds the sign-in activity from it by hand.
        LoginManager.INSTANCE.startLogin(host, new SimpleLoginCallback());
        Intent toLogin = shadowOf(host).getNextStartedActivity();
        PlNoteLoginActivity login = Robolectric.buildActivity(PlNoteLoginActivity.class, toLogin).setup().get();
        // Lets work posted during setup run before the views are read.
        ShadowLooper.idleMainLooper();

        TextView agreement = login.findViewById(R.id.agreeInfo);
        assertTrue(agreement.isShown());
        ClickableSpan[] links = ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class);
        // The agreement text holds exactly two clickable links, and the first in span order leads
        // to the privacy policy.
        assertEquals(2, links.length);
        links[0].onClick(agreement);

        Intent toPage = shadowOf(login).getNextStartedActivity();
        assertEquals(PhoneLoginWebClientActivity.class.getName(), toPage.getComponent().getClassName());
        String url = login.getString(R.string.ai_url_privacy_link);
        assertEquals(url, toPage.getStringExtra("url"));
        PhoneLoginWebClientActivity page = Robolectric.buildActivity(PhoneLoginWebClientActivity.class, toPage).setup().get();
        TextView title = page.findViewById(R.id.tv_web_title);
        assertEquals(login.getString(R.string.str_pl_privacy_policy), title.getText().toString());
        // The test expects the WebView as web_content's first child.
        WebView web = (WebView) ((FrameLayout) page.findViewById(R.id.web_content)).getChildAt(0);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        // The back icon's click handler finishes the web page.
        click(page.findViewById(R.id.back));
        assertTrue(page.isFinishing());
    }
}
