/*
 * Checks the rows of the settings activity's list. The shared start-up helper and the reporter's
 * context are set first, the notification switch is stored as false, and then the activity is
 * built. Tapping the first row's radio must store true. The fifth row must be titled About us, and
 * tapping it must start AboutActivity, read from the shadow's queue of started intents.
 */
package com.telrifen.cjsbds.ixrozo.setting;

import static com.telrifen.cjsbds.StartTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrifen.cjsbds.MyApp;
import com.telrifen.cjsbds.R;
import com.telrifen.cjsbds.StartTestSupport;
import com.telrifen.cjsbds.identify.base.report.ReporterHelper;
import com.telrifen.cjsbds.identify.main.AboutActivity;
import com.tools.pay.PaySettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The home menu's settings screen (what MyApp's start sets up for pay and reports is set up here): the notification switch is stored, About us opens About. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class SettingScreenTest {

    @Test
    public void switchIsStoredAndAboutUsOpensAbout() throws Exception {
        StartTestSupport.freshProcessAfterConsent();
        ReporterHelper.INSTANCE.setContext(RuntimeEnvironment.getApplication());
        // Starting from false means the later true can only come from the tap.
        PaySettings.INSTANCE.setNotificationSwitch(false);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        RecyclerView rows = settings.binding.recyclerView;
        // The RecyclerView must lay out its rows before getChildAt can return them.
        ShadowLooper.idleMainLooper();

        click(rows.getChildAt(0).findViewById(R.id.radio));
        assertEquals(true, PaySettings.INSTANCE.getNotificationSwitch());

        // getChildAt counts only attached views, so index 4 depends on the first five rows all
        // being laid out on screen.
        View aboutUs = rows.getChildAt(4);
        assertEquals(settings.getString(R.string.str_about_us), ((TextView) aboutUs.findViewById(R.id.title)).getText().toString());
        click(aboutUs);
        // Takes the intent the click queued; nothing is launched, so it is checked by class name
        // only.
        Intent about = shadowOf(settings).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
    }
}
