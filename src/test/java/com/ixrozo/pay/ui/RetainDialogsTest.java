/*
 * Robolectric tests that open the pay dialogs in a bare FragmentActivity and check what they show
 * for the plans served by the server behind StandInServerRule. Before each test, setUp resets the
 * pay state. Each test then opens its dialog through show() and, where the dialog loads plans on
 * its own, polls with waitFor until a view is filled before asserting. The timeline test queries
 * the SKUs itself through PaySdk, picks the 30-day product and hands it to the dialog. The last
 * two tests check lifecycle: a back press leaves the timeline dialog open, and the plan-two dialog
 * is restored when its host activity is recreated.
 */
package com.ixrozo.pay.ui;

import static com.telrifen.cjsbds.StartTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.base.subscribe.bean.ProductEntity;
import com.ixrozo.pay.R;
import com.ixrozo.pay.dialog.SubProtocolPlan2Dialog;
import com.ixrozo.pay.dialog.SubProtocolTimelineDialog;
import com.ixrozo.pay.utils.DateUtils;
import com.telrifen.cjsbds.MyApp;
import com.telrifen.cjsbds.testsupport.PayStateReset;
import com.telrifen.cjsbds.testsupport.StandInServerRule;
import com.tools.pay.PaySdk;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import app.model.Sku;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * The retain dialogs and the renewal timeline dialog, each shown by its own show(), with the plans
 * of the stand-in pay backend (week, month, year default, lifetime; Alipay and WeChat).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class RetainDialogsTest {
    /**
     * JUnit requires a Rule field to be public; the rule is applied around every test, including
     * setUp.
     */
    @Rule
    public final StandInServerRule server = new StandInServerRule();

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // Runs before every test, so each dialog starts from the state PayStateReset sets up
        // rather than from a plan or selection left by an earlier test.
        PayStateReset.freshPayState(app, false);
    }

    /**
     * Builds a fresh host that is created, started and resumed, and commits the dialog under the
     * tag "dialog". The looper is idled so the commit and the dialog's view creation actually run.
     * Without that, requireView would throw IllegalStateException because no view exists yet.
     */
    private static View show(DialogFragment dialog) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        dialog.show(host.getSupportFragmentManager(), "dialog");
        ShadowLooper.idleMainLooper();
        return dialog.requireView();
    }

    /**
     * Casts without checking, so an id that is missing or is not a TextView fails the test with an
     * exception rather than an assertion.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void exitRetainDialogOffersTheChannelsOfTheDefaultPlan() throws Exception {
        View root = show(new SubRetainDialog());
        // The Alipay check is set only after the plans have arrived, so this wait also ensures the
        // channel views below are filled.
        waitFor(() -> root.findViewById(R.id.alipay_check_img).isSelected());
        assertTrue(root.findViewById(R.id.wechat_container).isShown());
        // GONE rather than INVISIBLE: the container takes no space, not merely stays hidden.
        assertEquals(View.GONE, root.findViewById(R.id.huawei_container).getVisibility());
        assertEquals(DateUtils.INSTANCE.formatDate(System.currentTimeMillis()), text(root, R.id.health_date));
    }

    @Test
    public void redPacketDialogShowsThePriceOfTheDefaultPlan() throws Exception {
        View root = show(new RedPacketRetainDialog());
        // Waits for the price before comparing the whole sentence; the text is filled
        // asynchronously and would otherwise be compared while still empty or only partly filled.
        waitFor(() -> text(root, R.id.red_packet_save_desc).contains("98"));
        assertEquals("仅需98元即可开通年度会员", text(root, R.id.red_packet_save_desc));
        assertEquals(root.getContext().getString(R.string.pay_str_limit_discount_alipay), text(root, R.id.red_packet_pay_way_text));
    }

    @Test
    public void limitDiscountDialogShowsTheDiscountedAndOriginalPrice() throws Exception {
        View root = show(new LimitDiscountRetainDialog());
        // The "¥" prefix marks that a price has been set, so the exact values can be asserted
        // next.
        waitFor(() -> text(root, R.id.sub_price).startsWith("¥"));
        assertEquals("¥98", text(root, R.id.sub_price));
        assertEquals("¥198", text(root, R.id.limit_discount_restore_price));
        assertTrue(root.findViewById(R.id.sub_bt_pay).isShown());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void timelineDialogDatesTheChargesOfThePlan() throws Exception {
        // Calls the suspend function from Java by passing the continuation that runBlocking
        // provides. runBlocking returns Object, hence the unchecked cast.
        List<Sku> skus = (List<Sku>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> PaySdk.INSTANCE.querySkus("page1", false, cont));
        ProductEntity monthly = null;
        // Keeps the last product whose SKU spans 30 days. If there is none, monthly stays null and
        // is passed to the dialog as null.
        for (ProductEntity product : ProductEntity.Companion.fromSkus(skus, List.of(1, 0))) {
            if (product.getSku().getDayCount() == 30) {
                monthly = product;
            }
        }
        SubProtocolTimelineDialog dialog = new SubProtocolTimelineDialog();
        dialog.setProductEntity(monthly);
        View root = show(dialog);
        // Milliseconds in a day: 24 × 60 × 60 × 1000.
        long day = 86_400_000L;
        // For the 30-day plan paid today, row 4 is dated 30 days ahead and row 3 one day earlier,
        // 29 days ahead, both formatted as yyyy.MM.dd.
        assertEquals(DateUtils.INSTANCE.format(System.currentTimeMillis() + 30 * day, "yyyy.MM.dd"), text(root, R.id.tv_row4_date));
        assertEquals(DateUtils.INSTANCE.format(System.currentTimeMillis() + 29 * day, "yyyy.MM.dd"), text(root, R.id.tv_row3_date));
        assertEquals("今天支付38元，开通一月会员", text(root, R.id.tv_row1_text));
        // The confirm button starts disabled when the dialog opens.
        assertFalse(root.findViewById(R.id.sub_confirm).isEnabled());
    }

    @Test
    public void backDoesNotCloseTheRenewalTimeline() {
        SubProtocolTimelineDialog dialog = new SubProtocolTimelineDialog();
        show(dialog);
        // Presses back on the dialog itself, then idles so that any dismissal it triggered would
        // have been processed before the checks.
        dialog.requireDialog().onBackPressed();
        ShadowLooper.idleMainLooper();
        // Both checks are needed: the fragment is still attached and its window still shows.
        assertTrue(dialog.isAdded());
        assertTrue(dialog.requireDialog().isShowing());
    }

    @Test
    public void theRenewalNoticeOfPlanTwoOutlivesARecreatedHost() {
        // The controller is kept because recreate() is called on it, not on the activity.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        new SubProtocolPlan2Dialog(null).show(controller.get().getSupportFragmentManager(), "dialog");
        ShadowLooper.idleMainLooper();
        // recreate() destroys the host and builds a new one from its saved state. The tag is then
        // looked up in the new host's fragment manager, so the match is the restored instance, not
        // the one shown above.
        FragmentActivity host = controller.recreate().get();
        ShadowLooper.idleMainLooper();
        assertTrue(host.getSupportFragmentManager().findFragmentByTag("dialog") instanceof SubProtocolPlan2Dialog);
    }
}
