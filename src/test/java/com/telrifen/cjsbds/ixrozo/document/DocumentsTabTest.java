/*
 * Robolectric tests of the documents tab. Each test starts from an emptied store holding two
 * one-page records, Alpha and Beta, and opens the tab in a bare host. The list is filled
 * asynchronously, so every check on screen goes through waitFor. Selection is seen through the
 * HomeBar rule, which catches the DocumentStatusEvent the tab posts on the default EventBus. The
 * test then calls that event's callbacks as Home's bar would, and checks the results in the store
 * through topic() and the DAO and on screen through the list's laid-out rows.
 */
package com.telrifen.cjsbds.ixrozo.document;

import static com.telrifen.cjsbds.StartTestSupport.click;
import static com.telrifen.cjsbds.ixrozo.document.DocumentTestSupport.row;
import static com.telrifen.cjsbds.ixrozo.document.DocumentTestSupport.rows;
import static com.telrifen.cjsbds.ixrozo.document.DocumentTestSupport.topic;
import static com.telrifen.cjsbds.ixrozo.document.DocumentTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telrifen.cjsbds.MyApp;
import com.telrifen.cjsbds.R;
import com.telrifen.cjsbds.ixrozo.dialog.RenameDialog;
import com.telrifen.cjsbds.repository.db.DbManager;
import com.telrifen.cjsbds.repository.db.entity.ScanDataEntity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The documents tab lists the store's records; a record picked in the list is renamed and another one
 * deleted through the actions the tab hands to Home's bottom bar (EventBus code 2).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DocumentsTabTest {
    /**
     * The rule registers on the default EventBus before each test and unregisters after it, so
     * bar.status holds only selection states posted during the current test, or null if none was
     * posted.
     */
    @Rule
    public final DocumentTestSupport.HomeBar bar = new DocumentTestSupport.HomeBar();
    /**
     * Ids returned by insert, used to read each record's topic back from the store after the
     * rename and the delete.
     */
    private long alpha;
    private long beta;
    private View page;
    private RecyclerView list;

    /** Records Alpha and Beta in the root folder, listed by the tab. */
    @Before
    public void setUp() throws Exception {
        // emptyStore must come before the inserts, or rows left in t_data would change the row
        // counts checked below.
        String root = DocumentTestSupport.emptyStore();
        // Each one-page insert also writes a bare JPEG named after the topic into the app's files
        // folder; the delete step checks that Alpha.jpg goes away.
        alpha = DocumentTestSupport.insert("Alpha", root, 1_000L);
        beta = DocumentTestSupport.insert("Beta", root, 2_000L);
        // openTab commits with commitNow, so requireView already has a view here.
        page = DocumentTestSupport.openTab().requireView();
        list = page.findViewById(R.id.rv_document);
        // Waits until both records are laid out, so every test begins with two rows.
        waitFor(() -> rows(list) == 2);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void renamesOneRecordAndDeletesAnother() throws Exception {
        // on a 360dp-wide phone the record count lies clear of the header's six icons
        Rect count = new Rect();
        Rect icons = new Rect();
        // getGlobalVisibleRect returns false for a view with no visible area, and the isEmpty
        // check rules out a zero-size rect, so the edge comparison below is between real bounds.
        assertTrue(page.findViewById(R.id.tv_total_size).getGlobalVisibleRect(count) && !count.isEmpty());
        page.findViewById(R.id.iv_new_dir).getGlobalVisibleRect(icons);
        // For example, a count ending at x=200 beside an iv_new_dir starting at x=210 passes; any
        // overlap fails, and the message prints both rects.
        assertTrue(count + " " + icons, count.right <= icons.left);

        // Rename: pick Beta, then the bar's rename action opens the rename dialog.
        click(row(list, "Beta").findViewById(R.id.iv_list_choice));
        // The status is read straight after the click, with no waiting.
        DocumentStatusEvent status = bar.status;
        assertNotNull(status);
        assertTrue(status.isShowSelectedView());
        assertTrue(status.isCanRename());
        // Invoking onRename stands for a tap on the bar's rename action; the RenameDialog it opens
        // is the latest dialog.
        status.getOnRename().invoke();
        RenameDialog rename = (RenameDialog) ShadowDialog.getLatestDialog();
        rename.getBinding().editText.setText("Gamma");
        // The new name is committed by clicking tvNegative.
        click(rename.getBinding().tvNegative);
        // The store write is not awaited by the click, so topic() is polled until it returns the
        // new name.
        waitFor(() -> "Gamma".equals(topic(beta)));
        // The list is redrawn separately from the store; a rename keeps the count at 2, and the
        // row must now read Gamma.
        waitFor(() -> rows(list) == 2 && row(list, "Gamma") != null);

        // Delete: pick Alpha, confirm in the delete dialog.
        click(row(list, "Alpha").findViewById(R.id.iv_list_choice));
        // bar.status is read again instead of the earlier local status, because picking Alpha
        // posts a newer event.
        bar.status.getOnDeletedAction().invoke();
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.confirm));
        waitFor(() -> topic(alpha) == null);
        // The picture was written as files/Alpha.jpg by the one-page insert.
        assertTrue("the record's picture is deleted with it", !new File(RuntimeEnvironment.getApplication().getFilesDir(), "Alpha.jpg").exists());
        waitFor(() -> rows(list) == 1);
        // The empty-path query is the same one emptyStore clears with; here it must return only
        // the renamed Beta.
        List<ScanDataEntity> left = DbManager.INSTANCE.getScanDataDao().getByDirectoryPath("");
        assertEquals(1, left.size());
        assertEquals("Gamma", left.get(0).getTopic());
    }

    @Test
    public void searchFindsARecordByNameAndAnEmptySearchShowsTheEmptyState() throws Exception {
        click(page.findViewById(R.id.iv_search));
        assertEquals(View.VISIBLE, page.findViewById(R.id.cl_search_bar).getVisibility());
        ((android.widget.EditText) page.findViewById(R.id.et_search)).setText("Bet");
        // "Bet" is part of Beta's name only, so the search must leave exactly one row.
        click(page.findViewById(R.id.tv_search));
        waitFor(() -> list.getVisibility() == View.VISIBLE && rows(list) == 1 && row(list, "Beta") != null);

        // Advances the main looper by a second before the second search is run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ((android.widget.EditText) page.findViewById(R.id.et_search)).setText("no such name");
        click(page.findViewById(R.id.tv_search));
        waitFor(() -> page.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        // With no match, the list is hidden while the empty view shows.
        assertEquals(View.GONE, list.getVisibility());
    }
}
