package com.telrifen.cjsbds.ixrozo.document.target;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talmevan.kitcommon.manager.KitCommManager;
import com.telrifen.cjsbds.MyApp;
import com.telrifen.cjsbds.R;
import com.telrifen.cjsbds.ixrozo.config.AppConfig;
import com.telrifen.cjsbds.ixrozo.dialog.RenameDialog;
import com.telrifen.cjsbds.ixrozo.document.move.DirectoryMoveDataManager;
import com.telrifen.cjsbds.ixrozo.document.move.DirectoryMoveManagerActivity;
import com.telrifen.cjsbds.ixrozo.utils.DocumentDirUtils;
import com.telrifen.cjsbds.repository.db.DbManager;
import com.telrifen.cjsbds.repository.db.dao.ScanDataDao;
import com.telrifen.cjsbds.repository.db.entity.DataContentEntity;
import com.telrifen.cjsbds.repository.db.entity.ScanDataEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * The folder screen lists the records of its folder; one of them is renamed there, one picked record
 * is deleted from its bottom menu and another is handed to the move screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class FolderScreenTest {
    private ScanDataDao dao;
    private String root;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        KitCommManager.setApplication(app);
        KitCommManager.INSTANCE.context(app);
        AppConfig.INSTANCE.setTempDirPath("");
        root = DocumentDirUtils.INSTANCE.getRootDir();
        dao = DbManager.INSTANCE.getScanDataDao();
        // The store outlives a test in this JVM: start from an empty t_data.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> dao.deleteAll(dao.getByDirectoryPath(""), c));
    }

    @Test
    public void listsTheFolderAndRenamesARecord() throws Exception {
        File folder = new File(root, "Invoices");
        assertTrue(folder.mkdirs());
        long id = insert("Receipt", folder.getPath());
        insert("Elsewhere", root);

        Intent open = new Intent(RuntimeEnvironment.getApplication(), ShowTargetDirectoryActivity.class)
                .putExtra("activity_directory_path", folder.getPath());
        ShowTargetDirectoryActivity screen = Robolectric.buildActivity(ShowTargetDirectoryActivity.class, open).setup().get();
        View[] page = new View[1];
        waitFor(() -> {
            Fragment shown = screen.getSupportFragmentManager().findFragmentById(R.id.fragmentContainerView);
            page[0] = shown == null ? null : shown.getView();
            return page[0] != null && rows(page[0].findViewById(R.id.recyclerView)) == 1;
        });
        assertEquals("Invoices", ((TextView) page[0].findViewById(R.id.tvTitle)).getText().toString());
        RecyclerView list = page[0].findViewById(R.id.recyclerView);
        assertEquals("Receipt", ((TextView) list.getChildAt(0).findViewById(R.id.mtv_topic)).getText().toString());

        // Pick the record, then rename it from the bottom menu.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        list.getChildAt(0).findViewById(R.id.iv_list_choice).performClick();
        waitFor(() -> page[0].findViewById(R.id.llRename).isEnabled());
        page[0].findViewById(R.id.llRename).performClick();
        RenameDialog rename = (RenameDialog) ShadowDialog.getLatestDialog();
        rename.getBinding().editText.setText("Paid receipt");
        rename.getBinding().tvNegative.performClick();
        waitFor(() -> "Paid receipt".equals(topic(id)));
        assertEquals(folder.getPath(), dao.getByDirectoryPath(folder.getPath()).get(0).getDirectoryPath());
    }

    @Test
    public void deletesOneRecordAndMovesAnotherFromTheBottomMenu() throws Exception {
        File folder = new File(root, "Invoices");
        assertTrue(folder.mkdirs());
        long receipt = insert("Receipt", folder.getPath());
        long ticket = insert("Ticket", folder.getPath());
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Receipt.jpg");
        java.nio.file.Files.write(picture.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        DirectoryMoveDataManager.INSTANCE.getSelectedFiles().clear();

        Intent open = new Intent(RuntimeEnvironment.getApplication(), ShowTargetDirectoryActivity.class)
                .putExtra("activity_directory_path", folder.getPath());
        ShowTargetDirectoryActivity screen = Robolectric.buildActivity(ShowTargetDirectoryActivity.class, open).setup().get();
        View[] page = new View[1];
        waitFor(() -> {
            Fragment shown = screen.getSupportFragmentManager().findFragmentById(R.id.fragmentContainerView);
            page[0] = shown == null ? null : shown.getView();
            return page[0] != null && rows(page[0].findViewById(R.id.recyclerView)) == 2;
        });
        RecyclerView list = page[0].findViewById(R.id.recyclerView);

        // Pick the receipt: the bottom menu shows, share is possible with one record picked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        row(list, "Receipt").findViewById(R.id.iv_list_choice).performClick();
        waitFor(() -> page[0].findViewById(R.id.cardBottomMenu).getVisibility() == View.VISIBLE);
        assertTrue(page[0].findViewById(R.id.llShare).isEnabled());

        // Delete, confirmed: the record and its picture are gone, the list shows the ticket only.
        page[0].findViewById(R.id.llDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        waitFor(() -> topic(receipt) == null);
        assertTrue("the picture is deleted with the record", !picture.exists());
        waitFor(() -> rows(list) == 1 && row(list, "Ticket") != null);
        assertEquals(View.GONE, page[0].findViewById(R.id.cardBottomMenu).getVisibility());

        // Pick the ticket, then Move: the move screen opens with it.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        row(list, "Ticket").findViewById(R.id.iv_list_choice).performClick();
        waitFor(() -> page[0].findViewById(R.id.cardBottomMenu).getVisibility() == View.VISIBLE);
        page[0].findViewById(R.id.llMove).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(DirectoryMoveManagerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, DirectoryMoveDataManager.INSTANCE.getSelectedFiles().size());
        assertEquals(ticket, DirectoryMoveDataManager.INSTANCE.getSelectedFiles().get(0).getEntity().getId());
        assertNull(topic(receipt));
    }

    /** The row showing the record named topic, or null. */
    private static View row(RecyclerView list, String topic) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.mtv_topic);
            if (name != null && topic.contentEquals(name.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private long insert(String topic, String dir) throws Exception {
        ScanDataEntity doc = new ScanDataEntity();
        doc.setTopic(topic);
        doc.setType(2);
        doc.setTime(System.currentTimeMillis());
        doc.setDirectoryPath(dir);
        doc.setImgPath(new File(RuntimeEnvironment.getApplication().getFilesDir(), topic + ".jpg").getPath());
        long id = (Long) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> dao.insert(doc, c));
        DataContentEntity page = new DataContentEntity();
        page.setParentId(id);
        page.setImgPath(doc.getImgPath());
        page.setContent("");
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> DbManager.INSTANCE.getDataContentDao().insert(page, c));
        return id;
    }

    private String topic(long id) {
        try {
            ScanDataEntity e = (ScanDataEntity) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> dao.getById(id, c));
            return e == null ? null : e.getTopic();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static int rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildCount();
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
