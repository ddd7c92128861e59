package com.telrifen.cjsbds.ixrozo.document.move;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talmevan.kitcommon.manager.KitCommManager;
import com.telrifen.cjsbds.MyApp;
import com.telrifen.cjsbds.R;
import com.telrifen.cjsbds.ixrozo.bean.DocumentDirBean;
import com.telrifen.cjsbds.ixrozo.bean.DocumentFileBean;
import com.telrifen.cjsbds.ixrozo.config.AppConfig;
import com.telrifen.cjsbds.ixrozo.utils.DocumentDirUtils;
import com.telrifen.cjsbds.repository.db.DbManager;
import com.telrifen.cjsbds.repository.db.dao.ScanDataDao;
import com.telrifen.cjsbds.repository.db.entity.DataContentEntity;
import com.telrifen.cjsbds.repository.db.entity.ScanDataEntity;
import com.telrifen.cjsbds.repository.db.entity.ScanDataWithCount;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** A document of the root folder is moved into a folder through the move screen; the store gets its new folder. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class DocumentMoveTest {
    private ScanDataDao dao;
    private String root;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        KitCommManager.setApplication(app);
        KitCommManager.INSTANCE.context(app);
        AppConfig.INSTANCE.setTempDirPath("");
        DirectoryMoveDataManager.INSTANCE.setMoveMode(false);
        DirectoryMoveDataManager.INSTANCE.setSelectedFile(null);
        DirectoryMoveDataManager.INSTANCE.getSelectedFiles().clear();
        root = DocumentDirUtils.INSTANCE.getRootDir();
        assertTrue(new File(root).mkdirs() || new File(root).isDirectory());
        dao = DbManager.INSTANCE.getScanDataDao();
        // The store outlives a test in this JVM: start from an empty t_data.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> dao.deleteAll(dao.getByDirectoryPath(""), c));
    }

    @Test
    public void movesADocumentIntoAFolder() throws Exception {
        File folder = new File(root, "Invoices");
        assertTrue(folder.mkdirs());
        ScanDataEntity doc = new ScanDataEntity();
        doc.setTopic("Receipt");
        doc.setType(2);
        doc.setTime(System.currentTimeMillis());
        doc.setDirectoryPath(root);
        doc.setImgPath(picture(new File(RuntimeEnvironment.getApplication().getFilesDir(), "receipt.jpg")));
        long id = (Long) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> dao.insert(doc, c));
        DataContentEntity page = new DataContentEntity();
        page.setParentId(id);
        page.setImgPath(doc.getImgPath());
        page.setContent("");
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> DbManager.INSTANCE.getDataContentDao().insert(page, c));

        List<DocumentFileBean> selected = new ArrayList<>();
        for (ScanDataWithCount row : dao.getWithCountByDirectory(root)) {
            selected.add(new DocumentFileBean(row, true, false, new DocumentDirBean(new File(root), 0)));
        }
        assertEquals(1, selected.size());

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DirectoryMoveManagerActivity.Companion.start(host, selected);
        Intent started = shadowOf(host).getNextStartedActivity();
        DirectoryMoveManagerActivity screen =
                Robolectric.buildActivity(DirectoryMoveManagerActivity.class, started).setup().get();

        // The root level lists the folder; tapping it opens that level.
        RecyclerView list = waitForRows(screen, root, 1);
        // A row ignores taps in the first 500 ms of uptime (its double-tap guard); the device has been up longer.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        list.getChildAt(0).performClick();
        waitForRows(screen, folder.getPath(), 0);
        View moveButton = fragmentView(screen).findViewById(R.id.moveButton);
        assertTrue(moveButton.isEnabled());
        moveButton.performClick();

        waitFor(() -> !dao.getByDirectoryPath(folder.getPath()).isEmpty());
        ScanDataEntity moved = (ScanDataEntity) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> dao.getById(id, c));
        assertEquals(folder.getPath(), moved.getDirectoryPath());
        assertTrue(moved.getModifyTime() > 0);
    }

    @Test
    public void movesAFolderWholeWithItsRecords() throws Exception {
        File source = new File(root, "Trips");
        File target = new File(root, "Archive");
        assertTrue(source.mkdirs() && target.mkdirs());
        ScanDataEntity doc = new ScanDataEntity();
        doc.setTopic("Ticket");
        doc.setType(2);
        doc.setDirectoryPath(source.getPath());
        doc.setImgPath(picture(new File(RuntimeEnvironment.getApplication().getFilesDir(), "ticket.jpg")));
        long id = (Long) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> dao.insert(doc, c));

        // As the folder popup's move option does: the folder is handed over in move mode.
        DirectoryMoveDataManager.INSTANCE.setMoveMode(true);
        DirectoryMoveDataManager.INSTANCE.setSelectedFile(new DocumentFileBean(null, false, true, new DocumentDirBean(source, 1)));
        DirectoryMoveManagerActivity screen = Robolectric.buildActivity(DirectoryMoveManagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DirectoryMoveManagerActivity.class)).setup().get();

        // The folder being moved is not offered as a target: the root level shows only Archive.
        RecyclerView list = waitForRows(screen, root, 1);
        assertEquals(1, list.getChildCount());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        list.getChildAt(0).performClick();
        waitForRows(screen, target.getPath(), 0);
        View moveButton = fragmentView(screen).findViewById(R.id.moveButton);
        assertTrue(moveButton.isEnabled());
        moveButton.performClick();

        File moved = new File(target, "Trips");
        waitFor(() -> moved.isDirectory() && !dao.getByDirectoryPath(moved.getPath()).isEmpty());
        assertTrue(!source.exists());
        ScanDataEntity after = (ScanDataEntity) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> dao.getById(id, c));
        assertEquals(moved.getPath(), after.getDirectoryPath());
    }

    private static String picture(File file) throws Exception {
        java.nio.file.Files.write(file.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        return file.getPath();
    }

    private static View fragmentView(DirectoryMoveManagerActivity screen) {
        Fragment shown = screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view);
        return shown.getView();
    }

    /** Waits until the shown level is [path] and its list holds at least [rows] rows. */
    private static RecyclerView waitForRows(DirectoryMoveManagerActivity screen, String path, int rows) throws Exception {
        RecyclerView[] found = new RecyclerView[1];
        waitFor(() -> {
            Fragment shown = screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view);
            if (shown == null || shown.getView() == null || shown.getArguments() == null
                    || !path.equals(shown.getArguments().getString("fragment_directory_path"))) {
                return false;
            }
            RecyclerView rv = shown.getView().findViewById(R.id.recyclerView);
            rv.measure(0, 0);
            rv.layout(0, 0, 1080, 1920);
            found[0] = rv;
            return rv.getChildCount() >= rows;
        });
        return found[0];
    }

    private static void waitFor(BooleanSupplier done) throws Exception {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }
}
