package com.ixrozo.pay;

import static com.telrifen.cjsbds.StartTestSupport.click;
import static com.telrifen.cjsbds.StartTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;

import com.ixrozo.pay.login.LoginManager;
import com.ixrozo.pay.sub.SubRenewalManagerActivity;
import com.ixrozo.pay.ui.PayVipUserInfoActivity;
import com.telrifen.cjsbds.MyApp;
import com.telrifen.cjsbds.ixrozo.setting.IxrozoSettingFragment;
import com.telrifen.cjsbds.ixrozo.setting.IxrozoSettingVM;
import com.telrifen.cjsbds.testsupport.PayStateReset;
import com.telrifen.cjsbds.testsupport.StandInServerRule;
import com.tools.pay.PaySettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import stubs.server.PayHandlers;

/**
 * The settings tab (IxrozoSettingFragment, page 2 of Home's pager): its VIP icon opens VIP info,
 * whose renewal button opens the renewal manager, which cancels the renewal on the pay backend
 * stand-in; the signed-in user row logs out through LogoutDialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class VipInfoRenewalTest {
    @Rule
    public final StandInServerRule server = new StandInServerRule();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        PayHandlers.USERS.clear();
        PayHandlers.SESSIONS.clear();
        PayHandlers.ORDERS.clear();
        PayStateReset.freshPayState(app, false);
    }

    @After
    public void tearDown() {
        // the stand-in's maps are static: later tests start with no user, session or paid order
        PayHandlers.ORDERS.clear();
        PayHandlers.SESSIONS.clear();
        PayHandlers.USERS.clear();
    }

    private static void fetchUser() throws Exception {
        // Blocks the test thread until queryUser completes, so LoginManager knows the signed-in
        // user before any screen is built.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> PayHelper.INSTANCE.queryUser(cont));
    }

    /** The settings tab, once its own queries of the backend are answered (a later answer would undo a logout). */
    private FragmentActivity settingsTab() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        IxrozoSettingFragment tab = new IxrozoSettingFragment();
        // commitNow attaches the fragment synchronously, so its view model and views exist when
        // the next lines look them up.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // Takes the Job of the view model's scope; each query it launches is a child, so an empty
        // list of children means every query has finished.
        Job queries = JobKt.getJob(ViewModelKt.getViewModelScope(new ViewModelProvider(tab).get(IxrozoSettingVM.class)).getCoroutineContext());
        waitFor(() -> !queries.getChildren().iterator().hasNext());
        return host;
    }

    @Test
    public void vipInfoOpensTheRenewalManagerWhichCancelsTheRenewal() throws Exception {
        // Seeds the backend with a signed-in user and a renewing paid order for that user; the
        // Order object is kept so its renewing flag can be checked at the end.
        PayHandlers.User user = PayStateReset.signedInOnBackend();
        PayHandlers.Order order = PayStateReset.paidRenewal(user.userId);
        fetchUser();

        FragmentActivity host = settingsTab();
        click(host.findViewById(com.telrifen.cjsbds.R.id.more_icon));
        Intent vipInfo = shadowOf(host).getNextStartedActivity();
        assertEquals(PayVipUserInfoActivity.class.getName(), vipInfo.getComponent().getClassName());

        PayVipUserInfoActivity info = Robolectric.buildActivity(PayVipUserInfoActivity.class, vipInfo).setup().get();
        assertEquals("138****8000", ((TextView) info.findViewById(R.id.vipInfoName)).getText().toString());
        // the button opens the manager once the screen knows the renewal runs
        Intent[] manager = new Intent[1];
        // The click is repeated inside the poll because the button starts nothing until the screen
        // knows the renewal runs; each pass clicks once and checks for a started intent.
        waitFor(() -> {
            click(info.findViewById(R.id.vipInfoTvRenewalManager));
            manager[0] = shadowOf(info).getNextStartedActivity();
            return manager[0] != null;
        });
        assertEquals(SubRenewalManagerActivity.class.getName(), manager[0].getComponent().getClassName());

        SubRenewalManagerActivity renewal = Robolectric.buildActivity(SubRenewalManagerActivity.class, manager[0]).setup().get();
        // The content view becomes visible once the manager has loaded the renewing order.
        waitFor(() -> visible(renewal, R.id.sub_manager_content));
        assertTrue(visible(renewal, R.id.sub_manager_content));
        click(renewal.findViewById(R.id.sub_canceled));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        click(confirm.getButton(AlertDialog.BUTTON_POSITIVE));

        waitFor(() -> visible(renewal, R.id.sub_manager_empty));
        assertTrue(visible(renewal, R.id.sub_manager_empty));
        assertFalse(order.renewing);
    }

    @Test
    public void logoutFromTheSettingsTabClearsTheUser() throws Exception {
        PayStateReset.signedInOnBackend();
        fetchUser();
        assertTrue(LoginManager.INSTANCE.isLogin());

        FragmentActivity host = settingsTab();
        click(host.findViewById(com.telrifen.cjsbds.R.id.user_layout));
        // The latest dialog is the one the user row opened; its tv_confirm button performs the
        // logout.
        Dialog logout = ShadowDialog.getLatestDialog();
        assertNotNull(logout);
        click(logout.findViewById(R.id.tv_confirm));

        waitFor(() -> !LoginManager.INSTANCE.isLogin());
        assertFalse(LoginManager.INSTANCE.isLogin());
        // the tab asks the backend again and shows the device's visitor
        TextView name = host.findViewById(com.telrifen.cjsbds.R.id.user_name);
        waitFor(() -> host.getString(com.telrifen.cjsbds.R.string.str_pay_visitor).contentEquals(name.getText()));
        assertFalse(PayHandlers.SESSIONS.containsKey(PaySettings.INSTANCE.getDeviceToken()));
    }

    /**
     * True only when the view exists, is VISIBLE itself and has every ancestor shown, so a view
     * hidden through its parent does not count.
     */
    private static boolean visible(android.app.Activity activity, int id) {
        View view = activity.findViewById(id);
        return view != null && view.getVisibility() == View.VISIBLE && view.isShown();
    }
}
