/*
 * Robolectric tests of ShowTargetDirectoryActivity, opened on an Invoices folder through the
 * "activity_directory_path" extra. Each test starts from an emptied store and a new Invoices
 * folder, then inserts records stored under that folder's path. open() waits until the shown
 * fragment's list has an exact row count. Picking a row's choice icon brings up the bottom menu.
 * Its rename, delete and move actions are checked against the store through topic() and the DAO,
 * and the move is also checked against DirectoryMoveDataManager. shownList also checks the
 * fragment's directory argument, so navigation and recreation can be followed level by level.
 */
package com.telrifen.cjsbds.ixrozo.document.target;

import static com.telrifen.cjsbds.StartTestSupport.click;
import static com.telrifen.cjsbds.ixrozo.document.DocumentTestSupport.insert;
import static com.telrifen.cjsbds.ixrozo.document.DocumentTestSupport.row;
import static com.telrifen.cjsbds.ixrozo.document.DocumentTestSupport.rows;
import static com.telrifen.cjsbds.ixrozo.document.DocumentTestSupport.topic;
import static com.telrifen.cjsbds.ixrozo.document.DocumentTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.telrifen.cjsbds.MyApp;
import com.telrifen.cjsbds.R;
import com.telrifen.cjsbds.ixrozo.dialog.RenameDialog;
import com.telrifen.cjsbds.ixrozo.document.DocumentTestSupport;
import com.telrifen.cjsbds.ixrozo.document.move.DirectoryMoveDataManager;
import com.telrifen.cjsbds.ixrozo.document.move.DirectoryMoveManagerActivity;
import com.telrifen.cjsbds.repository.db.DbManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * The folder screen lists the records of its folder; one of them is renamed there, one picked record
 * is deleted from its bottom menu and another is handed to the move screen. A recreated folder screen
 * stays in its subfolder.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class FolderScreenTest {
    /**
     * The store's root folder, and the Invoices folder made under it for each test.
     */
    private String root;
    private File folder;

    @Before
    public void setUp() throws Exception {
        root = DocumentTestSupport.emptyStore();
        folder = new File(root, "Invoices");
        // mkdirs returns false if Invoices already exists, so the test stops here on a leftover
        // folder.
        assertTrue(folder.mkdirs());
    }

    @Test
    public void listsTheFolderAndRenamesARecord() throws Exception {
        // Receipt is stored in Invoices and Elsewhere in the root folder. open(1) waits for
        // exactly one row, so Elsewhere must not be listed.
        long id = insert("Receipt", folder.getPath(), 1_000L);
        insert("Elsewhere", root, 2_000L);

        // open(1) has already waited for one row, so the first child below exists.
        View page = open(1).requireView();
        // The title shows the folder's name.
        assertEquals("Invoices", ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());
        RecyclerView list = page.findViewById(R.id.recyclerView);
        assertEquals("Receipt", ((TextView) list.getChildAt(0).findViewById(R.id.mtv_topic)).getText().toString());

        // Pick the record, then rename it from the bottom menu.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Picking a record enables the bottom menu's rename entry, which is polled before
        // clicking.
        click(list.getChildAt(0).findViewById(R.id.iv_list_choice));
        waitFor(() -> page.findViewById(R.id.llRename).isEnabled());
        click(page.findViewById(R.id.llRename));
        RenameDialog rename = (RenameDialog) ShadowDialog.getLatestDialog();
        rename.getBinding().editText.setText("Paid receipt");
        // The new name is committed by clicking tvNegative; the store write is then polled through
        // topic().
        click(rename.getBinding().tvNegative);
        waitFor(() -> "Paid receipt".equals(topic(id)));
        // Renaming keeps the record in Invoices: the first record stored under the folder's path
        // still has that path.
        assertEquals(folder.getPath(), DbManager.INSTANCE.getScanDataDao().getByDirectoryPath(folder.getPath()).get(0).getDirectoryPath());
    }

    @Test
    public void deletesOneRecordAndMovesAnotherFromTheBottomMenu() throws Exception {
        long receipt = insert("Receipt", folder.getPath(), 1_000L);
        long ticket = insert("Ticket", folder.getPath(), 2_000L);
        // The picture that the one-page insert wrote for Receipt; it must be deleted together with
        // the record.
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Receipt.jpg");
        // The shared selection list is cleared, so the size check after Move counts only this
        // test's pick.
        DirectoryMoveDataManager.INSTANCE.getSelectedFiles().clear();

        // open(2) waits until both Receipt and Ticket are listed.
        Fragment shown = open(2);
        View page = shown.requireView();
        RecyclerView list = page.findViewById(R.id.recyclerView);

        // Pick the receipt: the bottom menu shows, share is possible with one record picked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The second of idle time above gets the clock past the 500 ms after uptime in which taps
        // are ignored.
        click(row(list, "Receipt").findViewById(R.id.iv_list_choice));
        waitFor(() -> page.findViewById(R.id.cardBottomMenu).getVisibility() == View.VISIBLE);
        // Share must be enabled when exactly one record is picked.
        assertTrue(page.findViewById(R.id.llShare).isEnabled());

        // Delete, confirmed: the record and its picture are gone, the list shows the ticket only.
        click(page.findViewById(R.id.llDelete));
        // The confirm button lives in the delete dialog's layout; clicking it starts the delete.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        waitFor(() -> topic(receipt) == null);
        assertTrue("the picture is deleted with the record", !picture.exists());
        // The list must shrink to the ticket alone; the row lookup matches by its topic text.
        waitFor(() -> rows(list) == 1 && row(list, "Ticket") != null);
        // After the delete nothing is picked, so the bottom menu hides again.
        assertEquals(View.GONE, page.findViewById(R.id.cardBottomMenu).getVisibility());

        // Pick the ticket, then Move: the move screen opens with it.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        click(row(list, "Ticket").findViewById(R.id.iv_list_choice));
        waitFor(() -> page.findViewById(R.id.cardBottomMenu).getVisibility() == View.VISIBLE);
        click(page.findViewById(R.id.llMove));
        // Robolectric only records the started intent, so the move screen itself is not built
        // here.
        Intent next = shadowOf(shown.requireActivity()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(DirectoryMoveManagerActivity.class.getName(), next.getComponent().getClassName());
        // Move hands the picked record over through DirectoryMoveDataManager: exactly one bean,
        // whose entity id is the ticket's.
        assertEquals(1, DirectoryMoveDataManager.INSTANCE.getSelectedFiles().size());
        assertEquals(ticket, DirectoryMoveDataManager.INSTANCE.getSelectedFiles().get(0).getEntity().getId());
        // The earlier delete must still hold after the move step.
        assertNull(topic(receipt));
    }

    @Test
    public void aRecreatedScreenKeepsItsSubfolderAndBackStillStepsUp() throws Exception {
        File sub = new File(folder, "2024");
        assertTrue(sub.mkdirs());
        // Receipt sits in 2024, so Invoices lists one folder row and 2024 lists one record.
        insert("Receipt", sub.getPath(), 1_000L);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ShowTargetDirectoryActivity.class)
                .putExtra("activity_directory_path", folder.getPath());
        ActivityController<ShowTargetDirectoryActivity> controller = Robolectric.buildActivity(ShowTargetDirectoryActivity.class, open).setup();
        // The idle time gets the clock past the tap guard before the row click.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Invoices' only row is 2024; tapping it opens that subfolder.
        click(shownList(controller.get(), folder, 1).getChildAt(0));
        shownList(controller.get(), sub, 1);

        // Recreated (e.g. rotated) inside 2024: still that folder, and one back returns to Invoices.
        ShowTargetDirectoryActivity screen = controller.recreate().get();
        shownList(screen, sub, 1);
        // One back-stack entry means the 2024 level, pushed over Invoices, survived the
        // recreation.
        assertEquals(1, screen.getSupportFragmentManager().getBackStackEntryCount());
        // The first back returns to Invoices and the second finishes the screen.
        screen.getOnBackPressedDispatcher().onBackPressed();
        shownList(screen, folder, 1);
        assertFalse(screen.isFinishing());
        screen.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(screen.isFinishing());
    }

    /** The list of the shown folder once it is dir and lists rows entries. */
    private static RecyclerView shownList(ShowTargetDirectoryActivity screen, File dir, int rows) throws Exception {
        Fragment[] shown = new Fragment[1];
        // The assignment inside the condition keeps the fragment being checked. The row count must
        // match exactly, and the path must equal dir.
        waitFor(() -> (shown[0] = screen.getSupportFragmentManager().findFragmentById(R.id.fragmentContainerView)) != null
                && shown[0].getView() != null && dir.getPath().equals(shown[0].requireArguments().getString("fragment_directory_path"))
                && rows(shown[0].getView().findViewById(R.id.recyclerView)) == rows);
        // waitFor returns only once the condition holds, so shown[0] is set and has a view.
        return shown[0].requireView().findViewById(R.id.recyclerView);
    }

    /** The folder screen on Invoices, once its list shows rows records; returns the list's fragment. */
    private Fragment open(int rows) throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ShowTargetDirectoryActivity.class)
                .putExtra("activity_directory_path", folder.getPath());
        // setup() takes the activity through its start-up lifecycle before the list is waited for.
        ShowTargetDirectoryActivity screen = Robolectric.buildActivity(ShowTargetDirectoryActivity.class, open).setup().get();
        Fragment[] shown = new Fragment[1];
        // Unlike shownList, no directory argument is checked; this is the first level shown, and
        // only the exact row count is awaited.
        waitFor(() -> (shown[0] = screen.getSupportFragmentManager().findFragmentById(R.id.fragmentContainerView)) != null
                && shown[0].getView() != null && rows(shown[0].getView().findViewById(R.id.recyclerView)) == rows);
        return shown[0];
    }
}
