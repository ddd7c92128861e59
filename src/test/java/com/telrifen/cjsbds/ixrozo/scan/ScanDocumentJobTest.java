package com.telrifen.cjsbds.ixrozo.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.telrifen.cjsbds.MyApp;
import com.telrifen.cjsbds.R;
import com.telrifen.cjsbds.repository.db.DbManager;
import com.telrifen.cjsbds.repository.db.entity.DataContentEntity;
import com.telrifen.cjsbds.repository.db.entity.ScanDataEntity;
import com.telrifen.cjsbds.testsupport.StandInServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Paths;
import java.util.List;

/**
 * Document scan of two pages: "Export" -> Word keeps the document (two pages) and writes the .docx
 * of the pages to Downloads (then offers it to share).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanDocumentJobTest {
    @Rule
    public final StandInServerRule server = new StandInServerRule();

    @Before
    public void setUp() throws Exception {
        ScanJobSupport.setUpApp(RuntimeEnvironment.getApplication());
    }

    @Test
    public void twoPagesAreKeptAndExportedAsWord() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ScanMultiImagesActivityView view = export(R.id.tvExportWord, "CONTRACT\nPAGE ONE", "CONTRACT\nPAGE TWO");

        assertTrue("exported", ScanJobSupport.waitFor(90_000, () -> view.getExportState() == 2));
        ScanDataEntity saved = view.getScanData();
        assertEquals(2, saved.getType());
        List<DataContentEntity> pages = ScanJobSupport.blocking(c -> DbManager.INSTANCE.getDataContentDao().getByParentId(saved.getId(), c));
        assertEquals(2, pages.size());
        assertTrue("the Word file reached Downloads", ShadowToast.showedToast(app.getString(R.string.tip_save_success)));
        File[] docs = ScanJobSupport.downloads(app).listFiles((d, name) -> name.endsWith(".docx"));
        assertEquals(1, docs.length);
        try (org.apache.poi.xwpf.usermodel.XWPFDocument docx = new org.apache.poi.xwpf.usermodel.XWPFDocument(new java.io.FileInputStream(docs[0]))) {
            assertEquals(2, docx.getAllPictures().size());
        }
    }

    /** PDF: an A4 page (2480x3507) a scanned page, kept with the document (its pdf path). */
    @Test
    @Config(shadows = ShadowPdfDocument.class)
    public void twoPagesBecomeATwoPagePdf() throws Exception {
        ScanMultiImagesActivityView view = export(R.id.tvExportPDF, "INVOICE\nPAGE ONE", "INVOICE\nPAGE TWO");

        assertTrue("pdf kept with the document", ScanJobSupport.waitFor(90_000, () ->
                view.getScanData() != null && !view.getScanData().getPdfPath().isEmpty()));
        String pdf = new String(java.nio.file.Files.readAllBytes(Paths.get(view.getScanData().getPdfPath())), java.nio.charset.StandardCharsets.ISO_8859_1);
        assertTrue(pdf.startsWith("%PDF"));
        assertEquals(2, pdf.split("/Type /Page /Parent", -1).length - 1);
        assertTrue(pdf.contains("/MediaBox [0 0 2480 3507]"));
    }

    /** A document scan of the pages: its scan button offers the export choices, row is picked. */
    private static ScanMultiImagesActivityView export(int row, String... pages) throws Exception {
        ScanMultiImagesActivityView view = ScanJobSupport.openEditor(RuntimeEnvironment.getApplication(), 2, pages);
        view.getMViewBinding().tvScan.performClick();
        ScanJobSupport.waitFor(500, () -> view.getMExportPopWindow().isShowing());
        assertTrue(view.getMExportPopWindow().isShowing());
        view.getMExportPopWindow().getContentView().findViewById(row).performClick();
        return view;
    }
}
