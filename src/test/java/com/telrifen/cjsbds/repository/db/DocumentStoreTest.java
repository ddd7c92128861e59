package com.telrifen.cjsbds.repository.db;

import static com.telrifen.cjsbds.ixrozo.scan.ScanJobSupport.blocking;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.talmevan.kitcommon.manager.KitCommManager;
import com.telrifen.cjsbds.MyApp;
import com.telrifen.cjsbds.ixrozo.config.AppConfig;
import com.telrifen.cjsbds.ixrozo.utils.DocumentDirUtils;
import com.telrifen.cjsbds.repository.db.dao.ScanDataDao;
import com.telrifen.cjsbds.repository.db.entity.DataContentEntity;
import com.telrifen.cjsbds.repository.db.entity.ResContentEntity;
import com.telrifen.cjsbds.repository.db.entity.ScanDataEntity;
import com.telrifen.cjsbds.repository.db.entity.ScanDataWithCount;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.List;

/**
 * The document store (scanner.db): a store written by the first version of the app is carried to
 * the current one (one page per record, the records in the root folder, the OCR cache table), and
 * the queries the documents tab and the scans use answer on it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class DocumentStoreTest {
    private Application app;
    private String root;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        KitCommManager.setApplication(app);
        KitCommManager.INSTANCE.context(app);
        AppConfig.INSTANCE.setTempDirPath("");
        root = DocumentDirUtils.INSTANCE.getRootDir();
        freshStore();
    }

    @After
    public void tearDown() {
        // Later tests open the store of their own application.
        freshStore();
    }

    @Test
    public void aVersion1StoreIsMigratedAndItsRecordsAreFound() throws Exception {
        File file = app.getDatabasePath("scanner.db");
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        old.execSQL("CREATE TABLE t_data (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, img_path TEXT, topic TEXT, "
                + "content TEXT, time INTEGER NOT NULL, pdf_path TEXT)");
        oldRecord(old, "Receipt March", "/pictures/a.jpg", "total 12", 1_000L);
        oldRecord(old, "Letter", "/pictures/b.jpg", "dear sir", 2_000L);
        old.setVersion(1);
        old.close();

        ScanDataDao dao = DbManager.INSTANCE.getScanDataDao();
        assertEquals(2, (int) (Integer) blocking(c -> dao.getCount(c)));
        // 1 -> 2: every record got its page in t_info and is a text record (type 1).
        List<ScanDataEntity> all = dao.getByDirectoryPath("");
        assertEquals(2, all.size());
        for (ScanDataEntity e : all) {
            assertEquals(1, e.getType());
            // 3 -> 4: the records are in the root folder.
            assertEquals(root, e.getDirectoryPath());
            List<DataContentEntity> pages = blocking(c -> DbManager.INSTANCE.getDataContentDao().getByParentId(e.getId(), c));
            assertEquals(1, pages.size());
            assertEquals(e.getImgPath(), pages.get(0).getImgPath());
            assertEquals(e.getContent(), pages.get(0).getContent());
        }
        assertEquals(2, dao.countByDirectory(root));
        assertEquals(2, dao.queryByRootDir().size());

        // The tab's search: by part of the name, with the page count.
        List<ScanDataWithCount> found = dao.getWithCountByTopic("March");
        assertEquals(1, found.size());
        assertEquals("Receipt March", found.get(0).getTopic());
        assertEquals(0, dao.getWithCountByTopic("nothing like it").size());

        // 2 -> 3: the OCR cache by picture md5 and type.
        ResContentEntity cached = new ResContentEntity();
        cached.setImgBase64Md5("abc");
        cached.setType(3);
        cached.setContent("/tables/1.json");
        blocking(c -> DbManager.INSTANCE.getResContentDao().insert(cached, c));
        ResContentEntity hit = blocking(c -> DbManager.INSTANCE.getResContentDao().getByMd5AndType("abc", 3, c));
        assertNotNull(hit);
        assertEquals("/tables/1.json", hit.getContent());
        assertNull(blocking(c -> DbManager.INSTANCE.getResContentDao().getByMd5AndType("abc", 1, c)));

        // Deleting a record deletes its pages (foreign key, cascade).
        ScanDataEntity letter = found.get(0).getId() == all.get(0).getId() ? all.get(1) : all.get(0);
        blocking(c -> dao.deleteById(letter.getId(), c));
        assertNull(blocking(c -> dao.getById(letter.getId(), c)));
        assertEquals(0, ((List<?>) blocking(c -> DbManager.INSTANCE.getDataContentDao().getByParentId(letter.getId(), c))).size());
    }

    private static void oldRecord(SQLiteDatabase db, String topic, String img, String content, long time) {
        ContentValues v = new ContentValues();
        v.put("topic", topic);
        v.put("img_path", img);
        v.put("content", content);
        v.put("time", time);
        db.insert("t_data", null, v);
    }

    /** DbManager opens the store once per process: let it open this test's store on next use. */
    private static void freshStore() {
        Object store = ReflectionHelpers.getStaticField(DbManager.class, "appDb$delegate");
        kotlin.jvm.functions.Function0<Object> open = () -> ReflectionHelpers.callStaticMethod(DbManager.class, "appDb_delegate$lambda$0");
        ReflectionHelpers.setField(store, "initializer", open);
        ReflectionHelpers.setField(store, "_value", ReflectionHelpers.getStaticField(ReflectionHelpers.loadClass(
                DocumentStoreTest.class.getClassLoader(), "kotlin.UNINITIALIZED_VALUE"), "INSTANCE"));
    }
}
