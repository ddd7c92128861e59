/*
 * Drives document sharing end to end. Each test inserts a record with JPEG pages through
 * DocumentTestSupport and opens the documents tab, either directly or from Home. It selects rows,
 * fires the share action exposed by the HomeBar rule, and taps an option on DocumentShareDialog.
 * Results are read from the Downloads folder that ScanJobSupport provides and from activities
 * recorded by the application shadow, with Apache POI opening the xlsx and docx files. setUp
 * registers a MediaStore provider and a fake office app for xlsx, docx and pdf sends; one test
 * lowers SDK_INT to Android 9, and tearDown restores it.
 */
package com.telrifen.cjsbds.ixrozo.document;

import static com.telrifen.cjsbds.StartTestSupport.click;
import static com.telrifen.cjsbds.ixrozo.document.DocumentTestSupport.insert;
import static com.telrifen.cjsbds.ixrozo.document.DocumentTestSupport.row;
import static com.telrifen.cjsbds.ixrozo.document.DocumentTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.telrifen.cjsbds.MyApp;
import com.telrifen.cjsbds.R;
import com.telrifen.cjsbds.StartTestSupport;
import com.telrifen.cjsbds.identify.main.HomeActivity;
import com.telrifen.cjsbds.ixrozo.dialog.share.DocumentShareDialog;
import com.telrifen.cjsbds.ixrozo.scan.ScanJobSupport;
import com.telrifen.cjsbds.ixrozo.scan.ShadowPdfDocument;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

/**
 * A document picked in the documents tab is shared through the bar's share action: the share sheet
 * saves its pages as pictures (3) and as one long picture (4), and exports them into an Excel
 * workbook (6) that goes out in a share intent; on systems before Android 10 that intent carries a
 * uri of the app's FileProvider. From Home's documents tab, a Word export (5) goes out in a share intent;
 * two documents' Word files go out together in one chooser.
 * The primary option shares the pages as one PDF.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DocumentShareTest {
    /**
     * MIME types of the .xlsx and .docx formats, used both in the office app's intent filters and
     * in the assertions on share types.
     */
    private static final String XLSX = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
    private static final String DOCX = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
    /**
     * The rule gives access to the home bar's status, which holds the canShare flag and the share
     * action the tests fire.
     */
    @Rule
    public final DocumentTestSupport.HomeBar bar = new DocumentTestSupport.HomeBar();
    private String root;
    private Application app;
    /**
     * The real SDK level is captured when the test instance is created so tearDown can restore it
     * after a test overrides it.
     */
    private final int sdk = Build.VERSION.SDK_INT;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Writes through the MediaStore authority go to ScanJobSupport's provider, which the test
        // can then read back.
        Robolectric.setupContentProvider(ScanJobSupport.DownloadsProvider.class, MediaStore.AUTHORITY);
        // Starts from an empty record store; the returned root is where inserted records are
        // placed.
        root = DocumentTestSupport.emptyStore();
        // An app that takes shared workbooks.
        ComponentName target = new ComponentName("com.example.office", "com.example.office.Open");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(target);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType(XLSX);
        filter.addDataType(DOCX);
        filter.addDataType("application/pdf");
        // Gives ACTION_SEND intents of the three types a receiving activity, so share intents have
        // somewhere to go.
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(target, filter);
    }

    @After
    public void tearDown() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }

    @Test
    public void aDocumentIsSavedAsPicturesAsALongPictureAndSharedAsExcel() throws Exception {
        // Two 400 px wide pages of 300 and 500 px height, so the long picture below has a known
        // total height.
        insert("Receipt", root, 1_000L, page("Receipt_0.jpg", 300, Color.RED), page("Receipt_1.jpg", 500, Color.BLUE));
        DocumentShareDialog sheet = openShareSheet("Receipt");
        File downloads = ScanJobSupport.downloads(app);

        // 3: each page becomes a picture in the gallery.
        click(sheet.findViewById(R.id.share_type3_layout));
        // The empty prefix counts every .jpg; exactly two means one picture per page and no long
        // picture yet.
        waitFor(() -> jpegs(downloads, "") == 2);
        waitFor(() -> app.getString(R.string.document_export_complete).equals(ShadowToast.getTextOfLatestToast()));

        // 4: the pages stacked into one long picture, 1080 px wide.
        click(sheet.findViewById(R.id.share_type4_layout));
        // The long picture is told apart from the page pictures by its "certificate_" name prefix.
        waitFor(() -> jpegs(downloads, "certificate_") == 1);
        File[] longPictures = downloads.listFiles((d, n) -> n.startsWith("certificate_"));
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(longPictures[0].getPath(), bounds);
        assertEquals(1080, bounds.outWidth);
        // Scaled to 1080 px wide, the pages become 810 and 1350 px tall, 2160 in all. 1080 * 8 / 4
        // - 10 = 2150 allows 10 px for rounding.
        assertTrue("both pages stacked: " + bounds.outHeight, bounds.outHeight >= 1080 * 8 / 4 - 10);

        // 6: a workbook with both pages in Downloads, handed on in a share intent.
        click(sheet.findViewById(R.id.share_type6_layout));
        Intent share = waitForShare();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(XLSX, share.getType());
        // The read grant lets the receiving app open the content uri.
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // One embedded picture per page shows that both pages went into the workbook.
        assertEquals(2, picturesIn(uri));
        assertTrue(new File(downloads, "Receipt.xlsx").length() > 0);
    }

    @Test
    public void beforeAndroid10TheExcelIsSharedThroughTheFileProvider() throws Exception {
        // Android 9 is set so the pre-Android-10 branch runs; tearDown puts the real value back.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        // The user has let the app write to storage (asked there before the export runs).
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        insert("Invoice", root, 1_000L, page("Invoice_0.jpg", 400, Color.RED), page("Invoice_1.jpg", 400, Color.BLUE));
        DocumentShareDialog sheet = openShareSheet("Invoice");

        click(sheet.findViewById(R.id.share_type6_layout));
        Intent share = waitForShare();
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertNotNull(share + " " + share.getExtras(), uri);
        assertEquals("content", uri.getScheme());
        // On this path the uri comes from the app's FileProvider, whose authority is the package
        // name plus ".fileprovider".
        assertEquals(app.getPackageName() + ".fileprovider", uri.getAuthority());
        // Here the workbook is written to a folder under the public Download directory of external
        // storage, not to the Downloads folder under the cache directory.
        File saved = new File(Environment.getExternalStorageDirectory(), "Download/WanNeng_scanner/Invoice.xlsx");
        assertTrue(saved.getPath(), saved.length() > 0);
        assertEquals(2, picturesIn(uri));
    }

    @Test
    public void fromHomesDocumentsTabADocumentIsSharedAsWord() throws Exception {
        // freshProcess resets app state so that startToHome goes through the normal launch into
        // Home.
        StartTestSupport.freshProcess();
        insert("Letter", root, 1_000L, page("Letter_0.jpg", 400, Color.GREEN));
        HomeActivity home = StartTestSupport.startToHome();
        // This start is consumed here, so waitForShare later returns the share intent and not the
        // paywall.
        shadowOf(app).getNextStartedActivity(); // the paywall Home opens for a guest
        click(home.findViewById(R.id.ht_tab2));
        // "f1" is the tag of the pager fragment at position 1, the documents tab that ht_tab2
        // selects.
        RecyclerView list = home.getSupportFragmentManager().findFragmentByTag("f1").requireView().findViewById(R.id.rv_document);
        waitFor(() -> row(list, "Letter") != null);
        click(row(list, "Letter").findViewById(R.id.iv_list_choice));
        click(home.findViewById(R.id.home_bottom_document_ll_share));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.share_type5_layout));

        Intent share = waitForShare();
        assertEquals(DOCX, share.getType());
        try (InputStream in = app.getContentResolver().openInputStream(share.getParcelableExtra(Intent.EXTRA_STREAM));
             XWPFDocument word = new XWPFDocument(in)) {
            // The document has one page, so the Word file must embed exactly one picture.
            assertEquals(1, word.getAllPictures().size());
        }
    }

    @Test
    public void twoDocumentsAreSharedAsWordInOneChooser() throws Exception {
        // The office app also takes several Word files at once.
        IntentFilter several = new IntentFilter(Intent.ACTION_SEND_MULTIPLE);
        several.addCategory(Intent.CATEGORY_DEFAULT);
        several.addDataType(DOCX);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(new ComponentName("com.example.office", "com.example.office.Open"), several);
        insert("Letter", root, 1_000L, page("Letter_0.jpg", 400, Color.GREEN));
        // The two records get different timestamps (1000 and 2000), which keeps their order in the
        // list fixed.
        insert("Note", root, 2_000L, page("Note_0.jpg", 400, Color.RED));
        RecyclerView list = DocumentTestSupport.openTab().requireView().findViewById(R.id.rv_document);
        waitFor(() -> row(list, "Letter") != null && row(list, "Note") != null);
        click(row(list, "Letter").findViewById(R.id.iv_list_choice));
        // The first selection is let settle on the main looper before the second row is picked.
        ShadowLooper.idleMainLooper();
        click(row(list, "Note").findViewById(R.id.iv_list_choice));
        // The share action is called through the bar status directly rather than through a view on
        // Home.
        bar.status.getOnShareAction().invoke();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.share_type5_layout));

        // One chooser with both files, and nothing else started.
        Intent chooser = waitForShare();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        assertEquals(DOCX, share.getType());
        assertEquals(2, share.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
        // Runs anything queued within the next second; a null next activity shows that only the
        // chooser was started.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    @Config(shadows = ShadowPdfDocument.class)
    public void aDocumentIsSharedAsOnePdf() throws Exception {
        insert("Memo", root, 1_000L, page("Memo_0.jpg", 400, Color.RED), page("Memo_1.jpg", 400, Color.BLUE));
        click(openShareSheet("Memo").findViewById(R.id.primary_share_layout));

        Intent share = waitForShare();
        assertEquals("application/pdf", share.getType());
        try (InputStream in = app.getContentResolver().openInputStream(share.getParcelableExtra(Intent.EXTRA_STREAM))) {
            // ISO-8859-1 maps each byte to exactly one character, so binary streams in the PDF
            // cannot upset the text search.
            String pdf = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
            // Counts page objects by splitting on the marker; -1 keeps trailing empty parts, so
            // two matches give three parts and a count of 2.
            assertEquals(2, pdf.split("/Type /Page /Parent", -1).length - 1);
        }
    }

    /** The tab with one record: picks it and opens the share sheet from Home's bar action. */
    private DocumentShareDialog openShareSheet(String topic) throws Exception {
        // Opens the documents tab, waits for the record's row, selects it and fires the bar's
        // share action, then returns the dialog that appears.
        RecyclerView list = DocumentTestSupport.openTab().requireView().findViewById(R.id.rv_document);
        waitFor(() -> row(list, topic) != null);
        click(row(list, topic).findViewById(R.id.iv_list_choice));
        assertNotNull(bar.status);
        // Selecting a row must turn canShare on before the share action is invoked.
        assertTrue(bar.status.isCanShare());
        bar.status.getOnShareAction().invoke();
        DocumentShareDialog sheet = (DocumentShareDialog) ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        return sheet;
    }

    private Intent waitForShare() throws Exception {
        Intent[] next = new Intent[1];
        // The assignment inside the condition keeps the first started activity; the array is used
        // because lambdas can only capture effectively final locals.
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The pictures of the workbook behind uri. */
    private int picturesIn(Uri uri) throws Exception {
        try (InputStream in = app.getContentResolver().openInputStream(uri);
             XSSFWorkbook workbook = new XSSFWorkbook(in)) {
            // Counts every picture embedded in the workbook, which the callers compare with the
            // number of pages.
            return workbook.getAllPictures().size();
        }
    }

    /**
     * Writes a 400 px wide JPEG of the given height, filled with one colour, into the app's files
     * directory and returns it.
     */
    private File page(String name, int height, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(400, height, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(color);
        File file = new File(app.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private static int jpegs(File dir, String prefix) {
        File[] files = dir.listFiles((d, n) -> n.endsWith(".jpg") && n.startsWith(prefix));
        // listFiles returns null when the folder does not exist, which counts as no files.
        return files == null ? 0 : files.length;
    }
}
