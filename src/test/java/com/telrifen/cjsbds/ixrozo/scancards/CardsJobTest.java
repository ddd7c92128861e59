package com.telrifen.cjsbds.ixrozo.scancards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.hjq.toast.Toaster;
import com.ixrozo.pay.base.PayLocalConfig;
import com.talmevan.kitcommon.manager.KitCommManager;
import com.telrifen.cjsbds.MyApp;
import com.telrifen.cjsbds.ixrozo.scranner.preview.widget.CameraCardConst;

import org.junit.Before;
import sp.BaseSharedPrefs;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;


/** Cards (type 4): the two sides of an ID card, taken by the camera, are loaded and laid side by side on one A4 page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CardsJobTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        KitCommManager.setApplication(app);
        KitCommManager.INSTANCE.context(app);
        Toaster.init(app);
        PayLocalConfig.INSTANCE.setPrefs(null);
        PayLocalConfig.INSTANCE.setApplication(app);
        BaseSharedPrefs.appContext = app;
        ScanDataManager.INSTANCE.reset();
    }

    @Test
    public void twoSidesLieOnOnePage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the ID card, two cards side by side on a page
        ScanDataManager.INSTANCE.setCurrentCard(CameraCardConst.INSTANCE.getCards().get(0));
        ScanDataManager.INSTANCE.setCurrentIndex(2);
        String front = side(app, "front.jpg", Color.rgb(200, 220, 255)).getPath();
        String back = side(app, "back.jpg", Color.rgb(255, 230, 200)).getPath();
        ScanDataManager.INSTANCE.getPreviewDatas().add(new CardCropData(front, front, true, null, null, null, null, null, null, 0, false));
        ScanDataManager.INSTANCE.getPreviewDatas().add(new CardCropData(back, back, true, null, null, null, null, null, null, 0, false));

        CardsActivity activity = Robolectric.buildActivity(CardsActivity.class, new Intent(app, CardsActivity.class)).setup().get();
        CardsActivityView view = (CardsActivityView) activity.getActivityView();
        assertTrue("cards loaded", waitFor(20_000, () -> view.isAdapterReady()
                && view.getMViewBinding().rootConstraint.getAdapter() != null));
        assertEquals(2, view.getMAdapter().getCards().size());
        assertNotNull(view.getMAdapter().getCards().get(0).getOriginBitmap());
        assertEquals("both sides on one page", 1, view.getMAdapter().getItemCount());
        assertTrue(view.getMViewBinding().tvFileName.getText().toString().startsWith(ScanDataManager.INSTANCE.getCurrentCard().getName()));

    }

    /** One side of a card: a coloured area with a name line (needs native graphics). */
    private static File side(Application app, String name, int colour) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(856, 540, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(colour);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(48f);
        canvas.drawText("NAME  ZHANG SAN", 60f, 120f, paint);
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    private static boolean waitFor(long millis, BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return done.getAsBoolean();
    }
}
