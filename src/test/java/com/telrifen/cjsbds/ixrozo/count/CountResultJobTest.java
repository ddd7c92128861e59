/*
 * Checks the count result screen against a synthetic photo. A 600x400 JPEG with three dark discs
 * is written to the cache directory. A CameraCountResponse holding one box per disc is placed in
 * the CameraCountResultDataManager singleton, and CameraCountResultActivity is built without
 * extras. Its view model produces the annotated bitmap asynchronously behind a reference; the test
 * waits for it, then checks the shown total and that each disc was drawn over. tearDown clears the
 * singleton so no count data leaks into other tests.
 */
package com.telrifen.cjsbds.ixrozo.count;

import static com.telrifen.cjsbds.ixrozo.scan.ScanJobSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.TextView;

import com.telrifen.cjsbds.MyApp;
import com.telrifen.cjsbds.R;
import com.telrifen.cjsbds.ixrozo.scan.ScanJobSupport;
import com.telrifen.cjsbds.ixrozo.bean.CameraCountDataBean;
import com.telrifen.cjsbds.ixrozo.bean.CameraCountResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

/** Count result: each counted box gets a circle (with its number) on the picture, and the total is shown. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CountResultJobTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        ScanJobSupport.setUpApp(app, false);
    }

    @After
    public void tearDown() {
        CameraCountResultDataManager.INSTANCE.setCountData(null);
    }

    @Test
    public void threeBoxesGetThreeNumberedCircles() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // three dark coins on a light table
        Bitmap picture = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        canvas.drawColor(Color.rgb(230, 230, 230));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.DKGRAY);
        // Disc centres at x 100, 300 and 500 on y 200 with radius 60, so each disc spans x from
        // cx-60 to cx+60 and y from 140 to 260 without touching the others.
        int[] centres = {100, 300, 500};
        for (int cx : centres) {
            canvas.drawCircle(cx, 200, 60, paint);
        }
        File file = new File(app.getCacheDir(), "coins.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        CameraCountResponse response = new CameraCountResponse();
        response.setResultList(Arrays.asList(box(100), box(300), box(500)));
        // The activity is built without an intent, so this singleton is the only way the picture
        // path and boxes reach it.
        CameraCountResultDataManager.INSTANCE.setCountData(new CameraCountDataBean(file.getPath(), response));

        CameraCountResultActivity activity = Robolectric.buildActivity(CameraCountResultActivity.class).setup().get();
        CameraCountResultVM model = (CameraCountResultVM) activity.getViewModel();
        // Both the reference and the bitmap it holds must be set before the result is read.
        waitFor(20_000, () -> model.getTargetBitmapRef() != null && model.getTargetBitmapRef().get() != null);

        assertEquals("3", ((TextView) activity.findViewById(R.id.tvCount)).getText().toString());
        Bitmap drawn = model.getTargetBitmapRef().get();
        assertNotNull(drawn);
        // a circle is drawn over each coin's centre, so the grey coin colour is gone there
        for (int cx : centres) {
            // Here 8 px right of each centre is still inside the 60 px disc, so an untouched
            // picture would show the grey disc colour at this pixel; a difference shows a marker
            // was drawn over it.
            assertNotEquals(picture.getPixel(cx, 200), drawn.getPixel(cx + 8, 200));
        }
    }

    private static CameraCountResponse.Result box(int cx) {
        // The eight values follow the disc's bounding square, using x from cx-60 to cx+60 and y
        // from 140 to 260; for cx 100 that is x 40 to 160.
        return new CameraCountResponse.Result(cx - 60, cx + 60, cx + 60, cx - 60, 140, 140, 260, 260);
    }
}
