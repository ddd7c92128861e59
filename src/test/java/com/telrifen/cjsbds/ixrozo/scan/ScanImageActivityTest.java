package com.telrifen.cjsbds.ixrozo.scan;

import static com.telrifen.cjsbds.StartTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.telrifen.cjsbds.MyApp;
import com.telrifen.cjsbds.databinding.ActivityScanImageBinding;
import com.telrifen.cjsbds.ixrozo.config.AppConfig;
import com.telrifen.cjsbds.repository.db.DbManager;
import com.telrifen.cjsbds.repository.db.entity.ScanDataEntity;
import com.telrifen.cjsbds.testsupport.StandInServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The single-image scan screen started by its intent with a photo of a printed page on a dark table (type 2,
 * text): the page edges are found, "Recognise document" -> Word crops the page, reads its words (Baidu OCR
 * stand-in on tesseract) and keeps them as a document.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanImageActivityTest {
    @Rule
    public final StandInServerRule server = new StandInServerRule();

    @Test
    public void aPrintedPageIsRecognisedAndSaved() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ScanJobSupport.setUpApp(app);
        String photo = photoOfPage(new File(AppConfig.INSTANCE.getTempDirectory(), "page.jpg"));
        Intent intent = new Intent(app, ScanImageActivity.class).putExtra("img", photo).putExtra("type", 2);
        ScanImageActivityView view = (ScanImageActivityView)
                Robolectric.buildActivity(ScanImageActivity.class, intent).setup().get().getActivityView();
        // Ready means both that the picture was decoded into the original bitmap and that the
        // loading dialog shown while edges are found is gone.
        assertTrue("picture loaded, edges found", ScanJobSupport.waitFor(30_000, () ->
                view.getOriginalBitmap() != null && !view.getLoadingDialog().isShowing()));

        ActivityScanImageBinding binding = view.getMViewBinding();
        click(binding.tvScan);
        click(binding.tvExportWord);

        // A non-null scan record shows the job finished; the 90-second limit leaves room for the
        // recognition round trip.
        assertTrue("saved", ScanJobSupport.waitFor(90_000, () -> view.getScanData() != null));
        // The recognised image must be the cropped copy ending in _clip_tmp.jpeg, not the
        // uncropped page.jpg, which shows the detected edges were applied.
        assertTrue("the cropped page was read", view.getImagePath().endsWith("_clip_tmp.jpeg"));
        ScanDataEntity saved = view.getScanData();
        assertEquals(2, saved.getType());
        // Upper-casing makes the word check independent of the letter case the recognition
        // returns.
        String text = saved.getContent().toUpperCase();
        assertTrue(text, text.contains("HELLO") && text.contains("SCANNER"));
        // blocking runs the suspend DAO lookup to completion on the test thread; a non-null row
        // means the record was stored, not only held by the view.
        assertNotNull(ScanJobSupport.blocking(c -> DbManager.INSTANCE.getScanDataDao().getById(saved.getId(), c)));
    }

    /** A white page with two printed lines on a dark table, as the camera would take it. */
    private static String photoOfPage(File file) throws Exception {
        // The page is 1100 by 800 pixels (x 150 to 1250, y 100 to 900) inside a 1400 by 1000 dark
        // grey frame, so all four edges contrast with the table; the two 80-pixel lines sit on
        // baselines 350 and 550, well inside the page.
        Bitmap bitmap = Bitmap.createBitmap(1400, 1000, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.DKGRAY);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        canvas.drawRect(150, 100, 1250, 900, paint);
        paint.setColor(Color.BLACK);
        paint.setTextSize(80f);
        canvas.drawText("HELLO SCANNER", 250, 350, paint);
        canvas.drawText("PRINTED PAGE", 250, 550, paint);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        // one decode here first: see ScanJobSupport.page
        BitmapFactory.decodeFile(file.getPath());
        return file.getPath();
    }
}
