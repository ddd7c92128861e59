package com.ixrozo.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.base.subscribe.base.SubBaseMultiFragment;
import com.ixrozo.pay.base.PayLocalConfig;
import com.ixrozo.pay.ui.SubMultiProductsActivity;
import com.telrifen.cjsbds.MyApp;
import com.telrifen.cjsbds.testsupport.StandInServerRule;
import com.tools.pay.PaySdk;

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
import java.util.function.BooleanSupplier;

import sp.BaseSharedPrefs;

/** The paywall lists the pay backend's goods; a chosen payment ends unpaid with the failure dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class PaywallTest {
    @Rule
    public final StandInServerRule server = new StandInServerRule();

    @Before
    public void setUp() throws Exception {
        PayLocalConfig.INSTANCE.setPrefs(null);
        PayLocalConfig.INSTANCE.setApplication(RuntimeEnvironment.getApplication());
        BaseSharedPrefs.appContext = null;
        PaySdk.INSTANCE.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void thePaywallListsTheGoodsAndAPaymentEndsUnpaid() throws Exception {
        SubMultiProductsActivity activity = Robolectric.buildActivity(SubMultiProductsActivity.class).setup().get();
        SubBaseMultiFragment page = (SubBaseMultiFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.subMultiProductsContainer);
        RecyclerView list = page.requireView().findViewById(R.id.sub_recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // the stand-in sells week, month, year and lifetime on each channel
        assertEquals(4, list.getAdapter().getItemCount());

        page.requireView().findViewById(R.id.sub_bt_pay).performClick();
        ShadowLooper.idleMainLooper();
        Fragment protocol = page.getParentFragmentManager().findFragmentByTag("SubBaseProtocolDialog");
        assertNotNull(protocol);
        View agree = protocol.requireView().findViewById(R.id.sub_confirm);
        agree.performClick();

        waitFor(() -> page.getParentFragmentManager().findFragmentByTag("PayFailedDialog") != null);
        assertNotNull(page.getParentFragmentManager().findFragmentByTag("PayFailedDialog"));
        assertFalse(PayHelper.INSTANCE.isVip());
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
    }
}
