package com.ixrozo.pay;

import static com.telrifen.cjsbds.StartTestSupport.click;
import static com.telrifen.cjsbds.StartTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.base.subscribe.base.SubBaseMultiFragment;
import com.callaren.phonelogin.page.PlNoteLoginActivity;
import com.ixrozo.pay.login.LoginManager;
import com.ixrozo.pay.ui.PayVipUserInfoActivity;
import com.ixrozo.pay.ui.SubMultiProductsActivity;
import com.telrifen.cjsbds.AppSDKInitializer;
import com.telrifen.cjsbds.MyApp;
import com.telrifen.cjsbds.StartTestSupport;
import com.telrifen.cjsbds.identify.base.ui.WebViewActivity;
import com.telrifen.cjsbds.identify.main.HomeActivity;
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

import stubs.server.PayHandlers;

/**
 * Home sends a non-VIP guest to the paywall, which lists the pay backend's goods; the backend takes
 * orders only from a signed-in user (401), so paying opens SMS sign-in; after it the paywall pays
 * again, which ends unpaid with the failure dialog, and VIP info shows the user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class PaywallTest {
    @Rule
    public final StandInServerRule server = new StandInServerRule();

    @Before
    public void setUp() throws Exception {
        StartTestSupport.freshProcessAfterConsent();
    }

    @After
    public void tearDown() {
        // the stand-in's maps are static: later tests start with no user, session or order
        PayHandlers.SMS_CODES.clear();
        PayHandlers.SESSIONS.clear();
        PayHandlers.USERS.clear();
        PayHandlers.ORDERS.clear();
    }

    @Test
    public void aGuestSignsInBySmsAndThePaymentAgainEndsUnpaid() throws Exception {
        // from the start (consent given, onboarding seen) to Home, which sends a non-VIP guest to the paywall
        HomeActivity home = StartTestSupport.startToHome();
        Intent toPaywall = shadowOf(home).getNextStartedActivity();
        SubMultiProductsActivity paywall = Robolectric.buildActivity(SubMultiProductsActivity.class, toPaywall).setup().get();
        SubBaseMultiFragment page = (SubBaseMultiFragment) paywall.getSupportFragmentManager()
                .findFragmentById(R.id.subMultiProductsContainer);
        RecyclerView list = page.requireView().findViewById(R.id.sub_recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // the stand-in sells week, month, year and lifetime on each channel
        assertEquals(4, list.getAdapter().getItemCount());

        click(page.requireView().findViewById(R.id.sub_bt_pay));
        ShadowLooper.idleMainLooper();
        Fragment protocol = page.getParentFragmentManager().findFragmentByTag("SubBaseProtocolDialog");
        click(protocol.requireView().findViewById(R.id.sub_confirm));

        // a guest's order is refused with 401: the paywall opens SMS sign-in; the issued code signs in
        waitFor(() -> shadowOf(paywall).peekNextStartedActivity() != null);
        PlNoteLoginActivity login = PaySignInTest.openCodePage(paywall);
        PaySignInTest.submit(login, PayHandlers.SMS_CODES.get(PaySignInTest.PHONE));

        waitFor(() -> page.getParentFragmentManager().findFragmentByTag("PayFailedDialog") != null);
        assertNotNull(page.getParentFragmentManager().findFragmentByTag("PayFailedDialog"));
        // the failure dialog's amount due is the selected yearly goods' show price (Alipay sku)
        TextView due = page.getParentFragmentManager().findFragmentByTag("PayFailedDialog").requireView()
                .findViewById(R.id.pay_failed_subtotal);
        assertTrue(due.getText().toString(), due.getText().toString().endsWith(" 98.00"));
        assertEquals(1, PayHandlers.ORDERS.size());
        assertTrue(LoginManager.INSTANCE.isLogin());
        assertFalse(PayHelper.INSTANCE.isVip());

        // the VIP icon of Home's settings page (page 2; no tab of the program selects it) opens VIP info
        home.getBinding().vp.setCurrentItem(2, false);
        ShadowLooper.idleMainLooper();
        click(home.getSupportFragmentManager().findFragmentByTag("f2").requireView()
                .findViewById(com.telrifen.cjsbds.R.id.more_icon));
        Intent vipInfo = shadowOf(home).getNextStartedActivity();
        PayVipUserInfoActivity info = Robolectric.buildActivity(PayVipUserInfoActivity.class, vipInfo).setup().get();
        assertEquals("138****8000", ((TextView) info.findViewById(R.id.vipInfoName)).getText().toString());
    }

    @Test
    public void theRenewalLinkUnderThePlanOnePayButtonOpensTheRenewalTerms() throws Exception {
        HomeActivity home = StartTestSupport.startToHome();
        SubMultiProductsActivity paywall = Robolectric.buildActivity(SubMultiProductsActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        SubBaseMultiFragment page = (SubBaseMultiFragment) paywall.getSupportFragmentManager()
                .findFragmentById(R.id.subMultiProductsContainer);
        TextView protocol = page.requireView().findViewById(R.id.tv_protocol);
        String renewal = paywall.getString(R.string.s_a_r_p);
        waitFor(() -> protocol.getText().toString().contains(renewal));
        assertTrue(protocol.isShown());
        // the renewal-terms handler PayHelper.init takes (AppSDKInitializer, a process-wide singleton,
        // registers it once per JVM, with the first test's Application): count its calls
        kotlin.jvm.functions.Function0<kotlin.Unit> appHandler = PayHelper.INSTANCE.getOnRenewalProtocolClick();
        int[] opened = {0};
        PayHelper.INSTANCE.setOnRenewalProtocolClick(() -> { opened[0]++; return kotlin.Unit.INSTANCE; });
        int at = protocol.getText().toString().indexOf(renewal);
        ((Spanned) protocol.getText()).getSpans(at, at + 1, ClickableSpan.class)[0].onClick(protocol);
        PayHelper.INSTANCE.setOnRenewalProtocolClick(appHandler);
        assertEquals(1, opened[0]);
    }

    @Test
    public void theMembershipAgreementLinkOpensItsPage() throws Exception {
        HomeActivity home = StartTestSupport.startToHome();
        // the handlers AppSDKInitializer hands to PayHelper.init, as a new process registers them (the
        // JVM's process-wide initializer holds the first test's Application)
        new AppSDKInitializer(RuntimeEnvironment.getApplication()).init();
        SubMultiProductsActivity paywall = Robolectric.buildActivity(SubMultiProductsActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        SubBaseMultiFragment page = (SubBaseMultiFragment) paywall.getSupportFragmentManager()
                .findFragmentById(R.id.subMultiProductsContainer);
        TextView protocol = page.requireView().findViewById(R.id.tv_protocol);
        String agreement = paywall.getString(R.string.pay_string_app_protocol_vip_service);
        waitFor(() -> protocol.getText().toString().contains(agreement));
        assertTrue(protocol.isShown());
        int at = protocol.getText().toString().indexOf(agreement);
        ((Spanned) protocol.getText()).getSpans(at, at + 1, ClickableSpan.class)[0].onClick(protocol);

        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(paywall.getString(R.string.string_protocol_vip_service), opened.getStringExtra("title_string"));
    }
}
