package com.telrifen.cjsbds.ixrozo.retouch.erase.photo.clonestamp;

import static com.telrifen.cjsbds.StartTestSupport.click;
import static com.telrifen.cjsbds.ixrozo.scan.ScanJobSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.telrifen.cjsbds.R;
import com.telrifen.cjsbds.ixrozo.dialog.RenameDialog;
import com.telrifen.cjsbds.ixrozo.retouch.photo.image.GroundImage;
import com.telrifen.cjsbds.ixrozo.retouch.photo.image.MyPoint;
import com.telrifen.cjsbds.ixrozo.retouch.photo.image.ScreenControl;
import com.telrifen.cjsbds.ixrozo.retouch.photo.layout.LayoutController;
import com.telrifen.cjsbds.testsupport.PayStateReset;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import stubs.server.StandInServer;

/**
 * AI erase from an example picture (a red disk on blue): a stroke over the disk marks it (undo takes
 * it back, redo paints it again), the mask goes to the erase service, the answer replaces the picture
 * and is saved to the gallery; with an empty mask (nothing painted) the screen says erasing is
 * unavailable, and with the server unreachable that processing failed with an error. The picture's
 * name changes on the rename dialog's confirm and stays on its cancel.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AiEraseTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // The server is started with the absolute working directory; each test gets a fresh
        // instance, and the unreachable-server test stops it early to force the error path.
        server = StandInServer.start(Paths.get("").toAbsolutePath(), 443, 80);
        PayStateReset.freshPayState(RuntimeEnvironment.getApplication(), false);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aMarkedDiskIsErasedAndSaved() throws Exception {
        RetouchActivity activity = start();
        LayoutController controller = controller(activity);
        ScreenControl sc = controller.screenControl;
        GroundImage ground = sc.groundImage;
        // An immutable ARGB_8888 copy keeps the untouched picture, because ground.bitmap changes
        // once the erase answer arrives; the copy is used both to find the disk and to compare
        // against.
        Bitmap before = ground.bitmap.copy(Bitmap.Config.ARGB_8888, false);
        int cx = before.getWidth() / 2;
        int cy = before.getHeight() / 2;
        // Precondition: the picture's centre lies inside the red disk (red channel above 180), so
        // the later drop below 150 shows a real change.
        assertTrue(Color.red(before.getPixel(cx, cy)) > 180);

        // one zigzag stroke over the whole disk, in screen coordinates of the ground image
        stroke(ground, before);
        // The brush view's buffer holds the mask; a non-zero count of sampled pixels with any
        // alpha means the gesture reached it.
        assertTrue(countMarked(sc.brushView.getBufferBitmap()) > 0);
        // undo takes the stroke back, redo paints it again
        click(activity.findViewById(R.id.undoButton));
        assertEquals(0, countMarked(sc.brushView.getBufferBitmap()));
        click(activity.findViewById(R.id.redoButton));
        assertTrue(countMarked(sc.brushView.getBufferBitmap()) > 0);

        click(activity.findViewById(R.id.tvStart));
        // waitFor's result is not checked here; if the centre never loses its red within 30
        // seconds, the assertion below fails instead, and its message carries the latest toast to
        // show what the screen reported.
        waitFor(30_000, () -> Color.red(ground.bitmap.getPixel(cx, cy)) < 150);
        int after = ground.bitmap.getPixel(cx, cy);
        // the disk's centre now takes the blue of its surroundings
        assertTrue("toast: " + ShadowToast.getTextOfLatestToast(), Color.blue(after) > Color.red(after));

        click(activity.findViewById(R.id.saveButton));
        // The save is only observable through its toast, so the latest toast text is polled;
        // String.valueOf turns a missing toast into the text "null" instead of throwing.
        waitFor(30_000, () -> "Saved to the gallery".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("Saved to the gallery", String.valueOf(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anEmptyMaskShowsTheFailure() throws Exception {
        RetouchActivity activity = start();
        // Nothing is painted before start, so the mask is empty; the expected toast is the
        // processing_unavailable string, not the processing_error one.
        click(activity.findViewById(R.id.tvStart));
        String failed = activity.getString(R.string.processing_unavailable);
        waitFor(30_000, () -> failed.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(failed, String.valueOf(ShadowToast.getTextOfLatestToast()));
        // The failure must leave the start button enabled.
        assertTrue(activity.findViewById(R.id.tvStart).isEnabled());
    }

    @Test
    public void anUnreachableServerShowsTheError() throws Exception {
        RetouchActivity activity = start();
        GroundImage ground = controller(activity).screenControl.groundImage;
        Bitmap before = ground.bitmap.copy(Bitmap.Config.ARGB_8888, false);
        // The copy is taken before the stroke, so sameAs at the end shows that the failed request
        // left the picture untouched; stopping the server only after painting makes the request
        // the only failing step.
        stroke(ground, before);
        server.stop();
        click(activity.findViewById(R.id.tvStart));
        String error = activity.getString(R.string.processing_error);
        waitFor(30_000, () -> error.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(error, String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.findViewById(R.id.tvStart).isEnabled());
        assertTrue(ground.bitmap.sameAs(before));
    }

    @Test
    public void renameTakesTheNameOnConfirmOnly() throws Exception {
        RetouchActivity activity = start();
        TextView name = activity.findViewById(R.id.nameText);
        String given = name.getText().toString();

        click(name);
        // Clicking the name opens the rename dialog; the cast fails if the latest dialog is of
        // another type.
        RenameDialog rename = (RenameDialog) ShadowDialog.getLatestDialog();
        rename.getBinding().editText.setText("Beach");
        // Cancel must discard the typed name.
        click(button(rename, activity.getString(R.string.cancel)));
        assertEquals(given, name.getText().toString());

        click(name);
        // rename still refers to the dialog object fetched on the first click.
        rename.getBinding().editText.setText("Beach");
        click(button(rename, activity.getString(R.string.confirm)));
        assertEquals("Beach", name.getText().toString());
    }

    private static RetouchActivity start() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RetouchActivity.class)
                .putExtra("drawable_res_id", R.drawable.ic_eraserafter_1);
        // setup() takes the activity through create, start and resume to visible, with the example
        // drawable's id as its picture source.
        RetouchActivity activity = Robolectric.buildActivity(RetouchActivity.class, intent).setup().get();
        // The wait's answer is not checked; if set-up did not finish, the assertNotNull below or
        // the callers' field reads fail instead.
        waitFor(30_000, () -> controller(activity) != null && controller(activity).screenControl.effect != null);
        assertNotNull(controller(activity).screenControl.brushView);
        return activity;
    }

    /** The dialog's button that shows label. */
    private static TextView button(RenameDialog dialog, String label) {
        // The positive button is tried before the negative one; contentEquals compares the label
        // with the button text as a CharSequence, so styled text still matches, and an
        // AssertionError names a missing label.
        for (TextView b : new TextView[] {dialog.getBinding().tvPositive, dialog.getBinding().tvNegative}) {
            if (label.contentEquals(b.getText())) {
                return b;
            }
        }
        throw new AssertionError("no button " + label);
    }

    private static LayoutController controller(RetouchActivity activity) {
        // getLayoutController returns null while the controller is not yet made, which is what
        // start() polls for.
        return ((RetouchView) activity.activityView).getLayoutController();
    }

    /** Paints over the disk's bounds (its reddish pixels) and a margin, row by row, as one stroke. */
    private static void stroke(GroundImage ground, Bitmap picture) {
        // Builds the bounding box of sampled pixels whose red beats blue, checking every second
        // row and column. The starting values are inverted (min at the size, max at 0), so the
        // first match sets all four. With no reddish pixel the box stays inverted, and for a
        // picture taller than 40 pixels the row loop below does not run, leaving only the down and
        // up events.
        int minX = picture.getWidth(), minY = picture.getHeight(), maxX = 0, maxY = 0;
        for (int y = 0; y < picture.getHeight(); y += 2) {
            for (int x = 0; x < picture.getWidth(); x += 2) {
                int c = picture.getPixel(x, y);
                if (Color.red(c) > Color.blue(c)) {
                    minX = Math.min(minX, x);
                    maxX = Math.max(maxX, x);
                    minY = Math.min(minY, y);
                    maxY = Math.max(maxY, y);
                }
            }
        }
        View view = ground.imageView;
        // All events share the down time t; each later event comes 20 ms after the one before,
        // counted by n, so the view sees a steady gesture rather than simultaneous events.
        long t = SystemClock.uptimeMillis();
        int n = 0;
        // The gesture starts 20 pixels above and to the left of the box; points are given in
        // bitmap coordinates and mapped through ground.matrix before dispatch.
        MyPoint p = new MyPoint(minX - 20, minY - 20).transform(ground.matrix);
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
        boolean right = true;
        // Rows are 10 bitmap pixels apart, from 20 above the box to 20 below it, and each is
        // crossed in 11 evenly spaced points, alternating direction. Example: a box from x=100 to
        // x=300 gives a span of 240, so a rightward row visits 80, 104, and so on up to 320, and
        // the next row runs from 320 back down to 80.
        for (int y = minY - 20; y <= maxY + 20; y += 10, right = !right) {
            for (int i = 0; i <= 10; i++) {
                float x = right ? minX - 20 + (maxX - minX + 40) * i / 10f : maxX + 20 - (maxX - minX + 40) * i / 10f;
                p = new MyPoint(x, y).transform(ground.matrix);
                view.dispatchTouchEvent(MotionEvent.obtain(t, t + ++n * 20, MotionEvent.ACTION_MOVE, p.x, p.y, 0));
            }
        }
        // The up event lands on the last move's point, ending the single stroke.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + ++n * 20, MotionEvent.ACTION_UP, p.x, p.y, 0));
        // Idling the main looper lets work posted by the gesture run before the caller reads the
        // brush buffer.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /**
     * Counts sampled pixels (every second row and column, a quarter of the bitmap) with any alpha;
     * callers only compare the count with zero, so the sampling costs no accuracy.
     */
    private static int countMarked(Bitmap mask) {
        int n = 0;
        for (int y = 0; y < mask.getHeight(); y += 2) {
            for (int x = 0; x < mask.getWidth(); x += 2) {
                if (Color.alpha(mask.getPixel(x, y)) > 0) {
                    n++;
                }
            }
        }
        return n;
    }
}
