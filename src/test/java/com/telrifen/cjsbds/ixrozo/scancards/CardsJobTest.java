package com.telrifen.cjsbds.ixrozo.scancards;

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
import android.graphics.pdf.PdfDocument;
import android.view.View;

import com.hjq.toast.Toaster;
import com.talmevan.kitcommon.manager.KitCommManager;
import com.telrifen.cjsbds.MyApp;
import com.telrifen.cjsbds.R;
import com.telrifen.cjsbds.ixrozo.scan.ShadowPdfDocument;
import com.telrifen.cjsbds.ixrozo.scranner.preview.widget.CameraCardConst;
import com.telrifen.cjsbds.ixrozo.widget.ScannerWaterMarkerConfig;
import com.telrifen.cjsbds.repository.db.DbManager;
import com.telrifen.cjsbds.repository.db.entity.DataContentEntity;
import com.telrifen.cjsbds.repository.db.entity.ScanDataEntity;
import com.telrifen.cjsbds.testsupport.PayStateReset;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * Cards (type 4): the two sides of an ID card, taken by the camera, are loaded and laid side by side on one A4 page;
 * with a watermark switched on, Export -> PDF keeps the page as a type 4 record and gives a one-page A4 PDF. (android.graphics.pdf has no native
 * part under Robolectric: ShadowPdfDocument draws its pages on bitmaps.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class, shadows = ShadowPdfDocument.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CardsJobTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        KitCommManager.setApplication(app);
        KitCommManager.INSTANCE.context(app);
        Toaster.init(app);
        PayStateReset.freshPayState(app, false);
        ScanDataManager.INSTANCE.reset();
    }

    @Test
    public void twoSidesLieOnOnePage() throws Exception {
        CardsActivityView view = openCards();
        assertEquals(2, view.getMAdapter().getCards().size());
        assertNotNull(view.getMAdapter().getCards().get(0).getOriginBitmap());
        assertEquals("both sides on one page", 1, view.getMAdapter().getItemCount());
        assertTrue(view.getMViewBinding().tvFileName.getText().toString().startsWith(ScanDataManager.INSTANCE.getCurrentCard().getName()));
    }

    @Test
    public void watermarkedPageIsExportedAsPdf() throws Exception {
        CardsActivityView view = openCards();
        // the watermark dialog's confirm switches the watermark on
        ScannerWaterMarkerConfig config = new ScannerWaterMarkerConfig(Color.BLACK, 40f, 45f, new ArrayList<>(Collections.singletonList("COPY")));
        view.getEditWatermarkDialog().getOnConfirm().invoke(config);
        CardsViewModel model = view.getViewModel();
        assertTrue(model.getUseWaterMark());
        assertTrue(view.getMAdapter().isEditMode());

        view.getMViewBinding().tvExport.performClick();
        View pdf = view.getMExportPopWindow().getContentView().findViewById(R.id.tvExportPDF);
        pdf.performClick();
        assertTrue("export finished", waitFor(60_000, view::isStopped));

        ScanDataEntity saved = model.getEntityByKey().get(12);   // the watermarked two-column layout's record (2 + 10)
        ScanDataEntity stored = blocking(c -> DbManager.INSTANCE.getScanDataDao().getById(saved.getId(), c));
        assertEquals(4, stored.getType());
        List<DataContentEntity> pages = blocking(c -> DbManager.INSTANCE.getDataContentDao().getByParentId(saved.getId(), c));
        assertEquals("one A4 page", 1, pages.size());
        PdfDocument document = blocking(c -> model.getPdfDocument(view.getActivity(), c));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        document.writeTo(out);
        String text = new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
        assertEquals(1, text.split("/Type /Page /Parent", -1).length - 1);
        assertTrue(text.contains("/MediaBox [0 0 2480 3507]"));
    }

    /** The camera hands two ID-card sides (two cards side by side on a page) to the cards screen. */
    private CardsActivityView openCards() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ScanDataManager.INSTANCE.setCurrentCard(CameraCardConst.INSTANCE.getCards().get(0));
        ScanDataManager.INSTANCE.setCurrentIndex(2);
        String front = side(app, "front.jpg", Color.rgb(200, 220, 255)).getPath();
        String back = side(app, "back.jpg", Color.rgb(255, 230, 200)).getPath();
        // Robolectric's native graphics runs its one-time decoder set-up lazily; the cards screen decodes both
        // sides at once on two IO threads, and that set-up entered from two threads at once can lock up or
        // abort the JVM. One decode here, on the test thread, does the set-up first.
        assertNotNull(BitmapFactory.decodeFile(front));
        ScanDataManager.INSTANCE.getPreviewDatas().add(new CardCropData(front, front, true, null, null, null, null, null, null, 0, false));
        ScanDataManager.INSTANCE.getPreviewDatas().add(new CardCropData(back, back, true, null, null, null, null, null, null, 0, false));

        CardsActivity activity = Robolectric.buildActivity(CardsActivity.class, new Intent(app, CardsActivity.class)).setup().get();
        CardsActivityView view = (CardsActivityView) activity.getActivityView();
        assertTrue("cards loaded", waitFor(20_000, () -> view.isAdapterReady()
                && view.getMViewBinding().rootConstraint.getAdapter() != null));
        return view;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <T> T blocking(kotlin.jvm.functions.Function1<kotlin.coroutines.Continuation, Object> call) throws InterruptedException {
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> call.invoke(cont));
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
