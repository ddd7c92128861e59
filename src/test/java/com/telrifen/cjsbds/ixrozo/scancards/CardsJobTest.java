/*
 * Drives the cards screen end to end under Robolectric. openCards fills the shared ScanDataManager
 * with printed card pictures, opens CardsActivity and waits for its pages to load. Each test then
 * works the screen's controls and checks the adapter, the stored records or the exported files.
 * The layout index set on ScanDataManager decides how many cards share a page, so it must be set
 * before openCards. PDF export runs through ShadowPdfDocument, and the first test searches that
 * class's text output.
 */
package com.telrifen.cjsbds.ixrozo.scancards;

import static com.telrifen.cjsbds.StartTestSupport.click;
import static com.telrifen.cjsbds.ixrozo.scan.ScanJobSupport.waitFor;
import static com.telrifen.cjsbds.ixrozo.scan.ScanJobSupport.blocking;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.pdf.PdfDocument;
import android.view.View;
import android.widget.FrameLayout;

import com.telrifen.cjsbds.MyApp;
import com.telrifen.cjsbds.R;
import com.telrifen.cjsbds.ixrozo.scan.ScanJobSupport;
import com.telrifen.cjsbds.ixrozo.scan.ShadowPdfDocument;
import com.telrifen.cjsbds.ixrozo.scancards.adapter.CardsAdapter;
import com.telrifen.cjsbds.ixrozo.scranner.preview.widget.CameraCardConst;
import com.telrifen.cjsbds.ixrozo.widget.ScannerWaterMarkerConfig;
import com.telrifen.cjsbds.repository.db.DbManager;
import com.telrifen.cjsbds.repository.db.entity.DataContentEntity;
import com.telrifen.cjsbds.repository.db.entity.ScanDataEntity;

import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFClientAnchor;
import org.apache.poi.xssf.usermodel.XSSFPicture;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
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
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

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
        ScanJobSupport.setUpApp(app, false);
        // openCards adds to this singleton's preview list and sets its current card, and the tests
        // count cards, so it is reset before each test.
        ScanDataManager.INSTANCE.reset();
    }

    @Test
    public void twoSidesLieOnOnePageExportedWithWatermarkAsPdf() throws Exception {
        // the camera hands two ID-card sides (two cards side by side on a page) to the cards screen
        ScanDataManager.INSTANCE.setCurrentIndex(2);
        CardsActivityView view = openCards("NAME  ZHANG SAN", "front.jpg", "back.jpg");
        assertEquals(2, view.getMAdapter().getCards().size());
        assertNotNull(view.getMAdapter().getCards().get(0).getOriginBitmap());
        // getItemCount counts pages, not cards: two cards side by side make one page.
        assertEquals("both sides on one page", 1, view.getMAdapter().getItemCount());
        // The shown file name starts with the name of the current card that openCards set.
        assertTrue(view.getMViewBinding().tvFileName.getText().toString().startsWith(ScanDataManager.INSTANCE.getCurrentCard().getName()));

        // Add watermark opens the watermark dialog; its confirm switches the watermark on
        click(view.getMViewBinding().llAddWaterMark);
        assertTrue(view.getEditWatermarkDialog().isShowing());
        ScannerWaterMarkerConfig config = new ScannerWaterMarkerConfig(Color.BLACK, 40f, 45f, new ArrayList<>(Collections.singletonList("COPY")));
        // Calls the dialog's confirm callback directly with the config instead of working the
        // dialog's own controls.
        view.getEditWatermarkDialog().getOnConfirm().invoke(config);
        CardsViewModel model = view.getViewModel();
        assertTrue(model.getUseWaterMark());
        // Turning the watermark on also puts the adapter into edit mode.
        assertTrue(view.getMAdapter().isEditMode());

        click(view.getMViewBinding().tvExport);
        View pdf = view.getMExportPopWindow().getContentView().findViewById(R.id.tvExportPDF);
        click(pdf);
        // The export counts as done once the screen has stopped; waitFor polls for up to 60
        // seconds.
        assertTrue("export finished", waitFor(60_000, view::isStopped));

        // Records are keyed by layout index plus 10 for the watermarked variant, so layout 2 with
        // a watermark is key 12.
        ScanDataEntity saved = model.getEntityByKey().get(12);   // the watermarked two-column layout's record (2 + 10)
        // blocking turns the DAO's callback call into a direct result, so the check reads what the
        // database holds rather than the in-memory entity.
        ScanDataEntity stored = blocking(c -> DbManager.INSTANCE.getScanDataDao().getById(saved.getId(), c));
        assertEquals(4, stored.getType());
        List<DataContentEntity> pages = blocking(c -> DbManager.INSTANCE.getDataContentDao().getByParentId(saved.getId(), c));
        assertEquals("one A4 page", 1, pages.size());
        // The document is rebuilt from the model; under the shadow, its writeTo output is plain
        // PDF text with embedded JPEG data.
        PdfDocument document = blocking(c -> model.getPdfDocument(view.getActivity(), c));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        document.writeTo(out);
        // ISO-8859-1 keeps each byte as one char, so the JPEG bytes cannot break the text searches
        // below.
        String text = new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
        // Splitting with limit -1 keeps a trailing empty piece, so the piece count minus one is
        // exactly the number of page objects; the page tree's "/Type /Pages" does not match.
        assertEquals(1, text.split("/Type /Page /Parent", -1).length - 1);
        // The shadow writes each page's bitmap size as its MediaBox, so this checks that the page
        // was made 2480 by 3507 pixels.
        assertTrue(text.contains("/MediaBox [0 0 2480 3507]"));

        // renaming after the watermarked export renames that record
        click(view.getMViewBinding().tvFileName);
        view.getRenameDialog().getBinding().editText.setText("My ID card");
        // In this dialog, tvNegative is the button that applies the typed name.
        click(view.getRenameDialog().getBinding().tvNegative);
        // Renaming finishes asynchronously, so the test polls the shown file name for up to 10
        // seconds.
        assertTrue(waitFor(10_000, () -> "My ID card".equals(view.getFileName())));
        ScanDataEntity renamed = blocking(c -> DbManager.INSTANCE.getScanDataDao().getById(saved.getId(), c));
        // The record keeps its name in topic, and the rename reaches the same saved id.
        assertEquals("record renamed", "My ID card", renamed.getTopic());
    }

    @Test
    public void cropDoneKeepsTheShownPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric reports permissions as denied until they are granted on the application
        // shadow.
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        CardsActivityView view = openCards("CARD", "a.jpg", "b.jpg");
        // Passing false switches pages without scrolling; idling the main looper runs the posted
        // work before the crop opens.
        view.getMViewBinding().rootConstraint.setCurrentItem(1, false);
        ShadowLooper.idleMainLooper();

        // crop opens at the second card; Done hands the cards back
        click(view.getMViewBinding().llClipImg);
        // Robolectric only records the started intent, so the crop screen is built from it by
        // hand.
        Intent crop = shadowOf(view.getActivity()).getNextStartedActivity();
        CardCropActivity cropActivity = Robolectric.buildActivity(CardCropActivity.class, crop).setup().get();
        ShadowLooper.idleMainLooper();
        click(cropActivity.findViewById(R.id.tvDone));
        // Idling runs the work posted by Done before the shown page is read.
        ShadowLooper.idleMainLooper();
        // The page number view and the pager both report index 1, the second page.
        assertEquals("the second page stays shown", 1, view.getMViewBinding().pageNumberView.getCurrent());
        assertEquals(1, view.getMViewBinding().rootConstraint.getCurrentItem());
    }

    @Test
    public void layoutPopupPutsThreeCardsOnOnePage() throws Exception {
        CardsActivityView view = openCards("CARD", "a.jpg", "b.jpg", "c.jpg");
        // There are three pages: before a layout is chosen, each card gets its own page.
        assertEquals(3, view.getMAdapter().getItemCount());

        click(view.getMViewBinding().llLayout);
        assertTrue(view.getMCardLayoutPopWindow().getValue().isShowing());
        // ll_two sets layout index 3, which puts all three cards in one row on one page.
        click(view.getMCardLayoutPopWindow().getValue().getContentView().findViewById(R.id.ll_two));
        assertEquals(3, ScanDataManager.INSTANCE.getCurrentIndex());
        assertEquals("three cards in a row", 1, view.getMAdapter().getItemCount());
    }

    @Test
    public void aReusedRowShowsNoCardPastTheLastOne() throws Exception {
        // two cards a page, one above the other; with three cards the last page holds one
        ScanDataManager.INSTANCE.setCurrentIndex(1);
        CardsActivityView view = openCards("CARD", "a.jpg", "b.jpg", "c.jpg");
        CardsAdapter adapter = view.getMAdapter();
        // Three cards at two a page make two pages, and the last page holds one card.
        assertEquals(2, adapter.getItemCount());

        // one row holder shows the first page, then is reused for the last one, as on paging
        FrameLayout screen = view.getActivity().findViewById(android.R.id.content);
        // View type 1 gives the two-row holder; it is built directly so that one holder can be
        // bound twice.
        CardsAdapter.CardsTwoRowViewHolder row = (CardsAdapter.CardsTwoRowViewHolder) adapter.onCreateViewHolder(screen, 1);
        // Attached with a fixed size so the holder has a parent and room when it is bound.
        screen.addView(row.itemView, new FrameLayout.LayoutParams(1080, 1500));
        adapter.onBindViewHolder(row, 0);
        ShadowLooper.idleMainLooper();
        assertEquals("the first page shows its second card", View.VISIBLE, row.getBinding().ivCard2.getVisibility());
        // Rebinds the same holder to the last page, as RecyclerView does on reuse; that page has
        // no second card.
        adapter.onBindViewHolder(row, 1);
        ShadowLooper.idleMainLooper();
        // INVISIBLE, not GONE: the slot keeps its space but shows nothing left over from the first
        // page.
        assertEquals("the empty slot shows no card", View.INVISIBLE, row.getBinding().ivCard2.getVisibility());
    }

    @Test
    public void excelExportEndsThePictureInItsLastCell() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CardsActivityView view = openCards("CARD", "a.jpg");
        click(view.getMViewBinding().tvExport);
        click(view.getMExportPopWindow().getContentView().findViewById(R.id.tvExportExcel));
        File downloads = ScanJobSupport.downloads(app);
        // listFiles returns null while the folder is missing, so this waits for the folder to
        // exist and for the loading dialog to close.
        assertTrue("exported", waitFor(60_000, () -> !view.getLoadingDialog().isShowing()
                && downloads.listFiles((d, name) -> name.endsWith(".xlsx")) != null));
        File[] sheets = downloads.listFiles((d, name) -> name.endsWith(".xlsx"));
        // There must be exactly one sheet file, so sheets[0] is the export.
        assertEquals(1, sheets.length);
        try (XSSFWorkbook workbook = new XSSFWorkbook(new FileInputStream(sheets[0]))) {
            XSSFSheet sheet = workbook.getSheetAt(0);
            // The first drawing shape is the exported picture.
            XSSFPicture picture = (XSSFPicture) sheet.getDrawingPatriarch().getShapes().get(0);
            assertEquals(Workbook.PICTURE_TYPE_PNG, picture.getPictureData().getPictureType());
            byte[] png = picture.getPictureData().getData();
            BitmapFactory.Options size = new BitmapFactory.Options();
            size.inJustDecodeBounds = true;
            // inJustDecodeBounds fills outWidth and outHeight without decoding the pixels.
            BitmapFactory.decodeByteArray(png, 0, png.length, size);
            // a column is 64 px and a row the default row height, both times the density
            float density = app.getResources().getDisplayMetrics().density;
            XSSFClientAnchor anchor = picture.getClientAnchor();
            // The expected last column is the width divided by 64 px times density, truncated: a
            // 640 px picture at density 1 ends in column 10.
            assertEquals("last column", (int) (size.outWidth / (64.0 * density)), anchor.getCol2());
            // Rows use the sheet's default row height in points times density, truncated the same
            // way.
            assertEquals("last row", (int) (size.outHeight / (sheet.getDefaultRowHeightInPoints() * density)), anchor.getRow2());
        }
    }

    /** The camera hands these card pictures (each printed with text) to the cards screen, which loads them. */
    private static CardsActivityView openCards(String text, String... names) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The first entry of CameraCardConst's list becomes the current card, whose name the
        // screen shows.
        ScanDataManager.INSTANCE.setCurrentCard(CameraCardConst.INSTANCE.getCards().get(0));
        for (String name : names) {
            // Each name becomes a picture file printed with the text, and its path is given for
            // both path arguments.
            String path = ScanJobSupport.page(app, name, text).getPath();
            ScanDataManager.INSTANCE.getPreviewDatas().add(new CardCropData(path, path, true, null, null, null, null, null, null, 0, false));
        }
        // setup runs create, start and resume on the screen.
        CardsActivity activity = Robolectric.buildActivity(CardsActivity.class, new Intent(app, CardsActivity.class)).setup().get();
        CardsActivityView view = (CardsActivityView) activity.getActivityView();
        // Cards load asynchronously; the view counts as ready once its adapter is ready and the
        // pager has an adapter, waited for up to 20 seconds.
        assertTrue("cards loaded", waitFor(20_000, () -> view.isAdapterReady()
                && view.getMViewBinding().rootConstraint.getAdapter() != null));
        return view;
    }
}
