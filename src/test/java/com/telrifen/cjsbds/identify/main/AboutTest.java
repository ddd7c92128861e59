/*
 * Opens the About screen with a fresh pay state and checks both ways it reaches the privacy
 * policy. Tapping the personal-info row starts the web view with the privacy link and title as
 * extras, and building that web view loads the link. Invoking the first clickable span of the
 * consent text starts an activity whose url extra is the ai_ti string.
 */
package com.telrifen.cjsbds.identify.main;

import static com.telrifen.cjsbds.StartTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spannable;
import android.text.style.ClickableSpan;

import com.telrifen.cjsbds.MyApp;
import com.telrifen.cjsbds.R;
import com.telrifen.cjsbds.identify.base.ui.WebViewActivity;
import com.telrifen.cjsbds.testsupport.PayStateReset;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** About: the privacy row and the privacy link of the consent text open the privacy page in the web view. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class AboutTest {

    @Test
    public void aboutOpensThePrivacyPage() {
        // Called before the activity is built, so the screen reads the reset pay state when it is
        // created.
        PayStateReset.freshPayState(RuntimeEnvironment.getApplication(), false);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        String privacyLink = about.getString(R.string.ai_url_privacy_link);

        // The binding is read straight from the activity, so the test depends on the view-binding
        // names tvPersonInfo and tvPrivacy.
        click(about.binding.tvPersonInfo);
        Intent page = shadowOf(about).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(privacyLink, page.getStringExtra("url"));
        assertEquals(about.getString(R.string.pay_privacy_policy), page.getStringExtra("title_string"));

        // Robolectric records the started intent but does not launch it, so the web view activity
        // is built from that intent here.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        android.webkit.WebView view = web.findViewById(R.id.my_web_view);
        assertEquals(privacyLink, shadowOf(view).getLastLoadedUrl());

        // The first link of the consent line covers the words privacy policy and opens it as well.
        Spannable consent = (Spannable) about.binding.tvPrivacy.getText();
        // Only the first span returned is examined; it must cover exactly the privacy_policy
        // string.
        ClickableSpan[] links = consent.getSpans(0, consent.length(), ClickableSpan.class);
        assertEquals(about.getString(R.string.privacy_policy),
                consent.subSequence(consent.getSpanStart(links[0]), consent.getSpanEnd(links[0])).toString());
        assertTrue(about.binding.tvPrivacy.isShown());
        links[0].onClick(about.binding.tvPrivacy);
        // The span's url is the ai_ti string, not ai_url_privacy_link as used by the row.
        assertEquals(about.getString(R.string.ai_ti), shadowOf(about).getNextStartedActivity().getStringExtra("url"));
    }
}
