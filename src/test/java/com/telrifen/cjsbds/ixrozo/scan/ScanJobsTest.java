/*
 * Each test starts from setUpApp's shared state: a VIP pay state, an empty scan table list, no
 * saved scan data and the Downloads provider registered. The tests drive real screens built with
 * Robolectric. Most go through ScanJobSupport.openEditor, which draws the given pages, queues them
 * in ScanTextTableManager's table list and opens ScanMultiImagesActivity once their bitmaps and
 * edges are ready; export() adds the scan click and the pick from the export pop-up. Waits poll
 * the main looper, started activities are read from the shadow and built by hand, and outcomes are
 * checked in the database through ScanJobSupport.blocking, in the Downloads folder, and by reading
 * the files with Apache POI or as raw PDF bytes.
 */
package com.telrifen.cjsbds.ixrozo.scan;

import static com.telrifen.cjsbds.StartTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.telrifen.cjsbds.MyApp;
import com.telrifen.cjsbds.R;
import com.telrifen.cjsbds.ixrozo.scanresult.ScanMultiResultActivity;
import com.telrifen.cjsbds.ixrozo.scanresult.ScanMultiResultView;
import com.telrifen.cjsbds.ixrozo.scanresult.ScanResultActivity;
import com.telrifen.cjsbds.ixrozo.scanresult.ScanResultDataManager;
import com.telrifen.cjsbds.repository.db.DbManager;
import com.telrifen.cjsbds.repository.db.entity.DataContentEntity;
import com.telrifen.cjsbds.repository.db.entity.ScanDataEntity;
import com.telrifen.cjsbds.testsupport.StandInServerRule;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.util.List;

/**
 * The scan jobs, for a VIP user (the table scan: a new user, whose free use runs it). Text scan of two pages: the
 * scan editor crops (page detection), recognises the words (Baidu OCR stand-in on tesseract), the result screen
 * shows them and its save keeps them in the documents. Document scan of two pages: "Export" -> Word keeps the
 * document (two pages) and writes the .docx of the pages to Downloads (then offers it to share); PDF gives a
 * two-page PDF. Table scan of a picture of a table: the table OCR (stand-in server, cells from tesseract's words)
 * ends in an .xlsx whose cells hold the table's words, kept with the saved document. The one-page result screen's
 * to-Word button writes its text's .docx.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanJobsTest {
    @Rule
    public final StandInServerRule server = new StandInServerRule();

    @Before
    public void setUp() throws Exception {
        // Runs before each test with a VIP user; the table test calls setUpApp again to switch to
        // a new user.
        ScanJobSupport.setUpApp(RuntimeEnvironment.getApplication());
    }

    @Test
    public void textScanOfTwoPagesIsRecognisedShownAndSaved() throws Exception {
        // Type 1 is the text scan; each \n splits a page into its printed lines.
        ScanMultiImagesActivityView view = ScanJobSupport.openEditor(RuntimeEnvironment.getApplication(), 1,
                "HELLO SCANNER\nFIRST PAGE", "SECOND PAGE\nMORE WORDS");
        ScanMultiImagesActivity editor = (ScanMultiImagesActivity) view.getActivity();

        click(view.getMViewBinding().tvScan);
        // peekNextStartedActivity looks without taking, so the wait can poll it;
        // getNextStartedActivity then takes the intent. Robolectric only records the start, so the
        // result screen is built below from that intent.
        assertTrue("result screen opened", ScanJobSupport.waitFor(90_000, () -> shadowOf(editor).peekNextStartedActivity() != null));
        Intent resultIntent = shadowOf(editor).getNextStartedActivity();
        assertEquals(ScanMultiResultActivity.class.getName(), resultIntent.getComponent().getClassName());

        ScanMultiResultActivity result = Robolectric.buildActivity(ScanMultiResultActivity.class, resultIntent).setup().get();
        ScanMultiResultView resultView = (ScanMultiResultView) result.getActivityView();
        // One adapter item per scanned page, in page order.
        assertEquals(2, resultView.getMAdapter().getItems().size());
        String page1 = resultView.getMAdapter().getItems().get(0).getText().toUpperCase();
        String page2 = resultView.getMAdapter().getItems().get(1).getText().toUpperCase();
        assertTrue(page1, page1.contains("HELLO") && page1.contains("SCANNER"));
        assertTrue(page2, page2.contains("SECOND") && page2.contains("WORDS"));

        click(resultView.getMViewBinding().tvSave);
        // setUpApp cleared ScanResultDataManager.scanData, so a non-null value here can only come
        // from this save.
        assertTrue("saved", ScanJobSupport.waitFor(20_000, () -> ScanResultDataManager.scanData != null));
        ScanDataEntity saved = ScanResultDataManager.scanData;
        assertEquals(1, saved.getType());
        // Page texts are stored as child rows under the scan record's id; two rows mean one per
        // page.
        List<DataContentEntity> pages = ScanJobSupport.blocking(c -> DbManager.INSTANCE.getDataContentDao().getByParentId(saved.getId(), c));
        assertEquals(2, pages.size());
        assertTrue(pages.get(0).getContent().toUpperCase().contains("HELLO"));
        assertNotNull(ScanJobSupport.blocking(c -> DbManager.INSTANCE.getScanDataDao().getById(saved.getId(), c)));
    }

    @Test
    public void documentScanOfTwoPagesIsKeptAndExportedAsWord() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ScanMultiImagesActivityView view = export(R.id.tvExportWord, "CONTRACT\nPAGE ONE", "CONTRACT\nPAGE TWO");

        // The document and file checks below run only after getExportState returns 2.
        assertTrue("exported", ScanJobSupport.waitFor(90_000, () -> view.getExportState() == 2));
        ScanDataEntity saved = view.getScanData();
        assertEquals(2, saved.getType());
        List<DataContentEntity> pages = ScanJobSupport.blocking(c -> DbManager.INSTANCE.getDataContentDao().getByParentId(saved.getId(), c));
        assertEquals(2, pages.size());
        // showedToast searches every toast shown, not just the latest, so a later toast cannot
        // hide the save message.
        assertTrue("the Word file reached Downloads", ShadowToast.showedToast(app.getString(R.string.tip_save_success)));
        // The DownloadsProvider registered by setUpApp writes each inserted file into this folder
        // under its display name; exactly one .docx must be there.
        File[] docs = ScanJobSupport.downloads(app).listFiles((d, name) -> name.endsWith(".docx"));
        assertEquals(1, docs.length);
        try (org.apache.poi.xwpf.usermodel.XWPFDocument docx = new org.apache.poi.xwpf.usermodel.XWPFDocument(new java.io.FileInputStream(docs[0]))) {
            // Each scanned page becomes one picture in the .docx, so two pages give two pictures.
            assertEquals(2, docx.getAllPictures().size());
        }
    }

    /** The one-page result screen (as launchWithImage opens it): its to-Word button writes the text's .docx. */
    @Test
    public void oneResultToWordWritesTheWordFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File page = ScanJobSupport.page(app, "single.jpg", "WORD PAGE");
        // The text extra is what the written .docx must contain.
        Intent intent = new Intent(app, ScanResultActivity.class).putExtra("img", page.getPath())
                .putExtra("text", "WORD PAGE").putExtra("is_form_document_list", false);
        ScanResultActivity screen = Robolectric.buildActivity(ScanResultActivity.class, intent).setup().get();

        click(screen.findViewById(R.id.lltoWord));
        // listFiles returns null until the provider's first insert creates the folder, so the
        // check guards against null before counting.
        assertTrue("the Word file reached Downloads", ScanJobSupport.waitFor(20_000, () -> {
            File[] docs = ScanJobSupport.downloads(app).listFiles((d, name) -> name.endsWith(".docx"));
            return docs != null && docs.length == 1;
        }));
        File docx = ScanJobSupport.downloads(app).listFiles((d, name) -> name.endsWith(".docx"))[0];
        try (org.apache.poi.xwpf.usermodel.XWPFDocument doc = new org.apache.poi.xwpf.usermodel.XWPFDocument(new FileInputStream(docx))) {
            // The text may sit in any paragraph, so all paragraphs are scanned.
            assertTrue(doc.getParagraphs().stream().anyMatch(p -> p.getText().contains("WORD PAGE")));
        }
    }

    /** PDF: an A4 page (2480x3507) a scanned page, kept with the document (its pdf path). */
    @Test
    @Config(shadows = ShadowPdfDocument.class)
    public void documentScanOfTwoPagesBecomesATwoPagePdf() throws Exception {
        ScanMultiImagesActivityView view = export(R.id.tvExportPDF, "INVOICE\nPAGE ONE", "INVOICE\nPAGE TWO");

        // getPdfPath stays empty until the PDF is written and kept with the record, so both a
        // record and a non-empty path are awaited.
        assertTrue("pdf kept with the document", ScanJobSupport.waitFor(90_000, () ->
                view.getScanData() != null && !view.getScanData().getPdfPath().isEmpty()));
        // ISO-8859-1 maps each byte to exactly one char, so the binary PDF can be searched as a
        // string without decoding errors.
        String pdf = new String(java.nio.file.Files.readAllBytes(Paths.get(view.getScanData().getPdfPath())), java.nio.charset.StandardCharsets.ISO_8859_1);
        assertTrue(pdf.startsWith("%PDF"));
        // Counts page objects: split with limit -1 keeps trailing empty parts, so n occurrences
        // always give n+1 parts; two pages give three parts, hence the minus one.
        assertEquals(2, pdf.split("/Type /Page /Parent", -1).length - 1);
        assertTrue(pdf.contains("/MediaBox [0 0 2480 3507]"));
    }

    /** A document scan's export page button opens the export choices, not the add/replace/delete popup. */
    @Test
    public void exportPageButtonOpensTheExportChoices() throws Exception {
        // A single type-2 page is enough here; tvExport is clicked without scanning first.
        ScanMultiImagesActivityView view = ScanJobSupport.openEditor(RuntimeEnvironment.getApplication(), 2, "EXPORT\nPAGE ONE");
        click(view.getMViewBinding().tvExport);
        // The export pop-up must be the one shown, while the change pop-up stays closed.
        assertTrue(view.getMExportPopWindow().isShowing());
        assertFalse(view.getMChangePopWindow().isShowing());
    }

    /** A document scan of the pages: its scan button offers the export choices, row is picked. */
    private static ScanMultiImagesActivityView export(int row, String... pages) throws Exception {
        // Type 2 is the document scan; for it, the scan button brings up the export pop-up.
        ScanMultiImagesActivityView view = ScanJobSupport.openEditor(RuntimeEnvironment.getApplication(), 2, pages);
        click(view.getMViewBinding().tvScan);
        // The pop-up may appear only after posted work, so the looper runs for up to half a
        // second; the assertion below checks the outcome.
        ScanJobSupport.waitFor(500, () -> view.getMExportPopWindow().isShowing());
        assertTrue(view.getMExportPopWindow().isShowing());
        view.setWordExport(true);   // as after an earlier Word export on the same screen
        // row is a view id inside the pop-up's content view, so findViewById reaches the chosen
        // export entry itself.
        click(view.getMExportPopWindow().getContentView().findViewById(row));
        return view;
    }

    @Test
    public void aTableScanBecomesAnExcelFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ScanJobSupport.setUpApp(app, false);   // a new user: the free use runs the scan
        // setUpApp also emptied the table list again, so the picture queued below is its only
        // entry.
        File table = tablePicture(app);
        // The picture is queued directly rather than through openEditor, which would draw text
        // pages instead of a table.
        ScanTextTableManager.INSTANCE.getTableList().add(new ScanTextTableManager.ImageScannerData(table.getPath(), "", false, true));

        // Type 3 is the table scan; from_single is true here, unlike openEditor's false.
        Intent intent = new Intent(app, ScanMultiImagesActivity.class).putExtra("type", 3).putExtra("from_single", true);
        ScanMultiImagesActivity editor = Robolectric.buildActivity(ScanMultiImagesActivity.class, intent).setup().get();
        ScanMultiImagesActivityView view = (ScanMultiImagesActivityView) editor.getActivityView();
        // Only the decoded bitmap is awaited; unlike openEditor, the wait leaves out
        // getHasAutoChoose, since a new user gets no automatic page edges.
        assertTrue(ScanJobSupport.waitFor(30_000, () ->
                view.getMAdapter().getItems().stream().allMatch(d -> d.getOriginBitmap() != null)));

        click(view.getMViewBinding().tvScan);
        // An empty excel path means the workbook has not yet been written and kept with the
        // record.
        assertTrue("excel saved with the document", ScanJobSupport.waitFor(90_000, () ->
                view.getScanData() != null && !view.getScanData().getExcelPath().isEmpty()));
        ScanDataEntity saved = view.getScanData();
        assertEquals(3, saved.getType());
        File excel = new File(saved.getExcelPath());
        assertTrue(excel.getPath(), excel.getName().endsWith(".xlsx") && excel.length() > 0);

        // Every cell of the first sheet is joined with '|'; Apache POI's getStringCellValue throws
        // on numeric cells, so this also requires every cell, including the 41, to be stored as
        // text.
        StringBuilder cells = new StringBuilder();
        try (XSSFWorkbook workbook = new XSSFWorkbook(new FileInputStream(excel))) {
            for (Row row : workbook.getSheetAt(0)) {
                for (Cell cell : row) {
                    cells.append(cell.getStringCellValue()).append('|');
                }
            }
        }
        String text = cells.toString().toUpperCase();
        assertTrue(text, text.contains("NAME") && text.contains("ALICE") && text.contains("41"));
        // The table result is also attached to the queued picture's entry.
        assertNotNull(ScanTextTableManager.INSTANCE.getTableList().get(0).getScanResultTable());
    }

    /** Three rows and two columns of printed words in a ruled grid. */
    private static File tablePicture(Application app) throws Exception {
        // The grid spans x 100 to 1300 and y 150 to 750: four horizontal rules 200 pixels apart
        // bound three rows, and three vertical rules 600 pixels apart bound two columns.
        Bitmap bitmap = Bitmap.createBitmap(1400, 1000, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint line = new Paint();
        line.setColor(Color.BLACK);
        line.setStrokeWidth(4f);
        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        text.setColor(Color.BLACK);
        text.setTextSize(80f);
        String[][] rows = {{"NAME", "AGE"}, {"ALICE", "30"}, {"BOB", "41"}};
        for (int r = 0; r <= rows.length; r++) {
            canvas.drawLine(100, 150 + r * 200, 1300, 150 + r * 200, line);
        }
        for (int c = 0; c <= 2; c++) {
            canvas.drawLine(100 + c * 600, 150, 100 + c * 600, 750, line);
        }
        for (int r = 0; r < rows.length; r++) {
            for (int c = 0; c < 2; c++) {
                // Each word starts 60 pixels right of its column's left rule, on a baseline 130
                // below its row's top rule; for ALICE (row 1, column 0) that is x 160, y 480,
                // inside the cell from y 350 to 550.
                canvas.drawText(rows[r][c], 160 + c * 600, 280 + r * 200, text);
            }
        }
        File file = new File(app.getCacheDir(), "table.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }
}
