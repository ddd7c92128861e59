/*
 * Robolectric tests of the move screen. They move a record into a folder, move a whole folder with
 * its records, and check that the screen keeps its level when recreated.
 * DirectoryMoveDataManager.INSTANCE carries the move mode and the selection between tests, so
 * setUp resets it before emptying the store. Each test moves between levels by clicking rows. It
 * waits through waitForRows, which compares the shown fragment's "fragment_directory_path"
 * argument with the expected path. moveInto then opens the target level and presses its move
 * button. Results are checked in the store by directory path and, for folders, on disk.
 */
package com.telrifen.cjsbds.ixrozo.document.move;

import static com.telrifen.cjsbds.StartTestSupport.click;
import static com.telrifen.cjsbds.ixrozo.document.DocumentTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.telrifen.cjsbds.MyApp;
import com.telrifen.cjsbds.R;
import com.telrifen.cjsbds.ixrozo.bean.DocumentDirBean;
import com.telrifen.cjsbds.ixrozo.bean.DocumentFileBean;
import com.telrifen.cjsbds.ixrozo.document.DocumentTestSupport;
import com.telrifen.cjsbds.ixrozo.scan.ScanJobSupport;
import com.telrifen.cjsbds.repository.db.DbManager;
import com.telrifen.cjsbds.repository.db.dao.ScanDataDao;
import com.telrifen.cjsbds.repository.db.entity.ScanDataEntity;
import com.telrifen.cjsbds.repository.db.entity.ScanDataWithCount;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * A document of the root folder is moved into a folder through the move screen; the store gets its new folder.
 * A recreated move screen stays on its level.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class DocumentMoveTest {
    private final ScanDataDao dao = DbManager.INSTANCE.getScanDataDao();
    /**
     * Root folder from emptyStore; every folder in these tests is created under it.
     */
    private String root;

    @Before
    public void setUp() throws Exception {
        // Resets shared state: otherwise the move mode and folder set by
        // movesAFolderWholeWithItsRecords would carry into the next test.
        DirectoryMoveDataManager.INSTANCE.setMoveMode(false);
        DirectoryMoveDataManager.INSTANCE.setSelectedFile(null);
        DirectoryMoveDataManager.INSTANCE.getSelectedFiles().clear();
        root = DocumentTestSupport.emptyStore();
    }

    @Test
    public void movesADocumentIntoAFolder() throws Exception {
        File folder = new File(root, "Invoices");
        // mkdirs returns false for an existing folder, so an Invoices folder already on disk fails
        // the test here.
        assertTrue(folder.mkdirs());
        long id = DocumentTestSupport.insert("Receipt", root, System.currentTimeMillis());

        List<DocumentFileBean> selected = new ArrayList<>();
        // One bean per record at the root level, each tied to a DocumentDirBean for root.
        for (ScanDataWithCount row : dao.getWithCountByDirectory(root)) {
            selected.add(new DocumentFileBean(row, true, false, new DocumentDirBean(new File(root), 0)));
        }
        // Only Receipt counts: the Invoices folder is on disk, not a row of t_data.
        assertEquals(1, selected.size());

        // Called from a plain host, start() only records its intent. The screen is then built from
        // that intent so it gets whatever extras start() put on it.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DirectoryMoveManagerActivity.Companion.start(host, selected);
        Intent started = shadowOf(host).getNextStartedActivity();
        DirectoryMoveManagerActivity screen =
                Robolectric.buildActivity(DirectoryMoveManagerActivity.class, started).setup().get();

        // The root level lists the folder; tapping it opens that level.
        moveInto(screen, waitForRows(screen, root, 1), folder);

        // The move finishes asynchronously; polls until a record is stored under the folder's
        // path.
        waitFor(() -> !dao.getByDirectoryPath(folder.getPath()).isEmpty());
        ScanDataEntity moved = ScanJobSupport.blocking(c -> dao.getById(id, c));
        assertEquals(folder.getPath(), moved.getDirectoryPath());
        // The move must also set a positive modify time on the record.
        assertTrue(moved.getModifyTime() > 0);
    }

    @Test
    public void movesAFolderWholeWithItsRecords() throws Exception {
        File source = new File(root, "Trips");
        File target = new File(root, "Archive");
        assertTrue(source.mkdirs() && target.mkdirs());
        // The record sits inside Trips, so the folder move must carry it along.
        long id = DocumentTestSupport.insert("Ticket", source.getPath(), 0L);

        // As the folder popup's move option does: the folder is handed over in move mode.
        DirectoryMoveDataManager.INSTANCE.setMoveMode(true);
        // The entity is null; this bean is the folder Trips itself, paired with
        // DocumentDirBean(source, 1).
        DirectoryMoveDataManager.INSTANCE.setSelectedFile(new DocumentFileBean(null, false, true, new DocumentDirBean(source, 1)));
        // The intent has no extras; the folder to move is handed over only through
        // DirectoryMoveDataManager.
        DirectoryMoveManagerActivity screen = Robolectric.buildActivity(DirectoryMoveManagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DirectoryMoveManagerActivity.class)).setup().get();

        // The folder being moved is not offered as a target: the root level shows only Archive.
        RecyclerView list = waitForRows(screen, root, 1);
        // Exactly one row: Trips, the folder being moved, is left out of the targets.
        assertEquals(1, list.getChildCount());
        moveInto(screen, list, target);

        // After the move, Trips must sit directly inside Archive.
        File moved = new File(target, "Trips");
        // Both the folder on disk and the record's stored path must change before the checks below
        // run.
        waitFor(() -> moved.isDirectory() && !dao.getByDirectoryPath(moved.getPath()).isEmpty());
        // The folder is moved, not copied: the old Trips path must no longer exist.
        assertTrue(!source.exists());
        ScanDataEntity after = ScanJobSupport.blocking(c -> dao.getById(id, c));
        assertEquals(moved.getPath(), after.getDirectoryPath());
    }

    @Test
    public void aRecreatedScreenKeepsItsLevelAndBackStillStepsUp() throws Exception {
        File folder = new File(root, "Invoices");
        // Creating 2024 inside Invoices gives the Invoices level one row to wait for.
        assertTrue(new File(folder, "2024").mkdirs());
        ActivityController<DirectoryMoveManagerActivity> controller = Robolectric.buildActivity(DirectoryMoveManagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DirectoryMoveManagerActivity.class)).setup();
        // Taps are ignored in the first 500 ms of uptime, so the looper is advanced first.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Tapping the root level's only row, Invoices, opens that level.
        click(waitForRows(controller.get(), root, 1).getChildAt(0));
        waitForRows(controller.get(), folder.getPath(), 1);

        // Recreated (e.g. rotated) inside Invoices: still that level, and one back returns to the root level.
        DirectoryMoveManagerActivity screen = controller.recreate().get();
        waitForRows(screen, folder.getPath(), 1);
        // One back-stack entry means the Invoices level, pushed over the root level, was restored
        // by the recreation.
        assertEquals(1, screen.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals("Invoices", ((TextView) screen.findViewById(R.id.tvTitle)).getText().toString());
        // The first back pops to the root level without ending the screen.
        screen.getOnBackPressedDispatcher().onBackPressed();
        waitForRows(screen, root, 1);
        assertFalse(screen.isFinishing());
        // At the root level, back finishes the activity.
        screen.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(screen.isFinishing());
    }

    /** Opens target, the first row of list, and moves there. */
    private static void moveInto(DirectoryMoveManagerActivity screen, RecyclerView list, File target) throws Exception {
        // A row ignores taps in the first 500 ms of uptime (its double-tap guard); the device has been up longer.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        click(list.getChildAt(0));
        // A new target level has no rows, so waiting for 0 rows only waits for the level's path to
        // match.
        waitForRows(screen, target.getPath(), 0);
        View moveButton = screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view)
                .requireView().findViewById(R.id.moveButton);
        // The move button must be enabled on the target level before it is pressed.
        assertTrue(moveButton.isEnabled());
        click(moveButton);
    }

    /** Waits until the shown level is [path] and its list holds at least [rows] rows. */
    private static RecyclerView waitForRows(DirectoryMoveManagerActivity screen, String path, int rows) throws Exception {
        // A one-element array lets the lambda pass the found list out of waitFor.
        RecyclerView[] found = new RecyclerView[1];
        waitFor(() -> {
            Fragment shown = screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view);
            // During a change of level the fragment, its view or its arguments may be missing, or
            // it may still show the previous path; the check then fails and is tried again.
            if (shown == null || shown.getView() == null || shown.getArguments() == null
                    || !path.equals(shown.getArguments().getString("fragment_directory_path"))) {
                return false;
            }
            RecyclerView rv = shown.getView().findViewById(R.id.recyclerView);
            found[0] = rv;
            // At least rows, not exactly; the move tests pass 0 for an empty target.
            return rv.getChildCount() >= rows;
        });
        // waitFor returns only after the check has passed, and the check sets found[0] first, so
        // the result is not null.
        return found[0];
    }
}
