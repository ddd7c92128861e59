package com.telrifen.cjsbds.ixrozo.scan;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.hjq.toast.Toaster;
import com.talmevan.kitcommon.manager.KitCommManager;
import com.telrifen.cjsbds.ixrozo.scanresult.ScanResultDataManager;
import com.telrifen.cjsbds.testsupport.PayStateReset;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** What the scan job tests share: the app's set-up (as MyApp does it), a VIP user, pictures of printed text. */
public final class ScanJobSupport {
    private ScanJobSupport() {
    }

    /** The kit, toasts and pay prefs on this test's application; a VIP user (the save and export gates pass). */
    public static void setUpApp(Application app) {
        setUpApp(app, true);
    }

    /** As above; vip false: a new user (one free use, no automatic page edges). */
    public static void setUpApp(Application app, boolean vip) {
        KitCommManager.setApplication(app);
        KitCommManager.INSTANCE.context(app);
        Toaster.init(app);
        PayStateReset.freshPayState(app, vip);
        ScanTextTableManager.INSTANCE.getTableList().clear();
        ScanResultDataManager.scanData = null;
        Robolectric.setupContentProvider(DownloadsProvider.class, MediaStore.AUTHORITY);
    }

    /** A white page with the given lines printed in black (needs native graphics). */
    public static File page(Application app, String name, String... lines) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(1400, 1000, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(80f);
        float y = 200f;
        for (String line : lines) {
            canvas.drawText(line, 100f, y, paint);
            y += 160f;
        }
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        // Robolectric's native graphics sets its decoders up lazily, and that set-up entered from two threads at
        // once (the screens decode on worker threads) can lock up or abort the JVM: one decode here does it first.
        BitmapFactory.decodeFile(file.getPath());
        return file;
    }

    /** The scan editor of type (1 text, 2 document) open on printed pages (their lines split at \n), edges found. */
    static ScanMultiImagesActivityView openEditor(Application app, int type, String... pages) throws Exception {
        for (int i = 0; i < pages.length; i++) {
            File page = page(app, "page" + i + ".jpg", pages[i].split("\n"));
            ScanTextTableManager.INSTANCE.getTableList().add(new ScanTextTableManager.ImageScannerData(page.getPath(), "", false, true));
        }
        Intent intent = new Intent(app, ScanMultiImagesActivity.class).putExtra("type", type).putExtra("from_single", false);
        ScanMultiImagesActivityView view = (ScanMultiImagesActivityView)
                Robolectric.buildActivity(ScanMultiImagesActivity.class, intent).setup().get().getActivityView();
        org.junit.Assert.assertTrue("pages loaded and their edges found", waitFor(30_000, () ->
                view.getMAdapter().getItems().stream().allMatch(d -> d.getOriginBitmap() != null && d.getHasAutoChoose())));
        return view;
    }

    /** Runs the main looper until done holds (or the time is up); returns done's last answer. */
    public static boolean waitFor(long millis, BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return done.getAsBoolean();
    }

    /** Calls a suspend DAO function from the test thread. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T> T blocking(kotlin.jvm.functions.Function1<kotlin.coroutines.Continuation, Object> call)
            throws InterruptedException {
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> call.invoke(cont));
    }

    /** The Downloads folder the MediaStore stand-in below writes to. */
    public static File downloads(Application app) {
        return new File(app.getCacheDir(), "Downloads");
    }

    /**
     * Test stand-in for the MediaStore provider (absent under Robolectric), Downloads only: an insert
     * gets a row, the file written to it lands in <cache>/Downloads/<display name>.
     */
    public static class DownloadsProvider extends ContentProvider {
        private final Map<String, File> files = new HashMap<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            File dir = new File(getContext().getCacheDir(), "Downloads");
            dir.mkdirs();
            Uri row = ContentUris.withAppendedId(uri, files.size() + 1);
            files.put(row.toString(), new File(dir, values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)));
            return row;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) {
            try {
                return ParcelFileDescriptor.open(files.get(uri.toString()),
                        ParcelFileDescriptor.parseMode(mode) | ParcelFileDescriptor.MODE_CREATE);
            } catch (java.io.FileNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
