/*
 * Opens HealthDisclaimerActivity and checks that a tap on its confirm text, which must be shown
 * with area on screen, finishes the activity.
 */
package com.telrifen.cjsbds.bingronpulse.disclaimer;

import static com.telrifen.cjsbds.StartTestSupport.click;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telrifen.cjsbds.MyApp;
import com.telrifen.cjsbds.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The health disclaimer opens and its confirm button closes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class HealthDisclaimerTest {

    @Test
    public void theDisclaimerOpensAndConfirmCloses() {
        HealthDisclaimerActivity screen = Robolectric.buildActivity(HealthDisclaimerActivity.class).setup().get();
        // Checked first, so the later isFinishing proves that the tap closed the screen.
        assertFalse(screen.isFinishing());
        click(screen.findViewById(R.id.confirm_text));
        assertTrue(screen.isFinishing());
    }
}
