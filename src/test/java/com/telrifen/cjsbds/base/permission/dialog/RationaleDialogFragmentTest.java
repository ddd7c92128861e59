/*
 * Checks that a RationaleDialogFragment does not survive a recreation of its activity: a bare
 * subclass is shown, found by its tag, and no longer found after the controller recreates the
 * activity.
 */
package com.telrifen.cjsbds.base.permission.dialog;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import androidx.fragment.app.FragmentActivity;

import com.telrifen.cjsbds.MyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class RationaleDialogFragmentTest {
    /**
     * Public and static, so the fragment manager can create it again by class name when the
     * activity is recreated.
     */
    public static class Rationale extends RationaleDialogFragment {
    }

    /** A rationale shown before the activity was recreated does not come back with it. */
    @Test
    public void restoredRationaleDismissesItself() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        new Rationale().show(controller.get().getSupportFragmentManager(), "rationale");
        // show() commits asynchronously, so the looper is idled before the lookup.
        ShadowLooper.idleMainLooper();
        assertNotNull(controller.get().getSupportFragmentManager().findFragmentByTag("rationale"));

        controller.recreate();
        // Lets the restored fragment finish whatever it does on restore before the check.
        ShadowLooper.idleMainLooper();
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("rationale"));
    }
}
