/*
 * Two dialog checks, each hosted in a plain FragmentActivity. The rating dialog's rate button must
 * start a market intent for the app's own package and then leave the fragment manager.
 * IxrozoSuccessBindLoginDialog must pick its title from SubPageConfigManager.subPageEnabled and
 * pass the confirm click to the callback the caller set.
 */
package com.telrifen.cjsbds.ixrozo.dialog;

import static com.telrifen.cjsbds.StartTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ixrozo.pay.manager.SubPageConfigManager;
import com.telrifen.cjsbds.MyApp;
import com.telrifen.cjsbds.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class AppDialogsTest {

    /** The rate button opens this app's page in the store (here any app that takes market links) and closes. */
    @Test
    public void ratingDialogOpensTheStore() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The expected intent is built with the host's package name, so the assertion below
        // compares the exact uri the dialog must send.
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + host.getPackageName()));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "store.example";
        store.activityInfo.name = "store.example.Details";
        // A fake store activity is registered for this intent, so the market link has a handler in
        // the Robolectric package manager.
        shadowOf(host.getPackageManager()).addResolveInfoForIntent(market, store);

        AppRatingDialog dialog = new AppRatingDialog();
        dialog.show(host.getSupportFragmentManager(), "rating");
        // DialogFragment.show commits a fragment transaction; idling the looper runs it so
        // requireDialog has a dialog to return.
        ShadowLooper.idleMainLooper();
        View rate = dialog.requireDialog().findViewById(R.id.btn_go_rate);
        click(rate);
        ShadowLooper.idleMainLooper();

        assertEquals(market.getData(), shadowOf(host).getNextStartedActivity().getData());
        // The fragment being no longer added shows the dialog dismissed itself after the click.
        assertFalse(dialog.isAdded());
    }

    /** The title follows the subscription-page switch; the sign-in button runs the caller's callback. */
    @Test
    public void bindLoginDialogHandsTheSignInClickOn() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The flag is true only while the dialog is constructed, and it is reset at once so later
        // tests see false. The title check below therefore shows that the title is taken at
        // construction.
        SubPageConfigManager.subPageEnabled = true;
        IxrozoSuccessBindLoginDialog dialog = new IxrozoSuccessBindLoginDialog(host);
        SubPageConfigManager.subPageEnabled = false;
        // A one-element array lets the lambda record the click, since captured locals must be
        // effectively final.
        boolean[] signIn = new boolean[1];
        dialog.setConfirmCallback(() -> {
            signIn[0] = true;
            // The callback is a Kotlin function returning Unit, so a Java lambda has to return
            // Unit.INSTANCE.
            return kotlin.Unit.INSTANCE;
        });
        dialog.show();

        assertEquals(host.getString(R.string.ixrozo_dialog_bind_title_subpage),
                ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        View confirm = dialog.findViewById(R.id.confirm_btn);
        click(confirm);
        assertTrue(signIn[0]);
    }
}
