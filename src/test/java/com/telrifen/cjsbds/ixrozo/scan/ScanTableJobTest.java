package com.telrifen.cjsbds.ixrozo.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.telrifen.cjsbds.MyApp;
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

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * Table scan of a picture of a table: the table OCR (stand-in server, cells from tesseract's words)
 * ends in an .xlsx whose cells hold the table's words, kept with the saved document. A new user:
 * the free use runs the scan.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanTableJobTest {
    @Rule
    public final StandInServerRule server = new StandInServerRule();

    @Before
    public void setUp() throws Exception {
        ScanJobSupport.setUpApp(RuntimeEnvironment.getApplication(), false);
    }

    @Test
    public void aTableBecomesAnExcelFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File table = tablePicture(app);
        ScanTextTableManager.INSTANCE.getTableList().add(new ScanTextTableManager.ImageScannerData(table.getPath(), "", false, true));

        Intent intent = new Intent(app, ScanMultiImagesActivity.class).putExtra("type", 3).putExtra("from_single", true);
        ScanMultiImagesActivity editor = Robolectric.buildActivity(ScanMultiImagesActivity.class, intent).setup().get();
        ScanMultiImagesActivityView view = (ScanMultiImagesActivityView) editor.getActivityView();
        assertTrue(ScanJobSupport.waitFor(30_000, () ->
                view.getMAdapter().getItems().stream().allMatch(d -> d.getOriginBitmap() != null)));

        view.getMViewBinding().tvScan.performClick();
        assertTrue("excel saved with the document", ScanJobSupport.waitFor(90_000, () ->
                view.getScanData() != null && !view.getScanData().getExcelPath().isEmpty()));
        ScanDataEntity saved = view.getScanData();
        assertEquals(3, saved.getType());
        File excel = new File(saved.getExcelPath());
        assertTrue(excel.getPath(), excel.getName().endsWith(".xlsx") && excel.length() > 0);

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
        assertNotNull(ScanTextTableManager.INSTANCE.getTableList().get(0).getScanResultTable());
    }

    /** Three rows and two columns of printed words in a ruled grid. */
    private static File tablePicture(Application app) throws Exception {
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
