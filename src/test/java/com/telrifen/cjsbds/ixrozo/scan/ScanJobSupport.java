package com.telrifen.cjsbds.ixrozo.scan;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.google.gson.JsonObject;
import com.hjq.toast.Toaster;
import com.ixrozo.pay.base.PayLocalConfig;
import com.talmevan.kitcommon.manager.KitCommManager;
import com.telrifen.cjsbds.ixrozo.scanresult.ScanResultDataManager;
import com.tools.pay.entity.User;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import sp.BackDoorSp;
import sp.BaseSharedPrefs;
import sp.FreeUseCountSp;

/** What the scan job tests share: the app's set-up (as MyApp does it), a VIP user, pictures of printed text. */
public final class ScanJobSupport {
    private ScanJobSupport() {
    }

    /** The kit, toasts and pay prefs on this test's application; a VIP user (the save and export gates pass). */
    static void setUpApp(Application app) {
        setUpApp(app, true);
    }

    /** As above; vip false: a new user (one free use, no automatic page edges). */
    static void setUpApp(Application app, boolean vip) {
        KitCommManager.setApplication(app);
        KitCommManager.INSTANCE.context(app);
        Toaster.init(app);
        PayLocalConfig.INSTANCE.setPrefs(null);
        PayLocalConfig.INSTANCE.setApplication(app);
        BaseSharedPrefs.appContext = null;
        // The prefs singletons keep the SharedPreferences they opened first, an earlier test's (whose
        // free use may be spent): open them again on this test's application.
        ReflectionHelpers.setField(FreeUseCountSp.Companion.getInstance(), "prefs", null);
        if (BackDoorSp.Companion.getInstance().isInitialized()) {
            ReflectionHelpers.setField(BackDoorSp.Companion.getInstance().getValue(), "prefs", null);
        }
        ScanTextTableManager.INSTANCE.getTableList().clear();
        ScanResultDataManager.scanData = null;
        Robolectric.setupContentProvider(DownloadsProvider.class, MediaStore.AUTHORITY);
        if (!vip) {
            return;
        }
        JsonObject json = new JsonObject();
        json.addProperty("userId", "u1");
        json.addProperty("vip", true);
        json.addProperty("vipExpireTime", System.currentTimeMillis() + 3_600_000L);
        PayLocalConfig.INSTANCE.saveUser(new com.google.gson.Gson().fromJson(json, User.class));
        ScanTextTableManager.INSTANCE.getTableList().clear();
        ScanResultDataManager.scanData = null;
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
