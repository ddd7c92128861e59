/*
 * Checks the Huawei sign-in page after a pay-state reset, which leaves the agreement unticked, so
 * the first sign-in click must open LoginWarnDialog. Pressing agree must close the dialog and
 * select the agreement text. The latest toast then shows that sign-in carried on and failed for
 * lack of Huawei's answers.
 */
package phonelogin.ui;

import static com.telrifen.cjsbds.StartTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.callaren.phonelogin.R;
import com.ixrivia.login.HuaweiLoginActivity;
import com.telrifen.cjsbds.MyApp;
import com.telrifen.cjsbds.testsupport.PayStateReset;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Signing in on the Huawei page without the agreement ticked asks first; agreeing ticks it and goes on to sign in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class LoginWarnDialogTest {
    @Before
    public void setUp() {
        PayStateReset.freshPayState(RuntimeEnvironment.getApplication(), false);
    }

    @Test
    public void agreeingTicksTheAgreementAndSignsIn() {
        HuaweiLoginActivity page = Robolectric.buildActivity(HuaweiLoginActivity.class).setup().get();
        click(page.findViewById(R.id.login_button));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // getLatestDialog gives the most recently shown dialog, so this type check proves that the
        // click opened the warning dialog and no other.
        assertTrue(dialog instanceof LoginWarnDialog);
        assertTrue(dialog.isShowing());
        View agree = dialog.findViewById(R.id.agree);
        click(agree);

        assertFalse(dialog.isShowing());
        // The agreement counts as ticked when the deal_text view is in its selected state.
        assertTrue(page.findViewById(R.id.deal_text).isSelected());
        // the sign-in went on: Huawei's answers not available
        assertEquals(page.getString(R.string.l_f), ShadowToast.getTextOfLatestToast());
    }
}
