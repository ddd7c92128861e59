package com.telrifen.cjsbds.ixrozo.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talmevan.kitcommon.manager.KitCommManager;
import com.telrifen.cjsbds.MyApp;
import com.telrifen.cjsbds.R;
import com.telrifen.cjsbds.ixrozo.bean.DocumentFileBean;
import com.telrifen.cjsbds.ixrozo.config.AppConfig;
import com.telrifen.cjsbds.ixrozo.dialog.share.DocumentShareDialog;
import com.telrifen.cjsbds.ixrozo.eventbus.EventMsg;
import com.telrifen.cjsbds.ixrozo.scan.ScanJobSupport;
import com.telrifen.cjsbds.ixrozo.utils.DocumentDirUtils;
import com.telrifen.cjsbds.ixrozo.widget.adapter.itembinder2.ItemViewHolder;
import com.telrifen.cjsbds.repository.db.DbManager;
import com.telrifen.cjsbds.repository.db.dao.ScanDataDao;
import com.telrifen.cjsbds.repository.db.entity.DataContentEntity;
import com.telrifen.cjsbds.repository.db.entity.ScanDataEntity;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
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
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * A document picked in the documents tab is shared through the bar's share action: the share sheet
 * saves its pages as pictures (3) and as one long picture (4), and exports them into an Excel
 * workbook (6) that goes out in a share intent; on systems before Android 10 that intent carries a
 * uri of the app's FileProvider.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DocumentShareTest {
    private static final String XLSX = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
    private ScanDataDao dao;
    private String root;
    private DocumentStatusEvent status;
    private Application app;
    private final int sdk = Build.VERSION.SDK_INT;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        KitCommManager.setApplication(app);
        KitCommManager.INSTANCE.context(app);
        AppConfig.INSTANCE.setTempDirPath("");
        Robolectric.setupContentProvider(ScanJobSupport.DownloadsProvider.class, MediaStore.AUTHORITY);
        root = DocumentDirUtils.INSTANCE.getRootDir();
        assertTrue(new File(root).mkdirs() || new File(root).isDirectory());
        dao = DbManager.INSTANCE.getScanDataDao();
        // The store outlives a test in this JVM: start from an empty t_data.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> dao.deleteAll(dao.getByDirectoryPath(""), c));
        EventBus.getDefault().register(this);
        // An app that takes shared workbooks.
        ComponentName target = new ComponentName("com.example.office", "com.example.office.Open");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(target);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType(XLSX);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(target, filter);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }

    /** Stands in for Home, which keeps the tab's last selection state for its bottom bar. */
    @Subscribe
    public void onEvent(EventMsg event) {
        if (event.getCode() == 2 && event.getPayload() instanceof DocumentStatusEvent) {
            status = (DocumentStatusEvent) event.getPayload();
        }
    }

    @Test
    public void aDocumentIsSavedAsPicturesAsALongPictureAndSharedAsExcel() throws Exception {
        insert("Receipt", 300, 500);
        DocumentShareDialog sheet = openShareSheet("Receipt");
        File downloads = ScanJobSupport.downloads(app);

        // 3: each page becomes a picture in the gallery.
        sheet.findViewById(R.id.share_type3_layout).performClick();
        waitFor(() -> jpegs(downloads, "") == 2);
        waitFor(() -> app.getString(R.string.document_export_complete).equals(ShadowToast.getTextOfLatestToast()));

        // 4: the pages stacked into one long picture, 1080 px wide.
        sheet.findViewById(R.id.share_type4_layout).performClick();
        waitFor(() -> jpegs(downloads, "certificate_") == 1);
        File[] longPictures = downloads.listFiles((d, n) -> n.startsWith("certificate_"));
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(longPictures[0].getPath(), bounds);
        assertEquals(1080, bounds.outWidth);
        assertTrue("both pages stacked: " + bounds.outHeight, bounds.outHeight >= 1080 * 8 / 4 - 10);

        // 6: a workbook with both pages in Downloads, handed on in a share intent.
        sheet.findViewById(R.id.share_type6_layout).performClick();
        Intent share = waitForShare();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(XLSX, share.getType());
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(2, picturesIn(uri));
        assertTrue(new File(downloads, "Receipt.xlsx").length() > 0);
    }

    @Test
    public void beforeAndroid10TheExcelIsSharedThroughTheFileProvider() throws Exception {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        // The user has let the app write to storage (asked there before the export runs).
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        insert("Invoice", 400, 400);
        DocumentShareDialog sheet = openShareSheet("Invoice");

        sheet.findViewById(R.id.share_type6_layout).performClick();
        Intent share = waitForShare();
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertNotNull(share + " " + share.getExtras(), uri);
        assertEquals("content", uri.getScheme());
        assertEquals(app.getPackageName() + ".fileprovider", uri.getAuthority());
        File saved = new File(Environment.getExternalStorageDirectory(), "Download/WanNeng_scanner/Invoice.xlsx");
        assertTrue(saved.getPath(), saved.length() > 0);
        assertEquals(2, picturesIn(uri));
    }

    /** The tab with one record: picks it and opens the share sheet from Home's bar action. */
    private DocumentShareDialog openShareSheet(String topic) throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        IxrozoDocumentFragment tab = new IxrozoDocumentFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        RecyclerView list = tab.requireView().findViewById(R.id.rv_document);
        waitFor(() -> row(list, topic) != null);
        row(list, topic).findViewById(R.id.iv_list_choice).performClick();
        assertNotNull(status);
        assertTrue(status.isCanShare());
        status.getOnShareAction().invoke();
        DocumentShareDialog sheet = (DocumentShareDialog) ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        return sheet;
    }

    private Intent waitForShare() throws Exception {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The pictures of the workbook behind uri. */
    private int picturesIn(Uri uri) throws Exception {
        try (InputStream in = app.getContentResolver().openInputStream(uri);
             XSSFWorkbook workbook = new XSSFWorkbook(in)) {
            return workbook.getAllPictures().size();
        }
    }

    /** A record of type 2 (document scan) in the root folder with two pages of the given heights. */
    private void insert(String topic, int... heights) throws Exception {
        ScanDataEntity doc = new ScanDataEntity();
        doc.setTopic(topic);
        doc.setType(2);
        doc.setTime(1_000L);
        doc.setDirectoryPath(root);
        File first = page(topic + "_0.jpg", heights[0], Color.RED);
        doc.setImgPath(first.getPath());
        long id = (Long) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> dao.insert(doc, c));
        for (int i = 0; i < heights.length; i++) {
            DataContentEntity page = new DataContentEntity();
            page.setParentId(id);
            page.setImgPath(i == 0 ? first.getPath() : page(topic + "_" + i + ".jpg", heights[i], Color.BLUE).getPath());
            page.setContent("");
            page.setTime(1_000L + i);
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> DbManager.INSTANCE.getDataContentDao().insert(page, c));
        }
    }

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
        return files == null ? 0 : files.length;
    }

    /** The row showing the record named [topic], or null. */
    private static View row(RecyclerView list, String topic) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            Object item = ((ItemViewHolder) list.getChildViewHolder(child)).getItem();
            if (item instanceof DocumentFileBean && ((DocumentFileBean) item).getEntity() != null
                    && topic.equals(((DocumentFileBean) item).getEntity().getTopic())) {
                return child;
            }
        }
        return null;
    }

    private static void waitFor(BooleanSupplier done) throws Exception {
        long deadline = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }
}
