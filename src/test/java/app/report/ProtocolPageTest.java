/*
 * Robolectric test: openProtocolPage on a OneKeyLoginPage starts PhoneLoginWebClientActivity with
 * the link as the url extra and the name, with its 《》 marks stripped, as the title.
 */
package app.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.callaren.phonelogin.PhoneLoginHelper;
import com.callaren.phonelogin.web.PhoneLoginWebClientActivity;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.telrifen.cjsbds.MyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import phone.login.OneKeyLoginPage;

/** An agreement link on the one-key sign-in page opens the agreement in the sign-in web page, without the 《》 marks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class ProtocolPageTest {

    @Test
    public void theAgreementLinkOpensTheWebPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Set before the page is built, since sign-in string lookups such as getString read it
        // with !! and would throw while it is null.
        PhoneLoginHelper.application = app;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OneKeyLoginPage page = new OneKeyLoginPage(activity, PhoneNumberAuthHelper.getInstance(app, null));

        page.openProtocolPage("https://pages.vendor.example/terms.html", "《User Agreement》");

        // The web page may be started asynchronously, so the test checks the shadow activity every
        // 50 ms for up to 10 seconds.
        Intent started = null;
        long deadline = System.currentTimeMillis() + 10_000;
        while (started == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            started = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull("no page opened", started);
        assertEquals(PhoneLoginWebClientActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://pages.vendor.example/terms.html", started.getStringExtra("url"));
        // 《User Agreement》 with 《 and 》 removed gives User Agreement.
        assertEquals("User Agreement", started.getStringExtra("title"));
    }
}
