/*
 * Walks the app from its launcher screen through consent, onboarding when it is shown, Home, and
 * the paywall when Home starts one, and saves each screen as a numbered PNG. Robolectric only
 * records started activities, so each step reads the intent the previous activity recorded and
 * builds the next activity from it. Native graphics mode gives real drawing, and the qualifiers
 * fix the screen at 360×640 dp in xhdpi. The shot field numbers the files in the order save() is
 * called.
 */
package com.telrifen.cjsbds;

import static com.telrifen.cjsbds.StartTestSupport.click;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import com.telrifen.cjsbds.identify.main.HomeActivity;
import com.telrifen.cjsbds.identify.onboarding.OnboardingActivity;
import com.telrifen.cjsbds.testsupport.StandInServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * The README's start command (mvn -B test -Dtest=AppTour): starts the app from the manifest's
 * launcher with its application MyApp, agrees to the consent dialog, pages through onboarding to
 * Home, and saves a PNG of each screen under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppTour {
    @Rule
    public final StandInServerRule server = new StandInServerRule();
    /**
     * Relative to the working directory the tests run in.
     */
    private final File dir = new File("target/screens");
    /**
     * Incremented before use, so the first file is 01-consent.png.
     */
    private int shot;

    @Test
    public void tour() throws Exception {
        StartTestSupport.freshProcess();
        // The result is not checked; if the directory cannot be made, writing the first PNG
        // throws.
        dir.mkdirs();
        Activity startup = Robolectric.buildActivity(StartupActivity.class).setup().get();
        idle();
        // The most recent dialog at this point is the consent dialog shown by the startup screen.
        Dialog consent = ShadowDialog.getLatestDialog();
        save("consent", startup, consent);
        click(consent.findViewById(R.id.btn_confirm));
        // Three seconds of looper time let the navigation that follows the tap run before the
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        Intent next = shadowOf(startup).getNextStartedActivity();
        // The startup screen may go to onboarding or straight on; only the onboarding path has
        // pages to walk, and it ends with the intent to Home.
        if (next.getComponent().getClassName().equals(OnboardingActivity.class.getName())) {
            Activity onboarding = Robolectric.buildActivity(OnboardingActivity.class, next).setup().get();
            View button = onboarding.findViewById(R.id.btn_next);
            // Saves each of four pages before tapping next; the fourth tap is expected to leave
            // onboarding.
            for (int page = 1; page <= 4; page++) {
                idle();
                save("onboarding-" + page, onboarding, null);
                click(button);
            }
            idle();
            next = shadowOf(onboarding).getNextStartedActivity();
        }
        Activity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        idle();
        save("home", home, null);

        // a non-VIP user is sent on to the paywall by Home
        Intent paywall = shadowOf(home).getNextStartedActivity();
        // Null when Home started nothing, in which case the tour ends after the Home screen.
        if (paywall != null) {
            try {
                // Loads whatever activity the intent names; asSubclass throws ClassCastException
                // if it is not an Activity.
                Class<? extends Activity> type =
                        Class.forName(paywall.getComponent().getClassName()).asSubclass(Activity.class);
                Activity screen = Robolectric.buildActivity(type, paywall).setup().get();
                // the plans come from the stand-in server on a background thread
                for (int i = 0; i < 10; i++) {
                    Thread.sleep(200);
                    idle();
                }
                save("paywall", screen, null);
            } catch (Throwable e) {
                System.out.println("paywall not shown: " + e);
            }
        }
    }

    private static void idle() {
        // Advances the main looper clock by half a second, running whatever is posted in that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Draws the activity's window, and a dialog's window centred over it, into one PNG. */
    private void save(String name, Activity activity, Dialog dialog) throws IOException {
        View decor = activity.getWindow().getDecorView();
        // An activity that has not been laid out reports 0; the display size is then used instead,
        // 720×1280 px for 360×640 dp at xhdpi's 2× density.
        int width = decor.getWidth() > 0 ? decor.getWidth() : activity.getResources().getDisplayMetrics().widthPixels;
        int height = decor.getHeight() > 0 ? decor.getHeight() : activity.getResources().getDisplayMetrics().heightPixels;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Fills the canvas white so any transparent area is saved as white rather than
        // transparent.
        canvas.drawColor(Color.WHITE);
        // Sizes the window only if layout has not already done so.
        layOut(decor, width, height);
        decor.draw(canvas);
        if (dialog != null) {
            // 0x99 alpha dims the drawn activity with roughly 60% black behind the dialog.
            canvas.drawColor(0x99000000);
            // a floating window: measured here at 85% of the screen width (its wrap_content
            // content has no width of its own)
            View top = dialog.getWindow().getDecorView();
            // With a 720 px screen the dialog is measured at exactly 612 px wide and at most 1280
            // px high.
            top.measure(View.MeasureSpec.makeMeasureSpec(width * 85 / 100, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
            top.layout(0, 0, top.getMeasuredWidth(), top.getMeasuredHeight());
            canvas.save();
            // Centres the dialog: for a width of 612 on 720 the left offset is (720 − 612) / 2 =
            // 54 px.
            canvas.translate((width - top.getWidth()) / 2f, (height - top.getHeight()) / 2f);
            top.draw(canvas);
            // Restores the canvas to undo the translation applied for the dialog.
            canvas.restore();
        }
        File file = new File(dir, String.format("%02d-%s.png", ++shot, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file.getAbsolutePath());
    }

    private static void layOut(View view, int width, int height) {
        // A view that already has a size keeps the layout it was given.
        if (view.getWidth() > 0 && view.getHeight() > 0) return;
        // AT_MOST lets wrap_content views take less than the full screen.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }
}
