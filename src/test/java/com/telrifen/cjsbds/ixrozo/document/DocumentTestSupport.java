package com.telrifen.cjsbds.ixrozo.document;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talmevan.kitcommon.manager.KitCommManager;
import com.telrifen.cjsbds.R;
import com.telrifen.cjsbds.ixrozo.config.AppConfig;
import com.telrifen.cjsbds.ixrozo.eventbus.EventMsg;
import com.telrifen.cjsbds.ixrozo.scan.ScanJobSupport;
import com.telrifen.cjsbds.ixrozo.utils.DocumentDirUtils;
import com.telrifen.cjsbds.repository.db.DbManager;
import com.telrifen.cjsbds.repository.db.dao.ScanDataDao;
import com.telrifen.cjsbds.repository.db.entity.DataContentEntity;
import com.telrifen.cjsbds.repository.db.entity.ScanDataEntity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** What the documents tests share: an empty store, records with pages, the documents tab and its lists. */
public final class DocumentTestSupport {
    private DocumentTestSupport() {
    }

    /** The kit on this test's application and an empty t_data (the store outlives a test in this JVM); returns the root folder. */
    public static String emptyStore() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        KitCommManager.setApplication(app);
        KitCommManager.INSTANCE.context(app);
        AppConfig.INSTANCE.setTempDirPath("");
        String root = DocumentDirUtils.INSTANCE.getRootDir();
        assertTrue(new File(root).mkdirs() || new File(root).isDirectory());
        ScanDataDao dao = DbManager.INSTANCE.getScanDataDao();
        ScanJobSupport.blocking(c -> dao.deleteAll(dao.getByDirectoryPath(""), c));
        return root;
    }

    /** A document-scan record (type 2) in dir with one t_info row per page picture; returns its id. */
    public static long insert(String topic, String dir, long time, File... pages) throws Exception {
        ScanDataEntity doc = new ScanDataEntity();
        doc.setTopic(topic);
        doc.setType(2);
        doc.setTime(time);
        doc.setDirectoryPath(dir);
        doc.setImgPath(pages[0].getPath());
        long id = ScanJobSupport.<Long>blocking(c -> DbManager.INSTANCE.getScanDataDao().insert(doc, c));
        for (int i = 0; i < pages.length; i++) {
            DataContentEntity page = new DataContentEntity();
            page.setParentId(id);
            page.setImgPath(pages[i].getPath());
            page.setContent("");
            page.setTime(time + i);
            ScanJobSupport.blocking(c -> DbManager.INSTANCE.getDataContentDao().insert(page, c));
        }
        return id;
    }

    /** A one-page record named topic in dir, its picture <files>/topic.jpg a bare JPEG. */
    public static long insert(String topic, String dir, long time) throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), topic + ".jpg");
        java.nio.file.Files.write(picture.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        return insert(topic, dir, time, picture);
    }

    /** The stored topic of record id, or null once it is gone. */
    public static String topic(long id) {
        try {
            ScanDataEntity e = ScanJobSupport.blocking(c -> DbManager.INSTANCE.getScanDataDao().getById(id, c));
            return e == null ? null : e.getTopic();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The documents tab, added to a bare host. */
    public static IxrozoDocumentFragment openTab() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        IxrozoDocumentFragment tab = new IxrozoDocumentFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return tab;
    }

    /** The list's row count as its screen last laid it out. */
    public static int rows(RecyclerView list) {
        return list.getChildCount();
    }

    /** The row showing the record named topic, or null. */
    public static View row(RecyclerView list, String topic) {
        for (int i = 0, n = rows(list); i < n; i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.mtv_topic);
            if (name != null && topic.contentEquals(name.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Runs the main looper until done holds; fails after 20 s. */
    public static void waitFor(BooleanSupplier done) throws Exception {
        long deadline = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    /** Stands in for Home, which keeps the documents tab's last selection state for its bottom bar (EventBus code 2). */
    public static final class HomeBar extends ExternalResource {
        public DocumentStatusEvent status;

        @Override
        protected void before() {
            EventBus.getDefault().register(this);
        }

        @Override
        protected void after() {
            EventBus.getDefault().unregister(this);
        }

        @Subscribe
        public void onEvent(EventMsg event) {
            if (event.getCode() == 2 && event.getPayload() instanceof DocumentStatusEvent) {
                status = (DocumentStatusEvent) event.getPayload();
            }
        }
    }
}
