/*
 * Robolectric test: opens the paywall activity, shows a RenewalDialog over it and taps the go-on
 * button, then checks that the callback ran and the dialog closed.
 */
package app.dialog;

import static com.telrifen.cjsbds.StartTestSupport.click;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.ixrivia.pay.R;
import com.ixrozo.pay.ui.SubMultiProductsActivity;
import com.telrifen.cjsbds.MyApp;
import com.telrifen.cjsbds.testsupport.PayStateReset;
import com.telrifen.cjsbds.testsupport.StandInServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import kotlin.Unit;

/** The paywall's renewal dialog: going on closes it and runs what comes next. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class RenewalDialogTest {
    @Rule
    public final StandInServerRule server = new StandInServerRule();

    @Before
    public void setUp() {
        // Each test starts from a reset pay state for the app.
        PayStateReset.freshPayState(RuntimeEnvironment.getApplication(), false);
    }

    @Test
    public void goingOnClosesTheDialogAndRunsTheNextStep() {
        SubMultiProductsActivity paywall = Robolectric.buildActivity(SubMultiProductsActivity.class).setup().get();
        // A one-element array lets the lambda record the call, since a captured local must be
        // effectively final.
        boolean[] wentOn = new boolean[1];
        RenewalDialog dialog = new RenewalDialog(paywall, () -> {
            wentOn[0] = true;
            // The callback is a Kotlin function returning Unit, so the Java lambda has to return
            // Unit.INSTANCE.
            return Unit.INSTANCE;
        });
        // Showing the dialog first creates its content, which findViewById then searches.
        dialog.show();
        View goOn = dialog.findViewById(R.id.btn_go_on);
        click(goOn);

        assertTrue(wentOn[0]);
        assertFalse(dialog.isShowing());
    }
}
