package com.tools.pay.ui;

import static com.telrifen.cjsbds.StartTestSupport.click;
import static com.telrifen.cjsbds.StartTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrifen.cjsbds.MyApp;
import com.telrifen.cjsbds.testsupport.PayStateReset;
import com.telrifen.cjsbds.testsupport.StandInServerRule;
import com.tools.pay.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.PayHandlers;

/**
 * The pay SDK's subscription info page and its records page, started by their intents for a user
 * signed in on the stand-in pay backend with a monthly Alipay renewal (a paid order only a test makes).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class SubInfoActivityTest {
    @Rule
    public final StandInServerRule server = new StandInServerRule();
    private Application app;
    private PayHandlers.Order order;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        PayStateReset.freshPayState(app, false);
        // The order is made for the user the backend has just signed in, so the pages find it for
        // the current session.
        order = PayStateReset.paidRenewal(PayStateReset.signedInOnBackend().userId);
    }

    @After
    public void tearDown() {
        // These tables are static and outlive the test; without clearing them, a later test would
        // see this user and order.
        PayHandlers.ORDERS.clear();
        PayHandlers.SESSIONS.clear();
        PayHandlers.USERS.clear();
    }

    @Test
    public void showsTheRenewalAndCancelsItOnTheBackend() throws Exception {
        SubInfoActivity info = Robolectric.buildActivity(SubInfoActivity.class, new Intent(app, SubInfoActivity.class)).setup().get();
        // The amount may not be there yet when setup returns, so the test waits for it before
        // reading the other fields.
        waitFor(() -> text(info, R.id.next_pay_amount).equals("38.0元"));
        assertEquals("支付宝", text(info, R.id.pay_channel));
        assertEquals("ID：42", text(info, R.id.name));
        // Only the start of the text is compared, with the expire-date label.
        assertTrue(text(info, R.id.date).startsWith(info.getString(R.string.pay_sdk_expire_date)));

        View cancel = info.findViewById(R.id.cancel_sub);
        assertTrue(cancel.isEnabled());
        click(cancel);
        // The latest dialog is the confirm dialog that the cancel click opened; its button ids
        // come from the com.ixrozo.pay R class.
        Dialog confirm = ShadowDialog.getLatestDialog();
        View ok = confirm.findViewById(com.ixrozo.pay.R.id.tv_confirm);
        click(ok);

        String done = info.getString(R.string.pay_sdk_cancel_sub_suc);
        // The success message appears in a later dialog, so the test waits until that dialog's
        // message view is shown with the cancel-success string.
        waitFor(() -> {
            TextView message = ShadowDialog.getLatestDialog().findViewById(com.ixrozo.pay.R.id.tv_message);
            return message != null && message.isShown() && done.equals(message.getText().toString());
        });
        // order is the object paidRenewal returned; its renewing flag must have been cleared by
        // the cancel request.
        assertFalse(order.renewing);
        ShadowDialog.getLatestDialog().dismiss();
        // After dismissing, the amount field must turn to the no-subscription text, and only then
        // is the cancel button expected to be disabled.
        waitFor(() -> text(info, R.id.next_pay_amount).equals(info.getString(R.string.pay_sdk_no_sub_info)));
        assertFalse(cancel.isEnabled());

        View records = info.findViewById(R.id.sub_list);
        click(records);
        // Robolectric records the started intent instead of opening the activity, so the test
        // checks the component the click asked for.
        assertEquals(SubRecordActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void recordsListTheUsersPaidOrders() throws Exception {
        SubRecordActivity records = Robolectric.buildActivity(SubRecordActivity.class, new Intent(app, SubRecordActivity.class)).setup().get();
        RecyclerView list = records.findViewById(R.id.recycler_view);
        // The adapter must hold exactly one item, the single paid order made in setUp.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // Measuring and laying out the list at 1080 by 1920 makes the RecyclerView create its
        // rows, so that getChildAt(0) returns the first one.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        assertEquals("Monthly VIP", ((TextView) row.findViewById(R.id.sub_title)).getText().toString());
        assertEquals("To42", ((TextView) row.findViewById(R.id.order)).getText().toString());
        assertEquals(View.GONE, records.findViewById(R.id.empty).getVisibility());
    }

    /**
     * Reads the current text of the view with this id; if the view is not a TextView or is
     * missing, the test fails with an exception.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
