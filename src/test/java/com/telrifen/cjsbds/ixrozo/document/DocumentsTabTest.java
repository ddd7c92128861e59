package com.telrifen.cjsbds.ixrozo.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talmevan.kitcommon.manager.KitCommManager;
import com.telrifen.cjsbds.MyApp;
import com.telrifen.cjsbds.R;
import com.telrifen.cjsbds.ixrozo.bean.DocumentFileBean;
import com.telrifen.cjsbds.ixrozo.config.AppConfig;
import com.telrifen.cjsbds.ixrozo.dialog.RenameDialog;
import com.telrifen.cjsbds.ixrozo.eventbus.EventMsg;
import com.telrifen.cjsbds.ixrozo.utils.DocumentDirUtils;
import com.telrifen.cjsbds.ixrozo.widget.adapter.itembinder2.ItemViewHolder;
import com.telrifen.cjsbds.repository.db.DbManager;
import com.telrifen.cjsbds.repository.db.dao.ScanDataDao;
import com.telrifen.cjsbds.repository.db.entity.DataContentEntity;
import com.telrifen.cjsbds.repository.db.entity.ScanDataEntity;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * The documents tab lists the store's records; a record picked in the list is renamed and another one
 * deleted through the actions the tab hands to Home's bottom bar (EventBus code 2).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class DocumentsTabTest {
    private ScanDataDao dao;
    private String root;
    private DocumentStatusEvent status;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        KitCommManager.setApplication(app);
        KitCommManager.INSTANCE.context(app);
        AppConfig.INSTANCE.setTempDirPath("");
        root = DocumentDirUtils.INSTANCE.getRootDir();
        assertTrue(new File(root).mkdirs() || new File(root).isDirectory());
        dao = DbManager.INSTANCE.getScanDataDao();
        // The store outlives a test in this JVM: start from an empty t_data.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> dao.deleteAll(dao.getByDirectoryPath(""), c));
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    /** Stands in for Home, which keeps the tab's last selection state for its bottom bar. */
    @Subscribe
    public void onEvent(EventMsg event) {
        if (event.getCode() == 2 && event.getPayload() instanceof DocumentStatusEvent) {
            status = (DocumentStatusEvent) event.getPayload();
        }
    }

    @Test
    public void renamesOneRecordAndDeletesAnother() throws Exception {
        long alpha = insert("Alpha", 1_000L);
        long beta = insert("Beta", 2_000L);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        IxrozoDocumentFragment tab = new IxrozoDocumentFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        RecyclerView list = tab.requireView().findViewById(R.id.rv_document);
        waitFor(() -> rows(list) == 2);

        // Rename: pick Beta, then the bar's rename action opens the rename dialog.
        row(list, "Beta").findViewById(R.id.iv_list_choice).performClick();
        assertNotNull(status);
        assertTrue(status.isShowSelectedView());
        assertTrue(status.isCanRename());
        status.getOnRename().invoke();
        RenameDialog rename = (RenameDialog) ShadowDialog.getLatestDialog();
        rename.getBinding().editText.setText("Gamma");
        rename.getBinding().tvNegative.performClick();
        waitFor(() -> "Gamma".equals(topic(beta)));
        waitFor(() -> rows(list) == 2 && row(list, "Gamma") != null);

        // Delete: pick Alpha, confirm in the delete dialog.
        row(list, "Alpha").findViewById(R.id.iv_list_choice).performClick();
        status.getOnDeletedAction().invoke();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.confirm).performClick();
        waitFor(() -> topic(alpha) == null);
        assertTrue("the record's picture is deleted with it", !new File(RuntimeEnvironment.getApplication().getFilesDir(), "Alpha.jpg").exists());
        waitFor(() -> rows(list) == 1);
        List<ScanDataEntity> left = dao.getByDirectoryPath("");
        assertEquals(1, left.size());
        assertEquals("Gamma", left.get(0).getTopic());
    }

    @Test
    public void searchFindsARecordByNameAndAnEmptySearchShowsTheEmptyState() throws Exception {
        insert("Alpha", 1_000L);
        insert("Beta", 2_000L);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        IxrozoDocumentFragment tab = new IxrozoDocumentFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        View page = tab.requireView();
        RecyclerView list = page.findViewById(R.id.rv_document);
        waitFor(() -> rows(list) == 2);

        page.findViewById(R.id.iv_search).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.cl_search_bar).getVisibility());
        ((android.widget.EditText) page.findViewById(R.id.et_search)).setText("Bet");
        page.findViewById(R.id.tv_search).performClick();
        waitFor(() -> list.getVisibility() == View.VISIBLE && rows(list) == 1 && row(list, "Beta") != null);

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ((android.widget.EditText) page.findViewById(R.id.et_search)).setText("no such name");
        page.findViewById(R.id.tv_search).performClick();
        waitFor(() -> page.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
    }

    private long insert(String topic, long time) throws Exception {
        ScanDataEntity doc = new ScanDataEntity();
        doc.setTopic(topic);
        doc.setType(2);
        doc.setTime(time);
        doc.setDirectoryPath(root);
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), topic + ".jpg");
        java.nio.file.Files.write(picture.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        doc.setImgPath(picture.getPath());
        long id = (Long) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> dao.insert(doc, c));
        // One page (t_info row): the list shows records with their page count.
        DataContentEntity page = new DataContentEntity();
        page.setParentId(id);
        page.setImgPath(picture.getPath());
        page.setContent("");
        page.setTime(time);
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

    /** The row showing the record named [topic], or null. */
    private static View row(RecyclerView list, String topic) {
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
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }
}
