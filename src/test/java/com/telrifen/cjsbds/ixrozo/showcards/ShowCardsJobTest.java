/*
 * Saves two drawn card sides through the cards view model, then opens the saved record in the card
 * viewer the way the documents tab does, exports it as a PDF and renames it. The ScanDataManager
 * singleton carries the current card, index and preview list that insertDb reads. It is reset
 * before and after each test. The PDF bytes are checked for two page objects and an A4 media box,
 * and the rename is checked both on the title and in the stored row.
 */
package com.telrifen.cjsbds.ixrozo.showcards;

import static com.telrifen.cjsbds.StartTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.telrifen.cjsbds.ixrozo.scan.ScanJobSupport;
import com.telrifen.cjsbds.MyApp;
import com.telrifen.cjsbds.ixrozo.dialog.RenameDialog;
import com.telrifen.cjsbds.ixrozo.scan.ShadowPdfDocument;
import com.telrifen.cjsbds.ixrozo.scancards.CardCropData;
import com.telrifen.cjsbds.ixrozo.scancards.CardsViewModel;
import com.telrifen.cjsbds.ixrozo.scancards.ScanDataManager;
import com.telrifen.cjsbds.ixrozo.scranner.preview.widget.CameraCardConst;
import com.telrifen.cjsbds.repository.db.DbManager;
import com.telrifen.cjsbds.repository.db.entity.ScanDataEntity;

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

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Saved cards: a type 4 record (two ID-card pages, kept by the cards screen's save) opened from the
 * documents tab shows its pages; Export -> PDF writes a two-page A4 PDF to Downloads, and the file
 * name can be renamed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class, shadows = ShadowPdfDocument.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowCardsJobTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        ScanJobSupport.setUpApp(app, false);
        // Empties the singleton's card state so the preview list below holds only this test's two
        // sides.
        ScanDataManager.INSTANCE.reset();
    }

    @After
    public void tearDown() {
        // Leaves no previews or current card behind for the next test.
        ScanDataManager.INSTANCE.reset();
    }

    @Test
    public void savedCardsExportAsPdfAndRename() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the cards screen's save: one card a page (layout 0), two sides -> a type 4 record of two pages
        ScanDataManager.INSTANCE.setCurrentCard(CameraCardConst.INSTANCE.getCards().get(0));
        ScanDataManager.INSTANCE.setCurrentIndex(0);
        // Side 0 is light blue with FRONT, and side 1 is peach with BACK.
        for (int i = 0; i < 2; i++) {
            Bitmap side = side(i == 0 ? Color.rgb(200, 220, 255) : Color.rgb(255, 230, 200), i == 0 ? "FRONT" : "BACK");
            // Each side carries its own file names, side0.jpg and side1.jpg, along with the drawn
            // bitmap.
            CardCropData card = new CardCropData("side" + i + ".jpg", "side" + i + ".jpg", false, side, null, null, null, null, null, 0, false);
            ScanDataManager.INSTANCE.getPreviewDatas().add(card);
        }
        ScanJobSupport.page(app, "warm.jpg");   // its one decode sets Robolectric's native decoders up first
        CardsViewModel cards = new CardsViewModel();
        // blocking runs the suspend call with continuation c and waits for the stored record.
        ScanDataEntity saved = ScanJobSupport.blocking(c -> cards.insertDb(app, "ID card", c));
        assertEquals(4, saved.getType());

        // the documents tab opens a type 4 record this way
        android.app.Activity documents = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        ShowCardsActivity.start(documents, saved.getId(), 4);
        Intent intent = shadowOf(documents).getNextStartedActivity();
        ShowCardsActivity activity = Robolectric.buildActivity(ShowCardsActivity.class, intent).setup().get();
        ShowCardsActivityView view = (ShowCardsActivityView) activity.getActivityView();
        // Waits up to 20 s for both pages to load into the adapter.
        assertTrue("pages shown", ScanJobSupport.waitFor(20_000, () -> view.getAdapter().getItemCount() == 2));
        assertEquals("ID card", view.getMViewBinding().tvTitle.getText().toString());

        // Export -> PDF
        click(view.getMViewBinding().tvExport);
        assertEquals(View.VISIBLE, view.getMViewBinding().llExportPage.getVisibility());
        click(view.getMViewBinding().tvExportPDF);
        // The file is named after the record's topic, so "ID card" becomes Downloads/ID card.pdf
        // under the cache directory.
        File pdfFile = new File(new File(app.getCacheDir(), "Downloads"), "ID card.pdf");
        // Waits for the loading dialog to close as well, since a non-empty file may still be being
        // written.
        assertTrue("pdf written", ScanJobSupport.waitFor(60_000, () -> pdfFile.length() > 0 && !view.getLoadingDialog().isShowing()));
        // ISO-8859-1 maps each byte to one char, so the PDF's binary parts do not break the text
        // search.
        String pdf = new String(Files.readAllBytes(pdfFile.toPath()), StandardCharsets.ISO_8859_1);
        // A limit of -1 keeps trailing empty pieces, so pieces minus one always equals the number
        // of matches: two pages give three pieces.
        assertEquals(2, pdf.split("/Type /Page /Parent", -1).length - 1);
        // A4 at 300 dpi is 2480 by 3507 points in the media box: 8.27 in × 300 and 11.69 in × 300.
        assertTrue(pdf.contains("/MediaBox [0 0 2480 3507]"));

        // rename: the file name opens the dialog; its confirm button keeps the new name
        click(view.getMViewBinding().llFileName);
        // The dialog is shown through posted work, so the looper is idled before it is checked.
        ShadowLooper.idleMainLooper();
        RenameDialog rename = view.getRenameDialog().getValue();
        assertTrue(rename.isShowing());
        rename.getBinding().editText.setText("Passport copy");
        click(rename.getBinding().tvNegative);
        assertTrue("renamed", ScanJobSupport.waitFor(10_000, () -> "Passport copy".equals(view.getMViewBinding().tvTitle.getText().toString())));
        // Reads the row back through the DAO to prove the new name was stored and is not only
        // shown.
        ScanDataEntity stored = ScanJobSupport.blocking(c -> DbManager.INSTANCE.getScanDataDao().getById(saved.getId(), c));
        assertEquals("Passport copy", stored.getTopic());
    }

    /** One side of a card: a coloured area with a word on it (needs native graphics). */
    private static Bitmap side(int colour, String word) {
        // Uses ARGB_8888 so the fill colour and anti-aliased text are drawn at full colour depth.
        Bitmap bitmap = Bitmap.createBitmap(856, 540, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(colour);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(64f);
        // 140 is the text's baseline, so the 64 px glyphs sit fully inside the top-left of the
        // side.
        canvas.drawText(word, 60f, 140f, paint);
        return bitmap;
    }

}
