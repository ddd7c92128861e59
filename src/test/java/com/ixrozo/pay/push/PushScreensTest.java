/*
 * Checks two push-related screens under Robolectric. With notifications disabled through the
 * NotificationManager shadow, NotificationPermissionActivity shows a ConfirmDialog. That dialog's
 * open button starts the app-notification settings for this package and finishes the activity.
 * PushMessageActivity is checked for a transparent status bar colour.
 */
package com.ixrozo.pay.push;

import static com.telrifen.cjsbds.StartTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.provider.Settings;
import android.widget.TextView;

import com.ixrozo.pay.R;
import com.ixrozo.pay.base.ui.ConfirmDialog;
import com.telrifen.cjsbds.MyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class PushScreensTest {

    /** With notifications off, the prompt's open button sends the user to this app's notification settings. */
    @Test
    public void notificationScreenAsksForThePermission() {
        Context app = RuntimeEnvironment.getApplication();
        // Notifications are disabled before the activity is built, because the dialog is read
        // right after setup.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        NotificationPermissionActivity activity = Robolectric.buildActivity(NotificationPermissionActivity.class).setup().get();

        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.v_n_p_d), dialog.getBinding().tvContent.getText().toString());
        // The button labels are compared with literal English strings, so the test depends on the
        // default-locale resources.
        assertEquals("Cancel", dialog.getBinding().tvCancel.getText().toString());
        TextView open = dialog.getBinding().tvConfirm;
        assertEquals("Open", open.getText().toString());
        click(open);

        Intent settings = shadowOf(activity).getNextStartedActivity();
        // The settings intent must carry this app's package in EXTRA_APP_PACKAGE, so that the
        // settings page opens for this app.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(app.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        // The activity finishes itself once it has sent the user to settings.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void messageCentreDrawsUnderATransparentStatusBar() {
        PushMessageActivity activity = Robolectric.buildActivity(PushMessageActivity.class).setup().get();
        // getStatusBarColor reads the colour the activity set on its window during setup.
        assertEquals(Color.TRANSPARENT, activity.getWindow().getStatusBarColor());
    }
}
