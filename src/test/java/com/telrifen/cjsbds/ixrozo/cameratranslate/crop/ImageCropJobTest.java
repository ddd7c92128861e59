/*
 * Runs the crop flow for a translated camera page under Robolectric. A helper from
 * CameraTranslateJobTest builds a result view whose first pending bean holds a two-line picture.
 * The Crop action starts ImageCropActivity, two touch drags move the frame's bottom corners, and
 * Done must give the bean a new local path holding a shorter picture. That picture's fresh OCR
 * text must keep only the first line. Cropping, saving and translation finish asynchronously, so
 * each step polls with a timeout, and the shared CameraTranslateResultDataManager singleton is
 * emptied afterwards.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate.crop;

import static com.telrifen.cjsbds.StartTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.telrifen.cjsbds.MyApp;
import com.telrifen.cjsbds.R;
import com.telrifen.cjsbds.ixrozo.bean.CameraTranslateResultBean;
import com.telrifen.cjsbds.ixrozo.cameratranslate.CameraTranslateResultDataManager;
import com.telrifen.cjsbds.ixrozo.cameratranslate.CameraTranslateJobTest;
import com.telrifen.cjsbds.ixrozo.cameratranslate.CameraTranslateResultFragmentView;
import com.telrifen.cjsbds.ixrozo.scan.ScanJobSupport;
import com.youdao.sdk.ydonlinetranslate.OCRTranslateResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import me.pqpo.smartcropperlib.view.CropImageView;

/**
 * Crop of a camera-translate page (a VIP user, so the page may be translated again): Crop on the result screen
 * opens the crop screen on the page; the bottom corners dragged above the second line and Done, the cropped
 * picture replaces the page and is translated again (only the first line is left).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageCropJobTest {

    @Before
    public void setUp() {
        ScanJobSupport.setUpApp(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // The data manager is a process-wide singleton reached through INSTANCE, so its four
        // collections outlive each test unless they are cleared here.
        CameraTranslateResultDataManager.INSTANCE.getResultList().clear();
        CameraTranslateResultDataManager.INSTANCE.getResultMap().clear();
        CameraTranslateResultDataManager.INSTANCE.getPendingBeans().clear();
        CameraTranslateResultDataManager.INSTANCE.getCachedBeans().clear();
    }

    @Test
    public void croppedPageReplacesThePageAndIsTranslatedAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CameraTranslateResultFragmentView view = CameraTranslateJobTest.translatedPage("crop.jpg", "GOOD MORNING", "FRESH BREAD");
        List<CameraTranslateResultBean> pages = CameraTranslateResultDataManager.INSTANCE.getPendingBeans();
        // The original path is kept because isTranslateSuccess is already true from the first
        // translation; only a changed path proves the page was replaced.
        String shot = pages.get(0).getLocalPath();
        // Confirms the second line was recognised before cropping, so its absence at the end can
        // only come from the crop.
        assertTrue(text(pages.get(0)).contains("BREAD"));

        // Crop -> the crop screen on the page
        click(view.getBinding().cropLayout);
        // Runs the click handling posted to the main looper so that the started activity is
        // recorded by the application shadow.
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ImageCropActivity.class.getName(), next.getComponent().getClassName());
        ImageCropActivity crop = Robolectric.buildActivity(ImageCropActivity.class, next).setup().get();
        // The crop view gets its picture and crop points asynchronously, and it has no usable
        // image matrix until it is laid out, so dragging waits for both points and a non-zero
        // width.
        assertTrue("page in the crop frame", ScanJobSupport.waitFor(20_000, () -> {
            CropImageView civ = crop.findViewById(R.id.cropImageView);
            return civ != null && civ.getCropPoints() != null && civ.getWidth() > 0;
        }));
        CropImageView civ = crop.findViewById(R.id.cropImageView);
        // the bottom corners (2 and 3) dragged up to y 280 of the 1400 x 1000 picture
        drag(civ, 1400, 1000, 1400, 280);
        drag(civ, 0, 1000, 0, 280);
        click(crop.findViewById(R.id.tvDone));
        assertTrue("crop screen closed", ScanJobSupport.waitFor(20_000, crop::isFinishing));

        // The 60 second wait covers writing the cropped file and the new translation; both
        // conditions are read from the same bean in the shared list.
        assertTrue("page replaced and translated again", ScanJobSupport.waitFor(60_000, () ->
                !pages.get(0).getLocalPath().equals(shot) && pages.get(0).isTranslateSuccess()));
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pages.get(0).getLocalPath(), size);
        // Only the bounds are decoded. A 280 px high crop must come out under 400 tall and still
        // over 1000 wide, which leaves room for any scaling on save.
        assertTrue("cropped picture: " + size.outWidth + "x" + size.outHeight, size.outHeight < 400 && size.outWidth > 1000);
        String text = text(pages.get(0));
        assertTrue(text, text.contains("MORNING") && !text.contains("BREAD"));
    }

    /**
     * Joins every OCR region's text, one per line, and upper-cases the result so the checks ignore
     * the case OCR returns; a page with no result yields an empty string.
     */
    private static String text(CameraTranslateResultBean page) {
        StringBuilder sb = new StringBuilder();
        OCRTranslateResult result = page.getResult();
        if (result != null) {
            for (OCRTranslateResult.Region region : result.getRegions()) {
                sb.append(region.getContext()).append('\n');
            }
        }
        return sb.toString().toUpperCase();
    }

    /** A finger drag on the crop frame from one picture point to another. */
    private static void drag(CropImageView civ, float fromX, float fromY, float toX, float toY) {
        float[] pts = {fromX, fromY, toX, toY};
        // Touch events are in view coordinates, so the picture points are mapped through the
        // view's image matrix in place (pts holds the start point, then the end point).
        civ.getImageMatrix().mapPoints(pts);
        long t = SystemClock.uptimeMillis();
        // One gesture shares a single down time, with the move at 50 ms and the up at 100 ms; the
        // press lands on the corner and the move carries it to the target.
        civ.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, pts[0], pts[1], 0));
        civ.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, pts[2], pts[3], 0));
        civ.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, pts[2], pts[3], 0));
    }
}
